// Stand-in for Play Billing's BillingClient (library v3 shape; neither the library in that shape nor the Play Store
// behind it can be had here). Connection succeeds; SKU details come from the catalogue the app ships
// (assets/billing_catalogue.json); the account holds no purchases; every billing flow ends with USER_CANCELED
// through the purchases listener, so the app stays unpaid. Acknowledge and consume succeed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
    }

    /** The store's side: what a billing flow ends with and which purchases the account holds. */
    public static class Store {
        /** The stand-in's user cancels every billing flow. */
        public void launchBillingFlow(SkuDetails skuDetails, PurchasesUpdatedListener listener) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "The user canceled"), null);
        }

        /** The purchases of a type ("inapp" or "subs") that the account holds: none. */
        public List<Purchase> queryPurchases(String skuType) {
            return new ArrayList<>();
        }
    }

    /** The store every client talks to. Only tests put another one in its place; the app never does. */
    public static Store store = new Store();

    static final String CATALOGUE = "billing_catalogue.json";

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(context, listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** As the store's service does, the connection is answered later, on the main thread. */
    public void startConnection(BillingClientStateListener stateListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(ok());
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        try (InputStream in = context.getAssets().open(CATALOGUE)) {
            JSONArray catalogue = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < catalogue.length(); i++) {
                JSONObject product = catalogue.getJSONObject(i);
                if (product.optString("type").equals(params.getSkuType()) && params.getSkusList().contains(product.optString("productId"))) {
                    details.add(new SkuDetails(product));
                }
            }
        } catch (IOException | JSONException e) {
            responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.ERROR, String.valueOf(e.getMessage())), null);
            return;
        }
        responseListener.onSkuDetailsResponse(ok(), details);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(ok(), store.queryPurchases(skuType));
    }

    /** The history holds the purchases the account has. */
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : store.queryPurchases(skuType)) {
            records.add(new PurchaseHistoryRecord(purchase));
        }
        responseListener.onPurchaseHistoryResponse(ok(), records);
    }

    /** The flow's outcome reaches the purchases listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        store.launchBillingFlow(params.getSkuDetails(), listener);
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(ok());
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        responseListener.onConsumeResponse(ok(), params.getPurchaseToken());
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }
}
