/*
 * Creates a GalleryFragment whose arguments Bundle holds the given properties.
 */
package ai.prinolix.gallery.factories

import ai.prinolix.gallery.presentation.gallery.GalleryFragment
import androidx.fragment.app.Fragment

object GalleryFragmentFactory {
    /**
     * Lets Java callers use this as a plain static method.
     */
    @JvmStatic
    fun newInstance(
        properties: GalleryFragmentProperties = GalleryFragmentProperties()
    ): Fragment = GalleryFragment().apply {
        arguments = properties.toBundle()
    }
}
