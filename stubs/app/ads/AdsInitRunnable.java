// Stand-in for Google Mobile Ads initialisation task: initialises the core on the thread it runs on.
package app.ads;

import android.content.Context;

public final class AdsInitRunnable implements Runnable {
    public final MobileAdsCore core;
    public final Context context;
    public final int kind;

    public AdsInitRunnable(MobileAdsCore core, Context context, int kind) {
        this.core = core;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        core.initializeOnCurrentThread(context);
    }
}
