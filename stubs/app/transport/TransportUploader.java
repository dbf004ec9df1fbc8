// Stand-in for DataTransport Uploader: there is no backend here, so an upload is only logged.
package app.transport;

import android.util.Log;

public final class TransportUploader {
    public void schedule(TransportTarget target, int attempt) {
        Log.i("Transport", "No backend for " + target.backendName + " (attempt " + attempt + ")");
    }
}
