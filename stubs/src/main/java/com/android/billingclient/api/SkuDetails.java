// Stand-in for Play Billing (library v3 shape), see BillingClient.
// A product of the store catalogue, read from its JSON entry: productId, type, price, price_amount_micros,
// price_currency_code and, for a subscription with a trial, freeTrialPeriod (ISO 8601, e.g. "P3D").
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    SkuDetails(JSONObject json) {
        this.json = json;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    public String getFreeTrialPeriod() {
        return json.optString("freeTrialPeriod");
    }
}
