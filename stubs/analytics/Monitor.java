// Stand-in for a Firebase Analytics upload component (the network monitor).
package analytics;

public class Monitor {
    public final UploadManager manager;

    public Monitor(UploadManager manager) {
        this.manager = manager;
    }

    public void initialize() {
    }
}
