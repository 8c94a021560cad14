/*
 * Each call returns a fresh Play Billing client builder bound to the held context, with pending
 * purchases enabled.
 */
package ai.prinolix.payments

import android.content.Context
import com.android.billingclient.api.BillingClient

class ContextBuilderProvider(private val context: Context) : () -> BillingClient.Builder {
    override fun invoke(): BillingClient.Builder {
        return BillingClient.newBuilder(context).apply {
            enablePendingPurchases()
        }
    }
}
