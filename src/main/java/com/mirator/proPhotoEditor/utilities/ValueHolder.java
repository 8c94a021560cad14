package com.mirator.proPhotoEditor.utilities;

/**
 * content is fixed at construction; hasBeenHandled starts false and is left for callers to set.
 */
public class ValueHolder<T> {
    public final T content;
    public boolean hasBeenHandled;

    public ValueHolder(T content) {
        this.content = content;
    }
}
