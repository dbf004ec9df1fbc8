// Stand-in for Play Billing BillingClient: no store here, so nothing is for sale; it owns only the purchases a test's own call adds.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final int OK = 0;
    public static final int ITEM_UNAVAILABLE = 4;

    private final PurchasesUpdatedListener listener;
    private final ArrayList<Purchase> owned = new ArrayList<>();

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** The purchases the user owns. */
    public List<Purchase> queryPurchases() {
        return new ArrayList<>(owned);
    }

    /** There is no store to pay in: the product is unavailable and nothing is bought. */
    public void launchBillingFlow(Activity activity, String productId) {
        Log.i("Billing", "No store here: " + productId + " cannot be bought");
        listener.onPurchasesUpdated(ITEM_UNAVAILABLE, null);
    }

    public void acknowledgePurchase(String purchaseToken) {
        // An unknown token is silently ignored; Play Billing reports every acknowledgement to a
        // response listener.
        for (Purchase purchase : owned) {
            if (purchaseToken.equals(purchase.c.optString("purchaseToken"))) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** A test's own call: the user now owns this purchase, which is reported like any purchase update. */
    public void addPurchase(Purchase purchase) {
        owned.add(purchase);
        listener.onPurchasesUpdated(OK, queryPurchases());
    }
}
