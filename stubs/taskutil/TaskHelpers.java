// Stand-in for Google Play services Tasks: ready-made tasks.
package taskutil;

import java.util.List;

import tasks.AsyncResult;
import tasks.CompletionListener;
import tasks.PendingTask;

/**
 * Ready-made tasks; whenAll treats cancelled tasks as successes, where Play services cancels the
 * combined task.
 */
public final class TaskHelpers {
    private TaskHelpers() {
    }

    public static AsyncResult forResult(Object result) {
        AsyncResult task = new AsyncResult();
        task.setResult(result);
        return task;
    }

    /** Completes when every task has completed; fails with the first failure among them. */
    public static AsyncResult whenAll(List tasks) {
        AsyncResult all = new AsyncResult();
        if (tasks.isEmpty()) {
            all.setResult(null);
            return all;
        }
        int[] left = {tasks.size()};
        Exception[] failure = {null};
        CompletionListener listener = task -> {
            synchronized (left) {
                if (failure[0] == null && task.getException() != null) {
                    failure[0] = task.getException();
                }
                if (--left[0] > 0) {
                    return;
                }
            }
            if (failure[0] != null) {
                all.setException(failure[0]);
            } else {
                all.setResult(null);
            }
        };
        for (Object task : tasks) {
            ((PendingTask) task).addCompletionListener(listener);
        }
        return all;
    }
}
