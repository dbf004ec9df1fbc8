// Stand-in for Google Play services TaskCompletionSource: the side that completes its task.
package tasks;

public class TaskSource {
    public final AsyncResult task = new AsyncResult();
}
