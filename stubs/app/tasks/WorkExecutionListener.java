// Stand-in for WorkManager ExecutionListener: told when a piece of work has run.
package app.tasks;

import app.workmodel.WorkId;

public interface WorkExecutionListener {
    void onExecuted(WorkId id, boolean needsReschedule);
}
