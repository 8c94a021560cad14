/*
 * Holds one image or video entry read from the device media store.
 */
package ai.prinolix.gallery.data.models

/**
 * datetime, duration, width and height hold 0 when the store gives no value, and size is in bytes.
 */
data class Media(
        val path: String,
        var name: String,
        var album: String,
        var size: Long,
        var datetime: Long,
        var duration: Long,
        var width: Int,
        var height: Int
)
