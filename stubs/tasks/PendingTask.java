// Stand-in for Google Play services Task: a result that arrives later, with completion listeners.
package tasks;

public abstract class PendingTask {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** The result; throws TaskExecutionException when the task failed. */
    public abstract Object getResult();

    public abstract Exception getException();

    public abstract PendingTask addCompletionListener(CompletionListener listener);
}
