package ai.prinolix.payments.models

import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * Represents an in-app billing purchase history record.
 */
data class VyroPurchaseRecord(internal val history: PurchaseHistoryRecord) {
    /**
     * Returns a JSON string containing the purchase information.
     *
     * @return A JSON string containing information about the purchase.
     */
    val originalJson: String get() = history.originalJson

    /**
     * Returns the signature of the purchase data.
     *
     * @return The signature of the purchase data.
     */
    val signature: String get() = history.signature

    /**
     * Returns the time the purchase was made.
     */
    val purchaseTime: Long get() = history.purchaseTime

    /**
     * Returns the purchase token.
     */
    val purchaseToken: String get() = history.purchaseToken

    /**
     * Returns the product ID for which this purchase was made.
     */
    val sku: String get() = history.sku

    /**
     * Returns the developer payload of the purchase.
     */
    val developerPayload: String get() = history.developerPayload

    /**
     * Equality depends only on the wrapped record. Every property here reads from that record.
     */
    override fun equals(other: Any?): Boolean = other is VyroPurchaseRecord && history == other.history

    /**
     * Uses the record's hash so that it stays consistent with equals.
     */
    override fun hashCode(): Int = history.hashCode()

    /**
     * Prints the record's own text instead of the data-class form.
     */
    override fun toString(): String = history.toString()
}
