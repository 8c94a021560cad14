/*
 * Finds a name for the Uri from the provider's _display_name column for content Uris, or else from
 * the last path segment. It then lets createTempFile claim a place in the temp directory, renames
 * that file to the plain name and streams the bytes across in 4096-byte chunks.
 */
package com.mirator.proPhotoEditor.utilities

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * Copies the content behind a Uri (camera result, shared image) into a temp file named after the
 * source, and returns the copy's path.
 */
object FileUtil {

    @JvmStatic
    fun copyToTempFile(context: Context, uri: Uri): String {
        val contentResolver = context.contentResolver
        // Opened first; the !! throws if the resolver gives no stream.
        val inputStream = contentResolver.openInputStream(uri)!!
        var fileName: String? = null
        if (uri.scheme == "content") {
            val cursor = contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex("_display_name"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
        if (fileName == null) {
            // Fallback when the scheme is not content or the query gave no row: "/a/b/photo.jpg"
            // becomes "photo.jpg".
            fileName = uri.path!!
            val cut = fileName.lastIndexOf(File.separator)
            if (cut != -1) {
                fileName = fileName.substring(cut + 1)
            }
        }
        // Splits at the last dot: "x.tar.gz" gives "x.tar" and ".gz"; with no dot the suffix is
        // empty.
        val dot = fileName.lastIndexOf(".")
        val prefix: String
        val suffix: String
        if (dot != -1) {
            prefix = fileName.substring(0, dot)
            suffix = fileName.substring(dot)
        } else {
            suffix = ""
            prefix = fileName
        }
        val splitName = arrayOf(prefix, suffix)
        val tempFile = File.createTempFile(splitName[0], splitName[1])
        // The result keeps the plain name, so an older file of that name is deleted first; if the
        // rename fails, FileOutputStream still creates it.
        val file = File(tempFile.parent, fileName)
        if (file != tempFile) {
            if (file.exists() && file.delete()) {
                Log.d("FileUtil", "Delete old $fileName file")
            }
            if (tempFile.renameTo(file)) {
                Log.d("FileUtil", "Rename file to $fileName")
            }
        }
        file.deleteOnExit()
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        outputStream!!
        val buffer = ByteArray(4096)
        while (true) {
            // read gives -1 at end; a short final read of 100 bytes writes only those 100.
            val read = inputStream.read(buffer)
            if (read == -1) {
                break
            }
            outputStream.write(buffer, 0, read)
        }
        inputStream.close()
        outputStream.close()
        return file.absolutePath
    }
}
