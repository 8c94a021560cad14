package com.mirator.proPhotoEditor.repositories.segmentation;

public interface SegmentationListener {

    /**
     * Reports whether segmentation processing is currently running.
     */
    void onProcessingChanged(boolean processing);

}
