@file:JvmName("ResourceKt")

package ai.prinolix.gallery.utils

/**
 * Get the data contained in [Resource.Valid.data], [Resource.Loading.data] or [Resource.Invalid.data].
 *
 * @return [T] contained with data, null otherwise.
 */
fun <T: Any> Resource<T>.getDataOrNull(): T? {
    // The when is exhaustive over the sealed class, so adding a subclass fails compilation here.
    return when (this) {
        is Resource.Valid -> data

        is Resource.Invalid -> data

        is Resource.Loading -> data
    }
}

/**
 * Transform [Resource] of object with type [T] to object with Type [R] using method [transform].
 *
 * @param transform Function to transform [T] value to [R] value
 * @return [Resource] of object with Type [R]
 */
fun <T, R> Resource<T>.transform(transform: (T) -> R): Resource<R> {
    // transform is never called on null data; Invalid keeps its message unchanged.
    return when (this) {
        is Resource.Valid -> Resource.Valid(transform(data))

        is Resource.Invalid -> Resource.Invalid(message, data = data?.let(transform))

        is Resource.Loading -> Resource.Loading(data = data?.let(transform))
    }
}
