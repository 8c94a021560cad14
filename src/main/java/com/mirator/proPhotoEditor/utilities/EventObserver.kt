/*
 * Passes a ValueHolder's content to the callback only the first time any observer sees it, marking
 * it handled, so a redelivered value is skipped.
 */
package com.mirator.proPhotoEditor.utilities

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) :
    Observer<ValueHolder<T>> {
    override fun onChanged(event: ValueHolder<T>) {
        event?.let {
            // Hand out the content only once
            if (it.hasBeenHandled) {
                null
            } else {
                it.hasBeenHandled = true
                it.content
            }
        }?.let { value -> onEventUnhandledContent(value) }
    }
}
