// Stand-in for Firebase Analytics FirebaseAnalytics: one instance over an in-memory measurement store (h0_2).
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.h0_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final h0_2 a;

    private FirebaseAnalytics(h0_2 measurement) {
        a = measurement;
    }

    /**
     * Ignores context, which the real getInstance uses.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(new h0_2());
        }
        return instance;
    }
}
