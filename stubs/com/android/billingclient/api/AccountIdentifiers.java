/* Stand-in for Google Play Billing (com.android.billingclient.api), which this host can't have:
 * there is no Play Store here. Only the members the app calls. It answers unpaid: see BillingClient. */
package com.android.billingclient.api;

/** The ids the app attached to a billing flow (BillingFlowParams), returned with its purchase. */
public final class AccountIdentifiers {
    private final String obfuscatedAccountId;
    private final String obfuscatedProfileId;

    AccountIdentifiers(String obfuscatedAccountId, String obfuscatedProfileId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }
}
