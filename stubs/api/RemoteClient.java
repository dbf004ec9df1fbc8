// Stand-in for a Google Play services remote client (GmsClient).
package api;

public abstract class RemoteClient {
    public abstract void disconnect(String reason);
}
