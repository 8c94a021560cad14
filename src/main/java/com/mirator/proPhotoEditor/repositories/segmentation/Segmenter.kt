/*
 * One suspend call, given an autoCutOut flag and a SegmentationListener, runs segmentation.
 */
package com.mirator.proPhotoEditor.repositories.segmentation

interface Segmenter {
    suspend fun runSegmentation(autoCutOut: Boolean, listener: SegmentationListener)
}
