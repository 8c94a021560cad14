// Stand-in for Play Billing (library v3 shape), see BillingClient.
// A record of a purchase the account holds.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final Purchase purchase;

    /**
     * Package-private here and built from a Purchase, unlike Play Billing, whose public
     * constructor takes the JSON string and its signature.
     */
    PurchaseHistoryRecord(Purchase purchase) {
        this.purchase = purchase;
    }

    public String getOriginalJson() {
        return purchase.getOriginalJson();
    }

    public String getSignature() {
        return purchase.getSignature();
    }

    public long getPurchaseTime() {
        return purchase.getPurchaseTime();
    }

    public String getPurchaseToken() {
        return purchase.getPurchaseToken();
    }

    public String getSku() {
        return purchase.getSku();
    }

    public String getDeveloperPayload() {
        return purchase.getDeveloperPayload();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PurchaseHistoryRecord && purchase.equals(((PurchaseHistoryRecord) other).purchase);
    }

    @Override
    public int hashCode() {
        return purchase.hashCode();
    }

    @Override
    public String toString() {
        return "PurchaseHistoryRecord. Json: " + purchase.getOriginalJson();
    }
}
