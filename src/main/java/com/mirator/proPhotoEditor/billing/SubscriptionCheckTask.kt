package com.mirator.proPhotoEditor.billing

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The subscription check at start: creating the task runs [BillingManager.checkSubscription]
 * once, on the main thread the billing client works on.
 */
class SubscriptionCheckTask(context: Context) {
    init {
        GlobalScope.launch(Dispatchers.Main) { BillingManager.checkSubscription(context) }
    }
}
