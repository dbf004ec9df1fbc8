// Stand-in for DataTransport TransportRuntime: holds the uploader.
package app.transport;

public final class TransportRuntimeHolder {
    private static final TransportRuntimeHolder INSTANCE = new TransportRuntimeHolder();

    public final TransportUploader uploader = new TransportUploader();

    public static TransportRuntimeHolder getInstance() {
        return INSTANCE;
    }
}
