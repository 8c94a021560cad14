package com.mirator.proPhotoEditor.helpers

import vyro.networklibrary.models.Category

/*
downStarted -> Download start hua ki nai?
category -> Category jo live chal rhi hai
pos -> Image Number
successResponse -> API call successful hui ki nai
*/

data class ImageDownloadHelper(
    @JvmField var downStarted: Boolean,
    var category: Category,
    var pos: Int,
    @JvmField var successResponse:Boolean
) {
    val downFinished: Boolean get() = !downStarted
}
