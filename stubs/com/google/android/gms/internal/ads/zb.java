// Stand-in for the Google Mobile Ads client logger: writes to Logcat.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zb {
    private zb() {
    }

    public static void q(String tag, String message) {
        Log.w(tag, message);
    }
}
