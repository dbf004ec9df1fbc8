// Stand-in for Google Play services GmsClient: a remote client that can be disconnected (compile only).
package api;

public abstract class RemoteClient {
    public abstract void disconnect(String reason);
}
