// Stand-in for a Firebase settable future: takes a result or an exception.
package app.concurrent;

import app.futures.ResultFuture;

public class SettableResult extends ResultFuture {
    public boolean setException(Throwable throwable) {
        return complete(throwable);
    }
}
