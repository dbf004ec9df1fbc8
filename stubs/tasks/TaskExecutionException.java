// Stand-in for Google Play services RuntimeExecutionException: a failed task's result was asked for.
package tasks;

public class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
