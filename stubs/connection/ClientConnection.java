// Stand-in for a Google Play services client connection: connects its remote client.
package connection;

import api.RemoteClient;

public abstract class ClientConnection {
    public RemoteClient client;

    public abstract void connect();
}
