/*
 * Enumerates cache failure reasons, each with a readable message; getAll returns the one defined
 * constant.
 */
package com.mirator.proPhotoEditor.utilities.google_ads.error;

public enum CacheError {
    CACHE_NULL("cache is null");

    public final String message;

    CacheError(String message) {
        this.message = message;
    }

    public static CacheError[] getAll() {
        return new CacheError[] {CACHE_NULL};
    }
}
