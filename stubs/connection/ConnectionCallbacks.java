// Stand-in for Google Play services connection callbacks: told when a connection fails.
package connection;

import status.ConnectionStatus;

public interface ConnectionCallbacks {
    void reportFailure(ConnectionStatus status);
}
