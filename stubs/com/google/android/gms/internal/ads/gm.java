// Stand-in for the Google Mobile Ads initialisation callback: finishes the core's initialisation.
package com.google.android.gms.internal.ads;

import app.ads.MobileAdsCore;

public final class gm {
    public final MobileAdsCore core;
    public final int kind;

    public gm(MobileAdsCore core, int kind) {
        this.core = core;
        this.kind = kind;
    }

    public void a() {
        core.finishInitialization();
    }
}
