/*
 * Converts a failed billing result into an exception that carries a readable message and a mapped
 * response code, and can turn itself into an error resource.
 */
package ai.prinolix.payments.exceptions

import ai.prinolix.payments.models.PaymentResource
import ai.prinolix.payments.models.PaymentResponseCode
import com.android.billingclient.api.BillingResult

fun BillingResult.getErrorMessage(): String {
    // With an empty debug message the text starts with a space, and trim leaves just the bracketed
    // code name.
    return "$debugMessage [${PaymentResponseCode.fromInt(responseCode).name}]".trim()
}


class BillingResponseException(override val message: String,
                               val code: PaymentResponseCode) : IllegalStateException() {

    constructor(billingResult: BillingResult) : this(
        message = billingResult.getErrorMessage(),
        code = PaymentResponseCode.fromInt(billingResult.responseCode)
    )

    fun toPaymentResource(): PaymentResource.Error<Nothing> = PaymentResource.Error(code, message)
}
