// Stand-in for Firebase Analytics network monitor: an upload component set up by the upload manager (compile only).
package analytics;

public class Monitor {
    public final UploadManager manager;

    public Monitor(UploadManager manager) {
        this.manager = manager;
    }

    public void initialize() {
    }
}
