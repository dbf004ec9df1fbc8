// Stand-in for Firebase Analytics runtime component (the trigger-URI sender): declarations only (compile only).
package analytics;

public abstract class WidthCell {
    public Object runtime;

    public abstract void checkOnWorkerThread();

    public abstract void checkInitialized();
}
