package com.mirator.proPhotoEditor.repositories.segmentation

interface Segmenter {
    suspend fun runSegmentation(onePerson: Boolean, listener: SegmentationListener)
}
