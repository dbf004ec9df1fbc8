// Stand-in for the App Set ID controller: the fallback client it retries with.
package clients;

public class Controller {
    public Object client;
}
