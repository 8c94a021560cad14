/*
 * Reports false for any continuation; the billing extensions pass it to ExtensionProperty for
 * their resumed flag.
 */
package ai.prinolix.payments.extensions

import kotlin.coroutines.Continuation

internal object AlwaysFalsePredicate : (Continuation<*>) -> Boolean {
    override fun invoke(continuation: Continuation<*>) = false
}
