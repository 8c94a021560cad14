package ai.prinolix.payments.models

import com.android.billingclient.api.SkuDetails

/**
 * Represents the store's details of a product.
 */
data class VyroSkuDetails(internal val skuDetails: SkuDetails) {
    /**
     * Returns the product ID.
     */
    val sku: String get() = skuDetails.sku

    /**
     * Returns the formatted price, with the currency sign.
     */
    val price: String get() = skuDetails.price

    /**
     * Returns the price in micro-units: 1,000,000 micro-units are one unit of the currency.
     */
    val priceAmountMicros: Long get() = skuDetails.priceAmountMicros

    /**
     * Returns the ISO 4217 currency code of the price.
     */
    val priceCurrencyCode: String get() = skuDetails.priceCurrencyCode

    /**
     * Returns the trial period in ISO 8601 form (e.g. "P3D"), or "" when the product has none.
     */
    val freeTrialPeriod: String get() = skuDetails.freeTrialPeriod
}
