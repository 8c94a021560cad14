/*
 * Callback that receives an int position through onBottomReached.
 */
package com.mirator.proPhotoEditor.interfaces;

public interface OnBottomReachedListener {
    void onBottomReached(int position);
}
