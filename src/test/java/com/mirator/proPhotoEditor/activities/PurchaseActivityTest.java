/*
 * Drives the paywall through Robolectric: each test opens NewHome, which for a non-premium user
 * starts PurchaseActivity, then reads prices, taps packages and checks the premium flag in
 * AppUtilities and its saved preference. Purchases go through the static BillingClient.store,
 * which PayingStore answers by recording a purchase and reporting OK. The @Before hook clears the
 * subscription and the @After hook restores the default store, so the static state a test changes
 * does not carry into the next. After each step that posts work, idle() advances the main looper
 * by hand.
 */
package com.mirator.proPhotoEditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.billing.SubscriptionCheckTask;
import com.mirator.proPhotoEditor.utilities.AppUtilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 10: the paywall over the payments API and the billing stand-in, and the premium flag. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    /** A store whose user pays for what they buy: it lives in the tests alone. */
    static class PayingStore extends BillingClient.Store {
        /**
         * Purchases made so far; queryPurchases returns this same list, so a later subscription
         * check sees what launchBillingFlow added.
         */
        final List<Purchase> owned = new ArrayList<>();

        @Override
        public void launchBillingFlow(SkuDetails skuDetails, PurchasesUpdatedListener listener) {
            try {
                // Builds a record in purchased state (purchaseState 1) for the SKU being bought;
                // Purchase parses this JSON, so a malformed string surfaces as JSONException.
                owned.add(new Purchase("{\"productId\":\"" + skuDetails.getSku()
                        + "\",\"purchaseState\":1,\"purchaseToken\":\"token-1\"}", "signature"));
            } catch (JSONException e) {
                // Turns the checked exception into a test failure, since launchBillingFlow cannot
                // declare it.
                throw new AssertionError(e);
            }
            // Reports success at once with the whole owned list, so the paywall's listener runs
            // inside the click that launched the flow.
            listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""), owned);
        }

        @Override
        public List<Purchase> queryPurchases(String skuType) {
            return owned;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs main-looper tasks due within the next 200 ms of virtual time, so posted and delayed UI
     * work completes before assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Reads a TextView's text by id; a view of another type fails with ClassCastException.
     */
    private static String text(PurchaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Home opens the paywall on its own for a user who is not premium. */
    private PurchaseActivity openPaywallFromHome() {
        NewHome home = Robolectric.buildActivity(NewHome.class).setup().get();
        idle();
        // Robolectric records started intents instead of launching them; the first one Home
        // recorded must be the paywall.
        Intent paywall = shadowOf(home).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), paywall.getComponent().getClassName());
        // Passing the recorded intent gives the paywall the same extras Home sent.
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class, paywall).setup().get();
        idle();
        return activity;
    }

    @Before
    public void notPremium() {
        // The premium state is static, so a purchase in an earlier test would otherwise still
        // count here.
        AppUtilities.INSTANCE.setSubscribed(false);
    }

    @After
    public void storeAnswersUnpaid() {
        // Puts back the default store after a test swapped in PayingStore.
        BillingClient.store = new BillingClient.Store();
    }

    @Test
    public void paywallShowsThePackagesWithTheCataloguePrices() {
        PurchaseActivity activity = openPaywallFromHome();

        assertEquals("$2.99", text(activity, R.id.week_amount));
        assertEquals("$29.99/Yearly", text(activity, R.id.yearly_amount));
        assertEquals("$49.99", text(activity, R.id.lifetime_amount));
        // 2.50 a month is the yearly price over twelve months, 29.99 / 12 ≈ 2.499 rounded; the
        // saving below is 1 − 29.99 / (52 × 2.99 = 155.48) ≈ 0.807, shown as 81%.
        assertEquals("USD 2.50/Month", text(activity, R.id.per_month_amount));
        assertEquals("3 Day Free trial", text(activity, R.id.most_popular));
        // The continue button carries the trial label before any package is tapped.
        assertEquals("3 Day Free trial", text(activity, R.id.continue_btn));
        // 29.99 a year against 52 weeks of 2.99.
        assertEquals("Save 81% off", text(activity, R.id.lifeSaveText));
    }

    @Test
    public void cancelledPurchaseUnlocksNothing() {
        PurchaseActivity activity = openPaywallFromHome();

        // The default store is still in place, so this tap is treated as a purchase that is not
        // completed.
        activity.findViewById(R.id.continue_btn).performClick();
        idle();

        // Both the in-memory flag and the saved preference are checked, since either one alone
        // could keep features unlocked.
        assertFalse(AppUtilities.isPremium);
        assertFalse(AppUtilities.getBooleanPref(app, AppUtilities.KEY_SUBSCRIBED));
        // The paywall must stay open and start no other screen.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void paidPurchaseSetsPremiumAndStopsAdsAndTheAutomaticPaywall() {
        PurchaseActivity activity = openPaywallFromHome();
        // Swapped in after the paywall has opened; from here each billing flow completes with a
        // purchase.
        BillingClient.store = new PayingStore();

        // Tapping another package selects it; tapping it again buys it.
        activity.findViewById(R.id.lifetime_package).performClick();
        // A tap on an unselected package only selects it, which changes the button from the trial
        // text to the plain purchase string.
        assertEquals(activity.getString(R.string.purchase), text(activity, R.id.continue_btn));
        activity.findViewById(R.id.yearly_package).performClick();
        // The second tap on the already selected yearly package launches the billing flow, which
        // PayingStore answers at once.
        activity.findViewById(R.id.yearly_package).performClick();
        idle();

        assertTrue(AppUtilities.isPremium);
        assertTrue(AppUtilities.getBooleanPref(app, AppUtilities.KEY_SUBSCRIBED));
        assertTrue(activity.isFinishing());
        // After a purchase the paywall finishes and hands over to StartActivity.
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A fresh Home built after the purchase must not open the paywall again; next may be null
        // when Home starts nothing at all.
        NewHome home = Robolectric.buildActivity(NewHome.class).setup().get();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertTrue(next == null || !PurchaseActivity.class.getName().equals(next.getComponent().getClassName()));
        // A null ad listener is taken to mean Home never set up ad loading for the premium user.
        assertNull(((AdView) home.findViewById(R.id.unifiedAdView)).getAdListener());
        assertTrue(AppUtilities.isPremium);
    }

    @Test
    public void subscriptionCheckClearsPremiumWhenNoPurchaseIsActive() {
        // Starts as premium so that the check has something to clear.
        AppUtilities.INSTANCE.setSubscribed(true);

        // Constructing the task starts the check; with the default store restored, no active
        // purchase is found, and idle() lets the result reach the main thread.
        new SubscriptionCheckTask(app);
        idle();

        assertFalse(AppUtilities.isPremium);
        assertFalse(AppUtilities.getBooleanPref(app, AppUtilities.KEY_SUBSCRIBED));
    }
}
