/*
 * Exposes, in a public field, the BitmapsModel returned by BitmapsModel.getInstance() at
 * construction.
 */
package com.mirator.proPhotoEditor.repositories;

import com.mirator.proPhotoEditor.models.BitmapsModel;

public class BitmapsHolder {

    public BitmapsModel bitmapsModel;

    public BitmapsHolder() {
        bitmapsModel = BitmapsModel.getInstance();
    }

}
