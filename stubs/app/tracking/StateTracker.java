// Stand-in for WorkManager ConstraintTracker: the state last seen.
package app.tracking;

public class StateTracker {
    public Object currentState;
}
