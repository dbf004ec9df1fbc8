// Stand-in for AdMob's client logger: error lines.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class tt {
    private tt() {
    }

    public static void s(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
