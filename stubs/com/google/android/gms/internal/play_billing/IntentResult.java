// Stand-in for Play Billing BillingResult as read from an intent: the response code (a).
package com.google.android.gms.internal.play_billing;

public class IntentResult {
    public final int a;

    public IntentResult(int responseCode) {
        a = responseCode;
    }
}
