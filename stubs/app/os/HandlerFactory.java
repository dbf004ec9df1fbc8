// Stand-in for AndroidX HandlerCompat: an asynchronous Handler.
package app.os;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler createAsync(Looper looper) {
        // Handler.createAsync exists only from API 28; HandlerCompat also serves older versions.
        return Handler.createAsync(looper);
    }
}
