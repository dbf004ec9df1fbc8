// Stand-in for Firebase Analytics background job: a runtime component's job; runs nothing here (compile only).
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
