/*
 * Moves gallery settings and UI settings into a fragment's Bundle as two JSON strings and rebuilds
 * them from it. toBundle writes both strings and fromBundle reads both back, so the two must use
 * the same keys.
 */
package ai.prinolix.gallery.factories

import ai.prinolix.gallery.utils.getStringOrThrow
import android.os.Bundle
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class GalleryFragmentProperties(
    val settings: GallerySettings = GallerySettings(),
    val uiSettings: GalleryUISettings = GalleryUISettings(),
) {
    fun toBundle(): Bundle = Bundle().apply {
        // The default Json instance leaves out fields still at their default values, so the stored
        // string may be shorter than the class.
        putString("ARGS_GALLERY_SETTINGS_KEY", Json.encodeToString(settings))
        putString("ARGS_GALLERY_UI_SETTINGS_KEY", Json.encodeToString(uiSettings))
    }

    companion object {
        fun fromBundle(bundle: Bundle): GalleryFragmentProperties {
            bundle.run {
                // If either string is not valid JSON for its class, decodeFromString throws
                // instead of giving default settings.
                return GalleryFragmentProperties(
                    settings = Json.decodeFromString<GallerySettings>(getStringOrThrow("ARGS_GALLERY_SETTINGS_KEY")),
                    uiSettings = Json.decodeFromString<GalleryUISettings>(getStringOrThrow("ARGS_GALLERY_UI_SETTINGS_KEY"))
                )
            }
        }
    }
}
