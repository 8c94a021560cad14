package com.mirator.proPhotoEditor.billing

import ai.prinolix.payments.PaymentFactory
import ai.prinolix.payments.extensions.getAllActivePurchases
import ai.prinolix.payments.models.PaymentResource
import ai.prinolix.payments.models.PurchaseState
import android.content.Context
import com.mirator.proPhotoEditor.utilities.AppUtilities

/**
 * Keeps the premium flag in step with the store.
 */
object BillingManager {

    /**
     * An active (purchased) in-app product or subscription sets premium; none clears it. When the
     * store can't be asked, the flag stays as it is.
     */
    suspend fun checkSubscription(context: Context) {
        val purchases = PaymentFactory.getClient(context).getAllActivePurchases()
        if (purchases is PaymentResource.Success) {
            AppUtilities.isSubscribed = purchases.data.any { it.purchaseState == PurchaseState.PURCHASED }
        }
    }
}
