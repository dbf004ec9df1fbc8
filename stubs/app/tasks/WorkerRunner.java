// Stand-in for WorkManager WorkerWrapper: one worker run, its work spec and its result future.
package app.tasks;

import app.futures.ResultFuture;

public class WorkerRunner {
    public final ResultFuture resultFuture = new ResultFuture();
    public Object workSpec;
}
