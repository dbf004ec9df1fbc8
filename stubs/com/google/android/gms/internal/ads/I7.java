// Stand-in for the Google Mobile Ads flag registry: the "initialize on a background thread" flag.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class I7 {
    public static final E7 ya = new E7("gads:init_on_bg_thread", Boolean.FALSE);

    private I7() {
    }

    /** Loads the flags; with no ads server there are no served values, so the defaults stand. */
    public static void a(Context context) {
    }
}
