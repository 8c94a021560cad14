/*
 * An observer that passes an event's content to the callback only when getContentIfNotHandled
 * returns non-null.
 */
package ai.prinolix.gallery.utils

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<out T>> {
    override fun onChanged(event: Event<out T>) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
