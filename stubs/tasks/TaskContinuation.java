// Stand-in for Google Play services Continuation: declarations only (compile only).
package tasks;

public interface TaskContinuation {
    Object continueWith(AsyncResult task);
}
