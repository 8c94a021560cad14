/*
 * Adapts billing calls to the PaymentClient interface and reports every outcome as a
 * PaymentResource rather than letting billing failures escape. Each public method gets a new
 * BillingClient.Builder from the injected factory, runs its request inside withClient or
 * withPurchaseListener, and wraps the results in the Vyro model types. No client is kept between
 * calls, so the methods have no required order. A BillingResponseException thrown during a call
 * becomes a PaymentResource.Error with the same code and message.
 */
package ai.prinolix.payments.implementation

import ai.prinolix.payments.PaymentClient
import ai.prinolix.payments.exceptions.BillingResponseException
import ai.prinolix.payments.extensions.acknowledgePurchase
import ai.prinolix.payments.extensions.consumeAsync
import ai.prinolix.payments.extensions.queryPurchaseHistoryAsync
import ai.prinolix.payments.extensions.querySkuDetailsAsync
import ai.prinolix.payments.extensions.success
import ai.prinolix.payments.extensions.withClient
import ai.prinolix.payments.extensions.withPurchaseListener
import ai.prinolix.payments.models.PaymentResource
import ai.prinolix.payments.models.PaymentResponseCode
import ai.prinolix.payments.models.SkuType
import ai.prinolix.payments.models.VyroPurchase
import ai.prinolix.payments.models.VyroPurchaseRecord
import ai.prinolix.payments.models.VyroSkuDetails
import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.SkuDetailsParams

/**
 * The builder is a factory, not a builder instance, so every operation invokes it and works with a
 * freshly created builder.
 */
internal class VyroPaymentClient(val builder: () -> BillingClient.Builder) : PaymentClient {

    override suspend fun acknowledgePurchase(
        purchase: VyroPurchase
    ): PaymentResource<Unit> =
        try {
            withClient(builder()) {
                val requestParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()

                // The acknowledgement result is not inspected, so success is reported whenever
                // this call returns without throwing.
                this.acknowledgePurchase(requestParams)

                PaymentResource.Success(Unit)
            }
        } catch (exception: BillingResponseException) {
            PaymentResource.Error(exception.code, exception.message)
        }

    override suspend fun consumePurchase(
        purchase: VyroPurchase
    ): PaymentResource<String> =
        try {
            withClient(builder()) {
                val requestParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()

                // The String produced by the consume call is returned unchanged as the success
                // payload.
                val response = this.consumeAsync(requestParams)

                PaymentResource.Success(response)
            }
        } catch (exception: BillingResponseException) {
            PaymentResource.Error(exception.code, exception.message)
        }

    override suspend fun getActivePurchases(type: SkuType): PaymentResource<List<VyroPurchase>> =
        try {
            withClient(builder()) {
                // The SkuType's toString() value is the type string passed to the query. Unlike
                // the other methods, this result is checked here rather than relying on a thrown
                // exception.
                val result = queryPurchases(type.toString())
                val billingResult = result.billingResult
                val purchases = result.purchasesList

                // A null purchase list counts as a failure even if the billing result reports
                // success. The exception is only built to take its code and message from
                // billingResult, and it is never thrown.
                if (billingResult.success.not() || purchases == null) {
                    val exception = BillingResponseException(billingResult)
                    PaymentResource.Error(exception.code, exception.message)
                } else PaymentResource.Success(purchases.map(::VyroPurchase))
            }
        } catch (exception: BillingResponseException) {
            PaymentResource.Error(exception.code, exception.message)
        }

    override suspend fun getPurchaseHistory(type: SkuType): PaymentResource<List<VyroPurchaseRecord>> =
        try {
            withClient(builder()) {
                val history = queryPurchaseHistoryAsync(type.toString())
                // Each history entry is wrapped one-to-one, so an empty history gives Success with
                // an empty list.
                val records = history.map(::VyroPurchaseRecord)
                PaymentResource.Success(records)
            }
        } catch (exception: BillingResponseException) {
            PaymentResource.Error(exception.code, exception.message)
        }

    override suspend fun getSkuDetails(
        skus: List<String>,
        type: SkuType
    ): PaymentResource<List<VyroSkuDetails>> =
        try {
            val requestParams = SkuDetailsParams.newBuilder()
                .setType(type.toString())
                .setSkusList(skus)
                .build()

            withClient(builder()) {
                val details = querySkuDetailsAsync(requestParams)

                PaymentResource.Success(details.map(::VyroSkuDetails))
            }
        } catch (exception: BillingResponseException) {
            PaymentResource.Error(exception.code, exception.message)
        }

    override suspend fun purchaseSku(
        activity: Activity,
        sku: VyroSkuDetails
    ): PaymentResource<VyroPurchase> =
        try {
            val requestParams = BillingFlowParams.newBuilder()
                .setSkuDetails(sku.skuDetails)
                .build()

            // The purchases checked below are the ones withPurchaseListener returns. The
            // BillingResult returned by launchBillingFlow is not used here.
            val purchases = withPurchaseListener(builder()) {
                this.launchBillingFlow(activity, requestParams)
            }

            // Only the first purchase whose sku equals the requested sku is kept. For example, if
            // purchases for skus a and b arrive and b was requested, b's purchase is returned and
            // a's is ignored.
            val purchase = purchases.find { it.sku == sku.sku }

            if (purchase != null) {
                PaymentResource.Success(VyroPurchase(purchase))
            } else {
                // When no delivered purchase matches, including when the list is empty, an ERROR
                // code with the message "No such purchase" is reported.
                val exception = BillingResponseException(
                    message = "No such purchase",
                    code = PaymentResponseCode.ERROR,
                )
                PaymentResource.Error(exception.code, exception.message)
            }

        } catch (exception: BillingResponseException) {
            PaymentResource.Error(exception.code, exception.message)
        }

}
