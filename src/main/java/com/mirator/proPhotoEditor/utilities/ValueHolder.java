package com.mirator.proPhotoEditor.utilities;

/**
 * value is fixed at construction; consumed starts false and is left for callers to set.
 */
public class ValueHolder<T> {
    public final T value;
    public boolean consumed;

    public ValueHolder(T value) {
        this.value = value;
    }
}
