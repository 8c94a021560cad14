package ai.prinolix.payments.models

/**
 * State of a purchase, as returned by [VyroPurchase.purchaseState].
 *
 * <br><br><b>PURCHASED:</b> A value of `1` indicates that the order has been purchased.
 *
 * <br><br><b>PENDING:</b> A value of `2` indicates that the order is pending.
 *
 * Unknown values are mapped to [UNSPECIFIED_STATE].
 */
enum class PurchaseState(val value: Int) {
    UNSPECIFIED_STATE(0),
    PURCHASED(1),
    PENDING(2);

    companion object {
        private val byValue = values().associateBy { it.value }
        /**
         * Any other int, such as 3 or -1, becomes UNSPECIFIED_STATE instead of throwing.
         */
        fun fromInt(value: Int) = byValue[value] ?: UNSPECIFIED_STATE
    }
}
