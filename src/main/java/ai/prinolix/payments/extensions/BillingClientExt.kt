/*
 * Wraps the callback-based Play Billing calls as suspend functions: each suspends in
 * suspendCoroutine and resumes from its listener, mostly through resumeIfActive, which checks a
 * flag kept per continuation and the state of the surrounding job. withClient and
 * withPurchaseListener run on the main dispatcher, build a client from the given builder and
 * connect it when it is not ready. withClient runs a block and ends the connection whether the
 * block succeeded or threw. withPurchaseListener sets a purchases listener before build, runs the
 * block, then awaits the purchase result through a deferred.
 */
package ai.prinolix.payments.extensions

import ai.prinolix.payments.exceptions.BillingResponseException
import ai.prinolix.payments.models.PaymentResponseCode
import ai.prinolix.payments.utils.ExtensionProperty
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

const val TAG = "BillingExtensions"
/**
 * resumeIfActive reads and sets this flag to keep a later listener callback from resuming the same
 * continuation again.
 */
private var Continuation<*>.resumed: Boolean by ExtensionProperty(AlwaysFalsePredicate)

/**
 * True only for the OK code; every wrapper below treats any other code as failure.
 */
internal val BillingResult.success get() = responseCode == BillingClient.BillingResponseCode.OK

// Resumes at most once, and only while the surrounding job is active
private fun<T> Continuation<T>.resumeIfActive(result: Result<T>) {
    // When the context holds no Job, the let block is skipped and the continuation is not resumed.
    context[Job]?.let { job ->
        if (!job.isActive) return
        if(!resumed) {
            resumed = true
            resumeWith(result)
        }
    }
}


/**
 * Connect to play store
 * @see BillingClient.startConnection
 * @see suspendCoroutine
 */

private suspend fun BillingClient.startConnection() = suspendCoroutine<Boolean> { continuation ->
    startConnection(object: BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            // The service can call back again after setup, for example on disconnect; the guard
            // keeps that second call from resuming a continuation that has already resumed.
            if (result.success) continuation.resumeIfActive(Result.success(true))
            else continuation.resumeIfActive(Result.failure(BillingResponseException(result)))
        }

        // A disconnect turns into a SERVICE_DISCONNECTED failure, or is dropped when setup has
        // already resumed the continuation.
        override fun onBillingServiceDisconnected() = continuation.resumeIfActive(
            Result.failure(
                BillingResponseException(
                    message = "Failed to connect to payment service",
                    code = PaymentResponseCode.SERVICE_DISCONNECTED
                )
            )
        )
    })
}

// Connects only if the client is not ready yet
private suspend fun BillingClient.connect() {
    if (isReady) return
    // startConnection either returns true or throws, so a setup error reaches the caller as the
    // original BillingResponseException.
    if (!startConnection()) throw BillingResponseException("Failed to connect", PaymentResponseCode.SERVICE_DISCONNECTED)
}

private fun onPurchasesUpdated(deferred: CompletableDeferred<List<Purchase>>, result: BillingResult, purchases: List<Purchase>?) = when {
    // An OK code with a null list still completes exceptionally, so the exception then carries the
    // OK code.
    !result.success || purchases == null -> deferred.completeExceptionally(BillingResponseException(result))
    else -> deferred.complete(purchases)
}

/**
 * The listener is attached to the builder, so this must run before build for the built client to
 * report purchases into the deferred.
 */
private fun createPurchaseDeferred(builder: BillingClient.Builder) = CompletableDeferred<List<Purchase>>()
    .also { deferred -> builder.setListener { result, purchases -> onPurchasesUpdated(deferred, result, purchases) } }


internal suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams) = suspendCoroutine<Unit> { continuation ->
    acknowledgePurchase(params, object : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(result: BillingResult) = when {
            // This path calls resume directly, without the resumeIfActive check.
            result.success -> continuation.resume(Unit)
            else -> continuation.resumeWithException(BillingResponseException(result))
        }
    })
}

internal suspend fun BillingClient.consumeAsync(params: ConsumeParams) = suspendCoroutine<String> { continuation ->
    consumeAsync(params, object : ConsumeResponseListener {
        // On success it resumes with the purchase token string passed to the listener.
        override fun onConsumeResponse(result: BillingResult, purchase: String) {
            if (result.success) continuation.resumeIfActive(Result.success(purchase))
            else continuation.resumeIfActive(Result.failure(BillingResponseException(result)))
        }
    })
}

internal suspend fun BillingClient.queryPurchaseHistoryAsync(type: String) = suspendCoroutine<List<PurchaseHistoryRecord>> { continuation ->
    queryPurchaseHistoryAsync(type, object : PurchaseHistoryResponseListener {
        override fun onPurchaseHistoryResponse(result: BillingResult, purchases: List<PurchaseHistoryRecord>?) {
            // An OK result with a null history list is still reported as a failure.
            if (result.success && purchases != null) continuation.resumeIfActive(Result.success(purchases))
            else continuation.resumeIfActive(Result.failure(BillingResponseException(result)))
        }
    })
}

internal suspend fun BillingClient.querySkuDetailsAsync(skuDetailsParams: SkuDetailsParams) = suspendCoroutine<List<SkuDetails>> { continuation ->
    querySkuDetailsAsync(skuDetailsParams, object : SkuDetailsResponseListener {
        override fun onSkuDetailsResponse(result: BillingResult, skuList: List<SkuDetails>?) {
            // As with history, a null SKU list fails even when the result code is OK.
            if (result.success && skuList != null) continuation.resumeIfActive(Result.success(skuList))
            else continuation.resumeIfActive(Result.failure(BillingResponseException(result)))
        }
    })
}


internal suspend fun <T> withClient(builder: BillingClient.Builder, block: suspend BillingClient.() -> T) =
    withContext(Dispatchers.Main) {
        // The builder gets a listener before build, and purchase updates are dropped on this path.
        builder.setListener { _, _ -> }
        val client = builder.build().also { it.connect() }
        // runCatching holds a failure from the block so that endConnection runs before getOrThrow
        // rethrows it.
        client.runCatching { block() }
            .also { client.endConnection() }
            .getOrThrow()
    }

internal suspend fun withPurchaseListener(builder: BillingClient.Builder, block: suspend BillingClient.() -> Unit) =
    withContext(Dispatchers.Main) {
        val deferred = createPurchaseDeferred(builder)
        val client = builder.build().also { it.connect() }
        block(client)
        // Suspends until the purchases listener completes the deferred, then ends the connection
        // whether it completed with a list or an exception.
        deferred.runCatching { await() }
            .also { client.endConnection() }
            .getOrThrow()
    }
