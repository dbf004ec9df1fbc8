// Stand-in for the Firebase Analytics measurement service proxy.
package analytics;

public abstract class ServiceProxy {
    public abstract boolean isRemote();

    public abstract Environment getEnvironment();

    public abstract Request createRequest(boolean flag);

    public abstract void enqueue(ProxyTask task);
}
