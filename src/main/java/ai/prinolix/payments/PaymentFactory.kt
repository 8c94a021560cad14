/*
 * Creates one shared payment client on the first request and hands back that same instance on
 * every later call.
 */
package ai.prinolix.payments

import ai.prinolix.payments.implementation.VyroPaymentClient
import android.content.Context

object PaymentFactory {
    private var client: PaymentClient? = null

    fun getClient(context: Context): PaymentClient {
        // Only the first caller's context is captured; contexts passed on later calls are ignored.
        if (client == null) {
            client = VyroPaymentClient(builder = ContextBuilderProvider(context))
        }

        return client!!
    }
}
