package ai.prinolix.payments.extensions

import ai.prinolix.payments.PaymentClient
import ai.prinolix.payments.models.PaymentResource
import ai.prinolix.payments.models.SkuType
import ai.prinolix.payments.models.VyroPurchase
import ai.prinolix.payments.models.VyroSkuDetails
import ai.prinolix.payments.models.transformWithResource

/**
 * Fetches all the active [VyroPurchase]s of both [SkuType.INAPP] and [SkuType.SUBS],
 * and returns the wrapper [PaymentResource.Success] with the combined list,
 * else if any issue is received, [PaymentResource.Error] with the appropriate error message
 * and [PaymentResponseCode] is returned.
 *
 * @return [PaymentResource.Success] with list of [inapp and subs][VyroPurchase]
 * or [PaymentResource.Error] with the appropriate error with message and [PaymentResponseCode].
 */
suspend fun PaymentClient.getAllActivePurchases(): PaymentResource<List<VyroPurchase>> {
    // Both lookups run one after the other. The SUBS lookup still runs when the INAPP one failed,
    // because neither result is checked until both are back.
    val inAppPurchases = getActivePurchases(SkuType.INAPP)
    val subsPurchases = getActivePurchases(SkuType.SUBS)
    // When both fail, the INAPP error is the one returned. On success the INAPP purchases come
    // before the SUBS ones in the combined list.
    return inAppPurchases.transformWithResource(subsPurchases) { inapps, subs ->
        inapps + subs
    }
}

/**
 * Fetches the [VyroSkuDetails] for both [SkuType.INAPP] and [SkuType.SUBS],
 * and returns the wrapper [PaymentResource.Success] with the combined list,
 * else if any issue is received, [PaymentResource.Error] with the appropriate error message
 * and [PaymentResponseCode] is returned.
 *
 * @param inappSkuList the [SkuType.INAPP] [VyroSkuDetails.sku],
 * i.e. ["com.example.product1", "com.example.product2", ...]
 * @param subsSkuList the [SkuType.SUBS] [VyroSkuDetails.sku],
 * i.e. ["com.example.product3", "com.example.product4", ...]
 *
 * @return [PaymentResource.Success] with list of all skuDetails
 * or [PaymentResource.Error] with the appropriate error with message and [PaymentResponseCode].
 */
suspend fun PaymentClient.getAllSku(
    inappSkuList: List<String>,
    subsSkuList: List<String>
): PaymentResource<List<VyroSkuDetails>> {
    // Both lookups always run in turn, even when the first one has already failed.
    val inAppSkuResource = getSkuDetails(inappSkuList, SkuType.INAPP)
    val subsSkuResource = getSkuDetails(subsSkuList, SkuType.SUBS)
    // An INAPP error wins over a SUBS error. The combined list holds the INAPP details first, then
    // the SUBS details.
    return inAppSkuResource.transformWithResource(subsSkuResource) { inapps, subs ->
        inapps + subs
    }
}
