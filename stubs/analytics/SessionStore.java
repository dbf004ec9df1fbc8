// Stand-in for a Firebase Analytics upload component (SessionStore).
package analytics;

public class SessionStore {
    public final UploadManager manager;

    public SessionStore(UploadManager manager) {
        this.manager = manager;
    }

    public void initialize() {
    }
}
