/*
 * Gallery options passed as JSON. Every field has a default, so JSON that leaves a field out still
 * decodes.
 */
package ai.prinolix.gallery.factories

import ai.prinolix.gallery.data.models.MimeType
import kotlinx.serialization.Serializable

@Serializable
class GallerySettings(
    val mimeType: MimeType = MimeType.IMAGE,
    val recentsAlbumName: String = "Recents",
    val recentsAlbumMediaCount: Int = 50,
    val imageMaxSize: Long? = null,
    val videoMaxSecond: Int? = null,
    val videoMinSecond: Int? = null,

    var isDarkTheme: Boolean = false,
)
