// Stand-in for Google Play services SuccessContinuation.
package tasks;

public interface SuccessStep {
    AsyncResult then(Object result);
}
