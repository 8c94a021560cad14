package ai.prinolix.payments.models

/**
 * Type of the product which will be used as a parameter for various client methods
 */
enum class SkuType {
    /**
     * The string forms come only from these overrides, so renaming an entry leaves "inapp" and
     * "subs" unchanged.
     */
    INAPP {
        override fun toString() = "inapp"
    },
    SUBS {
        override fun toString() = "subs"
    }
}
