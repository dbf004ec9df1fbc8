// Stand-in for Firebase Analytics measurement service proxy: declarations only (compile only).
package analytics;

public abstract class ServiceProxy {
    public abstract boolean isRemote();

    public abstract Environment getEnvironment();

    public abstract Request createRequest(boolean flag);

    public abstract void enqueue(ProxyTask task);
}
