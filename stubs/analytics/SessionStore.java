// Stand-in for Firebase Analytics session store: an upload component set up by the upload manager (compile only).
package analytics;

public class SessionStore {
    public final UploadManager manager;

    public SessionStore(UploadManager manager) {
        this.manager = manager;
    }

    public void initialize() {
    }
}
