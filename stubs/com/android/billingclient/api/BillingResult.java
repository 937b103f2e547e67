/* Stand-in for Google Play Billing (com.android.billingclient.api), which this host can't have:
 * there is no Play Store here. Only the members the app calls. It answers unpaid: see BillingClient. */
package com.android.billingclient.api;

/** The outcome of a billing call: a BillingClient.BillingResponseCode and a message. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
