// Stand-in for a Firebase Analytics upload component (UploadQueue).
package analytics;

public class UploadQueue {
    public final UploadManager manager;

    public UploadQueue(UploadManager manager) {
        this.manager = manager;
    }

    public void initialize() {
    }
}
