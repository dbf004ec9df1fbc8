// Stand-in for AdMob's JavaScript session service: open sessions by id (t).
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public class rd {
    public final HashMap<String, Fs> t = new HashMap<>();

    /** Starts the session for an id. */
    public static void u(rd service, String adSessionId) {
        service.t.put(adSessionId, new Fs());
    }
}
