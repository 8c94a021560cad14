package com.mirator.proPhotoEditor.models

import com.mirator.proPhotoEditor.utilities.save_image.ImageFormat

/**
 * One save format of the share sheet. JPEG may always be saved; the other formats only when
 * saving is free ([forFree], the premium flag).
 */
class ImageSaveAs(
    imageIcon: Int,
    imageName: String,
    imageFormat: ImageFormat,
    forFree: Boolean,
    var isSelected: Boolean
) {
    val resource: Int = imageIcon
    val name: String = imageName
    val imageType: ImageFormat = imageFormat
    /** Whether this format may be saved; when false, a tap opens the paywall. */
    val isPro: Boolean = forFree || imageFormat == ImageFormat.JPEG
    var isLoading: Boolean = false
}
