/*
 * Rebuilds the repository's albums from the device media store on every run, then publishes them.
 * The query returns images and videos with nonzero size, newest first. Rows with no path or MIME
 * type, with no file on disk, or whose type falls outside the optional filter are skipped. Each
 * accepted row becomes a Media that is added to the shared all-media album and to its bucket's
 * album.
 */
package com.mirator.proPhotoEditor.helpers

import android.provider.MediaStore
import io.reactivex.functions.Action
import java.io.File

internal class MediaScanTask(
    private val repository: AlbumRepository2,
    private val filter: MediaFilter?
) : Action {
    override fun run() {
        // Clearing first makes each run a full rebuild, so deleted files drop out of the albums.
        repository.albums.clear()

        val contentUri = MediaStore.Files.getContentUri("external")
        // The two placeholders bind to the image and video type codes, in that order.
        val selection = "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?) AND ${MediaStore.Files.FileColumns.SIZE} > 0"
        val selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())

        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Video.Media.DURATION
        )

        // Newest-first order decides each album's cover and the order of its images; albums keep
        // insertion order because mutableMapOf is a LinkedHashMap.
        val cursor = repository.context.contentResolver
            .query(contentUri, projection, selection, selectionArgs, "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC")

        // A null or empty result leaves the map cleared, so an empty list is still published.
        if (cursor != null && cursor.moveToFirst()) {
            val dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            val bucketNameColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
            val displayNameColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
            val timeModifiedColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
            val mimeTypeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
            val sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
            val durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
            val widthColumn = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)
            val heightColumn = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)

            do {
                val path = cursor.getString(dataColumn)
                val bucketName = cursor.getString(bucketNameColumn)
                val fileName = cursor.getString(displayNameColumn)
                val timeModified = cursor.getLong(timeModifiedColumn)
                val mimeType = cursor.getString(mimeTypeColumn)
                val size = cursor.getLong(sizeColumn)
                val duration = cursor.getLong(durationColumn)
                val width = cursor.getInt(widthColumn)
                val height = cursor.getInt(heightColumn)

                // Inside do-while, continue jumps to the moveToNext condition, so skipped rows
                // still advance the cursor.
                if (path.isNullOrEmpty() || mimeType.isNullOrEmpty()) continue

                val file = File(path)

                if (!file.exists() || !file.isFile) continue

                // With no filter both kinds pass; the checks are substring tests, e.g. image/jpeg
                // contains image.
                if (MediaType.IMAGE == filter?.type) {
                    if (!mimeType.contains("image"))
                        continue
                }

                if (MediaType.VIDEO == filter?.type) {
                    if (!mimeType.contains("video"))
                        continue
                }

                val media = Media(
                    path = path,
                    name = fileName,
                    album = bucketName,
                    size = size,
                    datetime = timeModified,
                    duration = duration,
                    width = width,
                    height = height
                )

                // The all-media album is created only for the first accepted row, so its cover is
                // the newest item and it stays first in the map.
                if (repository.albums.keys.isEmpty() && repository.albums["ALL_MEDIA_ALBUM_NAME"] == null)
                    repository.albums["ALL_MEDIA_ALBUM_NAME"] = AlbumItem("ALL_MEDIA_ALBUM_NAME", "", path)
                repository.addMediaToAlbum("ALL_MEDIA_ALBUM_NAME", media)

                val folder = file.parentFile?.absolutePath ?: ""

                try {
                    // A bucket's album is created on its first, newest item, with that file's
                    // parent directory as its folder.
                    if (repository.albums[bucketName] == null)
                        repository.albums[bucketName] = AlbumItem(bucketName, folder, path)
                    repository.addMediaToAlbum(bucketName, media)
                } catch (e: Exception) {
                }
            } while (cursor.moveToNext())
        }

        cursor?.close()

        // Sends a new list of the albums to the subject, which replays the latest list to later
        // subscribers.
        repository.albumsSubject.onNext(repository.albums.values.toList())
    }
}
