/*
 * Callback contract that receives a NewHome through handleNewHome.
 */
package com.mirator.proPhotoEditor.activities;

public interface NewHomeCallback {
    void handleNewHome(final NewHome toConsume);
}
