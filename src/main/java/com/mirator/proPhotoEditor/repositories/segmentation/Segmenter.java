package com.mirator.proPhotoEditor.repositories.segmentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Java form of a Kotlin suspend function, hence the Continuation and Object return.
 */
public interface Segmenter {
    Object runSegmentation(boolean onePerson, SegmentationListener listener, Continuation<? super Unit> continuation);
}
