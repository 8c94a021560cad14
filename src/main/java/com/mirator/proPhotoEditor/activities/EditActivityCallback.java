/*
 * Callback contract that receives an EditActivity2 through handleEditActivity.
 */
package com.mirator.proPhotoEditor.activities;

public interface EditActivityCallback {
    void handleEditActivity(final EditActivity2 toConsume);
}
