// Stand-in for Play Billing PurchasesUpdatedListener: told the purchases after a purchase or a query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
