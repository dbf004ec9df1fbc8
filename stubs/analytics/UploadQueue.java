// Stand-in for Firebase Analytics upload queue: an upload component set up by the upload manager (compile only).
package analytics;

public class UploadQueue {
    public final UploadManager manager;

    public UploadQueue(UploadManager manager) {
        this.manager = manager;
    }

    public void initialize() {
    }
}
