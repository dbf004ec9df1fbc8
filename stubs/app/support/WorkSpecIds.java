// Stand-in for WorkManager's WorkSpec helpers: the id of a work spec.
package app.support;

import app.workmodel.WorkId;

public final class WorkSpecIds {
    private WorkSpecIds() {
    }

    public static WorkId toWorkId(Object workSpec) {
        // Uses the object's string form as the id; WorkManager reads the spec's id and generation.
        return new WorkId(String.valueOf(workSpec));
    }
}
