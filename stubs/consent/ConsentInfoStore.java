// Stand-in for UMP ConsentInformation: the consent-info update loads the stored consent info (no server here).
package consent;

import android.app.Activity;

public final class ConsentInfoStore {
    public final ConsentStorage storage;
    public final Object lock = new Object();
    public boolean loaded;

    public ConsentInfoStore(ConsentStorage storage) {
        this.storage = storage;
    }

    /** Loads the consent info kept in storage, then tells onSuccess. */
    public void requestConsentInfoUpdate(Activity activity, Runnable onSuccess) {
        MainThreadCheck.checkMainThread();
        synchronized (lock) {
            loaded = true;
        }
        onSuccess.run();
    }
}
