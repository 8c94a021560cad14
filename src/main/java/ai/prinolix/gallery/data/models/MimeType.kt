package ai.prinolix.gallery.data.models

/**
 * The kinds of media the gallery shows; the text is the top-level part of their mime types, e.g.
 * "image" for image/jpeg and image/png.
 */
enum class MimeType(private val mimePrefix: String) {
    IMAGE("image"),
    VIDEO("video");

    override fun toString() = mimePrefix
}
