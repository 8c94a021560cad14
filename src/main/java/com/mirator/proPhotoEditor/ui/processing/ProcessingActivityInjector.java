/*
 * Declares the call Hilt_ProcessingActivity.inject makes on its component, passing itself as the
 * activity.
 */
package com.mirator.proPhotoEditor.ui.processing;

public interface ProcessingActivityInjector {
    void inject(ProcessingActivity processingActivity);
}
