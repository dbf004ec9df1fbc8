// Stand-in for Firebase Analytics service call: a call run by the service proxy; runs nothing here (compile only).
package analytics;

public class ProxyTask implements Runnable {
    public final ServiceProxy proxy;
    public final Request request;
    public final int kind;

    public ProxyTask(ServiceProxy proxy, Request request, int kind) {
        this.proxy = proxy;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
