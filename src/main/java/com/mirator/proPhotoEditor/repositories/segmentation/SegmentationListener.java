package com.mirator.proPhotoEditor.repositories.segmentation;

public interface SegmentationListener {

    /**
     * Reports that segmentation has finished; every path passes true, also after a failure.
     */
    void onProcessingChanged(boolean finished);

}
