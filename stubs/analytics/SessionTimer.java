// Stand-in for the Firebase Analytics session timer.
package analytics;

public abstract class SessionTimer {
    public abstract void cancel();
}
