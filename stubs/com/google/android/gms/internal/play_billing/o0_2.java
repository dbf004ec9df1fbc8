// Stand-in for Play Billing's internal helper: reads a response code from an intent; logs warnings.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class o0_2 {
    private o0_2() {
    }

    public static IntentResult c(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            f(tag, "Got null intent!");
            return new IntentResult(6);
        }
        return new IntentResult(extras.getInt("RESPONSE_CODE", 6));
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
