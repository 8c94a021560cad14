/*
 * Declares the call Hilt_ShareDialogueFragment.inject makes on its component, passing the
 * fragment.
 */
package com.mirator.proPhotoEditor.ui.share;

public interface ShareDialogueInjector {
    void inject(ShareDialogueFragment shareDialogueFragment);
}
