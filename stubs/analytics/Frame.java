// Stand-in for Firebase Analytics upload component: one of a given kind, set up by the upload manager (compile only).
package analytics;

public class Frame {
    public final UploadManager manager;
    public final int kind;

    public Frame(UploadManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    public void initialize() {
    }
}
