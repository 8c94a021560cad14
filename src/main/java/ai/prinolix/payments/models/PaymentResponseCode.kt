/*
 * Maps integer response values onto named payment codes through the companion's table, turning any
 * unlisted number into ERROR.
 */
package ai.prinolix.payments.models

/**
 * Response codes returned by Payment client.
 */
enum class PaymentResponseCode {
    SERVICE_TIMEOUT,
    FEATURE_NOT_SUPPORTED,
    SERVICE_DISCONNECTED,
    OK,
    USER_CANCELED,
    SERVICE_UNAVAILABLE,
    BILLING_UNAVAILABLE,
    ITEM_UNAVAILABLE,
    DEVELOPER_ERROR,
    ERROR,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED;

    companion object {
        /**
         * Declaration order does not follow the numbers, so this table, not ordinal, fixes each
         * code's integer.
         */
        private val byValue = mapOf(
            -3 to SERVICE_TIMEOUT, -2 to FEATURE_NOT_SUPPORTED,
            -1 to SERVICE_DISCONNECTED, 0 to OK, 1 to USER_CANCELED,
            2 to SERVICE_UNAVAILABLE, 3 to BILLING_UNAVAILABLE,
            4 to ITEM_UNAVAILABLE, 5 to DEVELOPER_ERROR,
            6 to ERROR, 7 to ITEM_ALREADY_OWNED, 8 to ITEM_NOT_OWNED
        )

        /**
         * Never returns null: fromInt(7) gives ITEM_ALREADY_OWNED, while an unlisted value such as
         * 9 falls back to ERROR.
         */
        fun fromInt(value: Int) = byValue[value] ?: ERROR
    }
}
