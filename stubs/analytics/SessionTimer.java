// Stand-in for Firebase Analytics session timer: declarations only (compile only).
package analytics;

public abstract class SessionTimer {
    public abstract void cancel();
}
