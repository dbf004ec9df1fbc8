// Stand-in for a UMP (User Messaging Platform) utility class: the main-thread check of the consent calls.
package consent;

import android.os.Looper;

public final class MainThreadCheck {
    private MainThreadCheck() {
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Consent calls must run on the main thread");
        }
    }
}
