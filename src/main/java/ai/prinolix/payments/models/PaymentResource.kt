package ai.prinolix.payments.models

/**
 * An outcome wrapper.
 * It's handling success and error cases while working with processing outcome like
 * purchasing subscription, data fetching and etc. You can see it's usage in [PaymentClient] methods.
 */
sealed class PaymentResource<out T> {
    data class Success<T>(val data: T) : PaymentResource<T>()
    /**
     * Error holds no data, so it can stand in for a result of any type T.
     */
    data class Error<T>(val code: PaymentResponseCode, val message: String) : PaymentResource<T>()
}

fun <T> PaymentResource<T>.getDataOrNull() = when(this) {
    is PaymentResource.Success -> data
    is PaymentResource.Error -> null
}

/**
 * A Success whose data is null also yields default(), just as an Error does.
 */
fun <T> PaymentResource<T>.getOrDefault(default: () -> T) = getDataOrNull() ?: default()

/**
 * This method transforms the value of [PaymentResource]
 */
fun <T, R> PaymentResource<T>.transform(transform: (T) -> R) = when (val resource = this) {
    is PaymentResource.Error -> PaymentResource.Error(resource.code, resource.message)
    is PaymentResource.Success -> PaymentResource.Success(transform(resource.data))
}

/**
 * This method transforms the value of [PaymentResource] to combined data
 * with the other given [PaymentResource].
 *
 * An example use case for this method is as follows:
 * ```
 * val resource1 = getSkuDetails("sku1")
 * val resource2 = getSkuDetails("sku2")
 * val combinedResource: PaymentResource<Pair<VyroSkuDetails, VyroSkuDetails>> =
 *     resource1.transformWithResource(resource2) { details1, details2 ->
 *         details1 to details2
 *     }
 * ```
 */
fun <T, R, O> PaymentResource<T>.transformWithResource(
    resource: PaymentResource<R>,
    transform: (T, R) -> O
): PaymentResource<O> {
    // The receiver is checked first, so when both are errors its code and message are kept and the
    // other's are dropped. transform runs only when both are Success.
    if (this is PaymentResource.Error) return PaymentResource.Error(code, message)
    // From here on the receiver can only be Success, because the Error case returned above.
    return when (resource) {
        is PaymentResource.Error -> PaymentResource.Error(resource.code, resource.message)
        is PaymentResource.Success -> PaymentResource.Success(
            transform((this as PaymentResource.Success).data, resource.data)
        )
    }
}
