// Stand-in for Google Play services Tasks: ready-made tasks.
package taskutil;

import tasks.AsyncResult;

public final class TaskHelpers {
    private TaskHelpers() {
    }

    public static AsyncResult forResult(Object result) {
        AsyncResult task = new AsyncResult();
        task.setResult(result);
        return task;
    }
}
