// Stand-in for a Firebase Analytics background job on a runtime component.
package analytics;

public class BackgroundTask implements Runnable {
    public final int kind;
    public Object target;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
