// Stand-in for WorkManager ConstraintListener: told the tracker's new state.
package app.tracking.listeners;

public interface StateListener {
    void onStateChanged(Object state);
}
