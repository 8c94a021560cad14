/*
 * Grid sizes in pixels, passed as JSON. Every field has a default.
 */
package ai.prinolix.gallery.factories

import kotlinx.serialization.Serializable

@Serializable
class GalleryUISettings(
    val mediaGridColumnCount: Int = 3,
    val mediaItemCornerRadiusPx: Int = 0,
    val mediaGridSidesPaddingPx: Int = 2,
    val mediaItemMarginPx: Int = 2,
)
