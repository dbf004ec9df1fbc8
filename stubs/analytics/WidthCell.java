// Stand-in for a Firebase Analytics runtime component (the trigger-URI sender).
package analytics;

public abstract class WidthCell {
    public Object runtime;

    public abstract void checkOnWorkerThread();

    public abstract void checkInitialized();
}
