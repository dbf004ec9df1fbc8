/*
 * Callback with a single method that receives an event and its parameters as two strings.
 */
package app.ads.callback;

public interface AdCallback
{
    void onEvent(String event, String params);

    // end interface
}
