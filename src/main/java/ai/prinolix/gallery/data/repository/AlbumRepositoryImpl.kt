package ai.prinolix.gallery.data.repository

import ai.prinolix.gallery.data.models.Album
import ai.prinolix.gallery.data.models.Media
import ai.prinolix.gallery.factories.GallerySettings
import ai.prinolix.gallery.utils.Resource
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class AlbumRepositoryImpl(
        private val mediaRepository: MediaRepository,
) : AlbumRepository {

    /**
     * Albums are keyed by name, so folders with the same display name merge into one album that
     * keeps the first folder seen. The map keeps insertion order: recents first, then albums in
     * order of first appearance.
     */
    private fun createAlbums(mediaList: List<Media>): Map<String, Album> {
        val albums = mutableMapOf<String, Album>()
        // An empty list gives an empty map, with no recents album.
        if (mediaList.isNotEmpty()) {
            // Create Recents Album
            albums[settings.recentsAlbumName] = Album(settings.recentsAlbumName, "", mediaList.first().path)
            // Recents holds the first recentsAlbumMediaCount items in list order, or all of them
            // if there are fewer. Its cover is the first item.
            albums[settings.recentsAlbumName]?.mediaList?.addAll(mediaList.take(settings.recentsAlbumMediaCount))

            // Add media to album
            for (media in mediaList) {
                // Create Album if not exit
                if (albums[media.album] == null) {
                    // The folder is "" when the path has no parent directory.
                    val folder = File(media.path).parentFile?.absolutePath ?: ""
                    // An album's cover is its first media in list order.
                    albums[media.album] = Album(media.album, folder, media.path)
                }
                // add media to album
                albums[media.album]?.mediaList?.add(media)
            }
        }
        return albums
    }

    /**
     * The flow is cold, so the query runs again on each collection. Loading is always emitted
     * before Valid.
     */
    override fun getAllAlbumsByName(): Flow<Resource<Map<String, Album>>> = flow {
        emit(Resource.Loading())

        // get all media items for our library
        val mediaList = mediaRepository.getAllMediaItems()

        // create albums with our list of media
        // items and emit them to our flow
        val albums = createAlbums(mediaList)
        emit(Resource.Valid(albums))
    }

    /**
     * Read on every access, so changes to the repository's settings take effect at once.
     */
    override fun getSettings(): GallerySettings {
        // return settings
        return mediaRepository.settings
    }
}
