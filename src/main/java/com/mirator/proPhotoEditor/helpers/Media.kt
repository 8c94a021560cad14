/*
 * One scanned media file, Serializable. Only path is fixed and non-null; every other field may be
 * null and can be set later.
 */
package com.mirator.proPhotoEditor.helpers

import java.io.Serializable

data class Media(
    @JvmField val path: String,
    var name: String?,
    var album: String?,
    var size: Long?,
    var datetime: Long?,
    var duration: Long?,
    var width: Int?,
    var height: Int?
) : Serializable {
    override fun toString(): String =
        "Media(path=$path, name=$name, album=$album, size=$size, datetime=$datetime, duration=$duration, width=$width, height=$height)"
}
