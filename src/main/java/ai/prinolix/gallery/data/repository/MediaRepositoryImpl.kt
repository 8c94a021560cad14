package ai.prinolix.gallery.data.repository

import ai.prinolix.gallery.data.models.Media
import ai.prinolix.gallery.data.models.MimeType
import ai.prinolix.gallery.factories.GallerySettings
import android.content.Context
import android.provider.MediaStore
import androidx.core.database.getIntOrNull
import androidx.core.database.getLongOrNull
import androidx.core.database.getStringOrNull

internal class MediaRepositoryImpl(
        private val context: Context,
        override var settings: GallerySettings
): MediaRepository {

    /**
     * Returns images and videos, newest first by date_modified. Rows missing required fields, or
     * failing the settings filters, are left out.
     */
    override fun getAllMediaItems(): List<Media> {

        // define items list
        val itemList = mutableListOf<Media>()

        // get the URI of the Media.
        val collection = MediaStore.Files.getContentUri("external")

        // define a filter for the Cursor that we will use to fetch
        // the data from MediaStore.
        val selection = "(media_type=? OR media_type=?) AND _size > 0"

        // define the argument array for our filter
        val selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())

        // define the list of database fields we
        // will be querying from the media store database.
        val projection = arrayOf(
                "_id",
                "bucket_display_name",
                "_data",
                "_display_name",
                "date_modified",
                "mime_type",
                "width",
                "height",
                "_size",
                "duration"
        )

        // define the sort order of the result.
        val sortOrder = "date_modified DESC"

        // query the media store database
        val cursor = context.contentResolver.query(collection, projection, selection, selectionArgs, sortOrder)

        // Fetch all the information of the cursor and save these information
        // into a media data class. We then add this class instance to our itemList.
        cursor?.let {
            // moveToFirst returns false for an empty result, and the list stays empty.
            if (it.moveToFirst()) {
                // get all the columns indices
                val pathIndex = it.getColumnIndex("_data")
                val albumIndex = it.getColumnIndex("bucket_display_name")
                val nameIndex = it.getColumnIndex("_display_name")
                val dateIndex = it.getColumnIndex("date_modified")
                val mimeTypeIndex = it.getColumnIndex("mime_type")
                val sizeIndex = it.getColumnIndex("_size")
                val duraIndex = it.getColumnIndex("duration")
                val widthIndex = it.getColumnIndex("width")
                val heightIndex = it.getColumnIndex("height")

                // Inside do-while, continue jumps to the moveToNext condition. A skipped row still
                // advances the cursor, so the loop cannot stall.
                do {
                    // Extract info from cursor
                    val path = it.getStringOrNull(pathIndex)
                    val album = it.getStringOrNull(albumIndex)
                    val name = it.getStringOrNull(nameIndex)
                    // date_modified is in seconds since the epoch. A missing value becomes 0.
                    val datetime = it.getLongOrNull(dateIndex) ?: 0
                    val mimeType = it.getStringOrNull(mimeTypeIndex)
                    val size = it.getLongOrNull(sizeIndex)
                    // Duration is in milliseconds and is compared with the settings' seconds times
                    // 1000.
                    val duration = it.getLongOrNull(duraIndex) ?: 0
                    val width = it.getIntOrNull(widthIndex) ?: 0
                    val height = it.getIntOrNull(heightIndex) ?: 0

                    // Check if any of the inportant field data is missing. If so,
                    // we will skip the entry.
                    if (path == null || album == null || name == null || mimeType == null || size == null) {
                        continue
                    }

                    // Check the settings.
                    var isAvailable = false
                    if (path.isNotEmpty() && mimeType.isNotEmpty()) {
                        // The IMAGE and VIDEO settings keep the mime types they prefix, ignoring
                        // case (image/jpeg, image/png...). The size and duration checks below use
                        // a case-sensitive prefix. imageMaxSize is compared with _size in bytes. For example,
                        // videoMinSecond 3 and videoMaxSecond 60 keep videos from 3000 to 60000 ms
                        // inclusive.
                        if (settings.mimeType == MimeType.IMAGE && !mimeType.startsWith(MimeType.IMAGE.toString(), ignoreCase = true)) {
                            // Ignore MimeType does not matching
                        }
                        else if (settings.mimeType == MimeType.VIDEO && !mimeType.startsWith(MimeType.VIDEO.toString(), ignoreCase = true)) {
                            // Ignore MimeType does not matching
                        }
                        else if (mimeType.startsWith(MimeType.IMAGE.toString()) && settings.imageMaxSize != null && size > settings.imageMaxSize!!) {
                            // Ignore image size is bigger then settings image max size
                        }
                        else if (mimeType.startsWith(MimeType.VIDEO.toString()) && (settings.videoMinSecond != null && duration < (settings.videoMinSecond!! * 1000) || settings.videoMaxSecond != null && duration > (settings.videoMaxSecond!! * 1000))) {
                            // Ignore video duration outside the settings video min and max seconds
                        }
                        else {
                            isAvailable = true
                        }
                    }

                    // add the media item if it passed the checks
                    if (isAvailable) {
                        val media = Media(path, name, album, size, datetime, duration, width, height)
                        itemList.add(media)
                    }

                } while (it.moveToNext())
            }
        }
        // The cursor is closed only after all rows are read. A null cursor gives an empty list.
        cursor?.close()

        return itemList
    }

}
