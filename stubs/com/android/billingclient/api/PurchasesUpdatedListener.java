/* Stand-in for Google Play Billing (com.android.billingclient.api), which this host can't have:
 * there is no Play Store here. Only the members the app calls. It answers unpaid: see BillingClient. */
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

/** Hears how a launched billing flow ended. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases);
}
