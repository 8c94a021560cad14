package ai.prinolix.gallery.utils;

/**
 * A value posted through LiveData that is to be acted on once: getContentIfNotHandled gives it on
 * the first call and null after.
 */
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
