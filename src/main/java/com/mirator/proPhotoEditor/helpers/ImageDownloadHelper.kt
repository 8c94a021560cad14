package com.mirator.proPhotoEditor.helpers

import vyro.networklibrary.models.Category

/*
downStart -> Download start hua ki nai?
category -> Category jo live chal rhi hai
pos -> Image Number
successResponse -> API call successful hui ki nai
*/

data class ImageDownloadHelper(
    var downStart: Boolean,
    var category: Category,
    var pos: Int,
    var successResponse:Boolean
)
