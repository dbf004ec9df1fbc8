// Stand-in for a Play services Handler base: a Handler on the given Looper, or on the main Looper when none is given.
package handlers;

import android.os.Handler;
import android.os.Looper;

public class HandlerBase extends Handler {
    public HandlerBase(Looper looper) {
        // A null Looper gets the main Looper here; Android's Handler throws on null.
        super(looper == null ? Looper.getMainLooper() : looper);
    }
}
