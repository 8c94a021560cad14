/*
 * A sealed result type where Valid holds data, Invalid adds a message, and Loading's data is
 * optional.
 */
package ai.prinolix.gallery.utils

sealed class Resource<out T> {

    data class Valid<T>(val data: T) : Resource<T>()

    data class Invalid<T>(val message: String, val data: T? = null) : Resource<T>()
    
    data class Loading<T>(val data: T? = null) : Resource<T>()
}
