// Stand-in for the Google Mobile Ads core (MobileAds): initialises locally and tells its listeners; there is no ad server.
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class MobileAdsCore {
    private static MobileAdsCore instance;

    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<InitCompleteListener> listeners = new ArrayList<>();
    public final Object managerLock = new Object();
    public AdsSettingManager manager;
    /** The request configuration; callers only check that it is there. */
    public final Object settings = new Object();

    public static synchronized MobileAdsCore getInstance() {
        if (instance == null) {
            instance = new MobileAdsCore();
        }
        return instance;
    }

    /** Adapter name to state: no mediation adapters here. */
    public Map<String, String> getStatus() {
        return Collections.emptyMap();
    }

    public void ensureManager(Context context) {
        if (manager == null) {
            manager = new AdsSettingManager();
        }
    }

    public void initializeOnCurrentThread(Context context) {
        manager.initialize();
    }

    /** Marks the SDK initialised and tells the waiting listeners. */
    public void finishInitialization() {
        ArrayList<InitCompleteListener> waiting;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (InitCompleteListener listener : waiting) {
            listener.onInitializationComplete(getStatus());
        }
    }
}
