package com.mirator.proPhotoEditor.interfaces;

/**
 * Callback reporting a single boolean result through onCallBack.
 */
public interface callBackListener {
    void onCallBack(boolean result);
}
