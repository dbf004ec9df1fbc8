// Stand-in for Google Play services ConnectionResult: a connection outcome code.
package status;

public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
