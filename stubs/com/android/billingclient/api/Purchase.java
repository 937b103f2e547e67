/* Stand-in for Google Play Billing (com.android.billingclient.api), which this host can't have:
 * there is no Play Store here. Only the members the app calls. It answers unpaid: see BillingClient. */
package com.android.billingclient.api;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** A completed purchase of one product, with its order id and token. */
public final class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    /** What queryPurchases answers: the purchases owned and not consumed. */
    public static final class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }

    private static final AtomicInteger count = new AtomicInteger();

    private final String orderId;
    private final String purchaseToken;
    private final AccountIdentifiers accountIdentifiers;

    Purchase(String sku, AccountIdentifiers accountIdentifiers) {
        int n = count.incrementAndGet();
        this.orderId = "GPA.0000-0000-0000-" + n;
        this.purchaseToken = "token-" + sku + "-" + n;
        this.accountIdentifiers = accountIdentifiers;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }

    /** Consumable purchases are consumed, never acknowledged, here. */
    public boolean isAcknowledged() {
        return false;
    }
}
