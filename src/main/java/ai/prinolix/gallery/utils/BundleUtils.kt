/*
 * Reads required Bundle arguments and throws InvalidBundleArgumentException when one is absent.
 */
package ai.prinolix.gallery.utils

import android.os.Bundle

fun Bundle.getIntOrThrow(key: String): Int {
    // -111 is what getInt returns for an absent key, so a stored value of -111 also throws.
    val value = getInt(key, -111)
    if (value == -111) {
        throw InvalidBundleArgumentException(key)
    }
    return value
}

fun Bundle.getStringOrThrow(key: String): String {
    return getString(key) ?: throw InvalidBundleArgumentException(key)
}
