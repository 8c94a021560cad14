package ai.prinolix.payments.models

import com.android.billingclient.api.AccountIdentifiers
import com.android.billingclient.api.Purchase

/**
 * Represents an in-app billing purchase.
 */
data class VyroPurchase(internal val purchase: Purchase) {
    /**
     * Returns a JSON string containing the purchase information.
     *
     * @return A JSON string containing information about the purchase.
     */
    val originalJson: String get() = purchase.originalJson

    /**
     * Returns the signature of the purchase data.
     *
     * @return The signature of the purchase data.
     */
    val signature: String get() = purchase.signature

    /**
     * Returns the app package name of this purchase.
     */
    val packageName: String get() = purchase.packageName

    /**
     * Returns the purchase state of the order.
     * Possible values are [PURCHASED] and [PENDING].
     */
    val purchaseState: PurchaseState get() = PurchaseState.fromInt(purchase.purchaseState)

    /**
     * Returns the time when purchase was made.
     *
     * @return time of purchase when purchase was made.
     */
    val purchaseTime: Long get() = purchase.purchaseTime

    /**
     * Returns the purchase token.
     *
     * @return The purchase token.
     */
    val purchaseToken: String get() = purchase.purchaseToken

    /**
     * Returns the product ID for which this purchase was made.
     */
    val sku: String get() = purchase.sku

    /**
     * Returns a boolean to indicate whether the purchase is acknowledged.
     */
    val isAcknowledged: Boolean get() = purchase.isAcknowledged

    /**
     * Returns whether the subscription renews automatically.
     */
    val isAutoRenewing: Boolean get() = purchase.isAutoRenewing

    /**
     * Returns the [AccountIdentifiers] containing an optional obfuscated account ID and/or an
     * optional obfuscated profile ID for this purchase, or null if not present.
     */
    val accountIdentifiers: AccountIdentifiers? get() = purchase.accountIdentifiers

    /**
     * Returns the developer payload of the purchase.
     */
    val developerPayload: String get() = purchase.developerPayload

    /**
     * Returns the order ID of the purchase.
     */
    val orderId: String get() = purchase.orderId

    /**
     * Equality depends only on the wrapped Purchase. Every property here is a getter that reads
     * that Purchase, so two wrappers around equal Purchases also agree on every property.
     */
    override fun equals(other: Any?): Boolean = other is VyroPurchase && purchase == other.purchase

    /**
     * Uses the Purchase's hash so that it stays consistent with equals.
     */
    override fun hashCode(): Int = purchase.hashCode()

    /**
     * Prints the Purchase's own text instead of the data-class form "VyroPurchase(purchase=...)".
     */
    override fun toString(): String = purchase.toString()
}
