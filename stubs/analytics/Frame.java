// Stand-in for a Firebase Analytics upload component of a given kind.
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
