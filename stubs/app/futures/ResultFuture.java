// Stand-in for AndroidX SettableFuture: completed by set() or by following another future.
package app.futures;

public class ResultFuture extends BaseFuture {
    public boolean set(Object result) {
        return complete(result);
    }

    /** Completes this future with the other one's result when that arrives. */
    public boolean setFuture(BaseFuture future) {
        future.addFollower(this);
        // Always true, unlike AndroidX SettableFuture, which returns false when already done.
        return true;
    }
}
