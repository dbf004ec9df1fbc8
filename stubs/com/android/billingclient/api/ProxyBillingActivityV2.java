// Stand-in for Play Billing ProxyBillingActivityV2: the activity that relays a billing dialog result (K).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver K;
}
