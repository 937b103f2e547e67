/* Stand-in for Google Play Billing (com.android.billingclient.api), which this host can't have:
 * there is no Play Store here. Only the members the app calls. It answers unpaid: see BillingClient. */
package com.android.billingclient.api;

/** Hears whether a purchase was consumed. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
