/*
 * Suspends for the configured timeout, then runs the block once.
 */
package com.mirator.proPhotoEditor.utilities

import kotlinx.coroutines.delay

internal suspend fun debounce(
    debouncer: TimeoutConfig,
    block: suspend () -> Unit,
) {
    delay(debouncer.timeoutMs)
    block()
}
