/*
 * Declares suspend calls for store billing. getSkuDetails and the purchase queries, filtered by
 * SkuType, yield VyroSkuDetails and VyroPurchase values. purchaseSku, acknowledgePurchase and
 * consumePurchase take those values back, so a flow queries before it acts.
 */
package ai.prinolix.payments

import ai.prinolix.payments.models.PaymentResource
import ai.prinolix.payments.models.SkuType
import ai.prinolix.payments.models.VyroPurchase
import ai.prinolix.payments.models.VyroPurchaseRecord
import ai.prinolix.payments.models.VyroSkuDetails
import android.app.Activity

/**
 * The payments API. Every call returns a [PaymentResource]: billing failures come back as
 * [PaymentResource.Error], not as exceptions.
 */
interface PaymentClient {
    suspend fun acknowledgePurchase(purchase: VyroPurchase): PaymentResource<Unit>

    suspend fun consumePurchase(purchase: VyroPurchase): PaymentResource<String>

    suspend fun getActivePurchases(type: SkuType): PaymentResource<List<VyroPurchase>>

    suspend fun getPurchaseHistory(type: SkuType): PaymentResource<List<VyroPurchaseRecord>>

    suspend fun getSkuDetails(skus: List<String>, type: SkuType): PaymentResource<List<VyroSkuDetails>>

    /**
     * The sku argument wraps store SkuDetails, as getSkuDetails returns them.
     */
    suspend fun purchaseSku(activity: Activity, sku: VyroSkuDetails): PaymentResource<VyroPurchase>
}
