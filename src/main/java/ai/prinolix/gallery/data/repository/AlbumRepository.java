package ai.prinolix.gallery.data.repository;

import ai.prinolix.gallery.data.models.Album;
import ai.prinolix.gallery.factories.GallerySettings;
import ai.prinolix.gallery.utils.Resource;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

/**
 * AlbumRepository interface provides albums keyed by their name.
 *
 */
public interface AlbumRepository {

    /**
     * Get all the albums keyed by their name.
     *
     * @return all albums keyed by their name
     */
    Flow<Resource<Map<String, Album>>> getAllAlbumsByName();

    /**
     * Gives the settings directly, unlike the albums, which arrive as a Flow.
     */
    GallerySettings getSettings();
}
