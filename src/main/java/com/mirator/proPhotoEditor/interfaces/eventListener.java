/*
 * Callback with no arguments, invoked through onEvent.
 */
package com.mirator.proPhotoEditor.interfaces;

public interface eventListener {
    void onEvent();
}
