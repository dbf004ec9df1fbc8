/*
 * Writes the result of a consent-form load to standard error: the error's code and message when an
 * error is given, or a success line when it is null.
 */
package app.callback;

import consent.ConsentError;

public final class ConsentFormUtils {

    public static void logConsentResult(ConsentError formError) {
        if(formError != null) {
            System.err.println(
                    "loadAndShowConsentFormIfRequired fail " + formError.code + ": " + formError.message);
        } else {
            System.err.println("loadAndShowConsentFormIfRequired success");
        }
    }
}
