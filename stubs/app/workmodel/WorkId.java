// Stand-in for WorkManager WorkGenerationalId: the id of a work spec.
package app.workmodel;

public final class WorkId {
    public final String workSpecId;

    public WorkId(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
