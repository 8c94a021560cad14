/*
 * Shared holder for the bitmaps an editing session works on: the original image, an edit bitmap, a
 * mask, a transparent bitmap and a small filter thumbnail made from the original. getInstance
 * creates one instance on its first call, so every caller that goes through it reads and changes
 * the same state. setOriginalBitmap also records imageWidth and imageHeight. The thumbnail is
 * rebuilt only when getFilterSmallBitmap finds it null or when updateFilterSmallBitmap is called.
 * The base image URI is kept along with a flag that shows whether it was ever set or reset.
 */
package com.mirator.proPhotoEditor.models;

import android.graphics.Bitmap;
import android.net.Uri;

import com.mirator.proPhotoEditor.utilities.AppUtilities;

import java.io.File;

public class BitmapsModel {

    private static BitmapsModel bitmapsModel;
    /**
     * Has a fixed 16 slots, all null until callers fill them. getBitmapsArray hands out this same
     * array.
     */
    public Bitmap[] bitmapsArray = new Bitmap[16];

    private boolean uriSetted = false;

    /**
     * Only setOriginalBitmap updates these. They keep their old values after
     * recycleOriginalBitmap.
     */
    public int imageHeight, imageWidth;

    private File shareFile;

    public Bitmap getEditBitmap() {
        return editBitmap;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public Bitmap getTransparentBitmap() {
        return transparentBitmap;
    }

    public Bitmap getFilterSmallBitmap() {
        // Built on first request from originalBitmap with target 200, 200, then cached. If the
        // original changes later, this thumbnail is stale until updateFilterSmallBitmap runs.
        if (filterSmallBitmap == null) {
            filterSmallBitmap = AppUtilities.resizeBitmap(originalBitmap, 200, 200);
        }
        return filterSmallBitmap;
    }

    public void setFilterSmallBitmap(Bitmap filterSmallBitmap) {
        this.filterSmallBitmap = filterSmallBitmap;
    }


    public Uri getBaseImageURI() {
        return baseImageURI;
    }

    private Uri baseImageURI = null;

    private Bitmap editBitmap;
    private Bitmap maskBitmap;
    private Bitmap originalBitmap;
    private Bitmap transparentBitmap;
    private Bitmap filterSmallBitmap;

    private boolean isObject;

    public void setTransparentBitmap(Bitmap transparentBitmap) {
        this.transparentBitmap = transparentBitmap;
    }

    public void setEditBitmap(Bitmap editBitmap) {
        this.editBitmap = editBitmap;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        // A null argument is ignored, so the previous original and its dimensions stay in place.
        if (originalBitmap != null) {
            this.originalBitmap = originalBitmap;
            imageWidth = this.originalBitmap.getWidth();
            imageHeight = this.originalBitmap.getHeight();
        }
    }


    /**
     * True only while an original bitmap is held. The other bitmaps are not checked.
     */
    public boolean checkIntegrityOfBitmaps() {

        return (originalBitmap != null);

    }

    /**
     * Requires an original to be set, because recycle is called on it directly. Afterwards
     * checkIntegrityOfBitmaps returns false.
     */
    public void recycleOriginalBitmap(boolean deleteRecycledImage) {
        originalBitmap.recycle();
        originalBitmap = null;

    }

    public void setObject(boolean object) {
        isObject = object;
    }

    public boolean isObject() {
        return isObject;
    }

    public static BitmapsModel getInstance() {
        if (bitmapsModel == null) {
            bitmapsModel = new BitmapsModel();
        }
        return bitmapsModel;
    }

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    public void setMaskBitmap(Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
    }

    /**
     * Does nothing when no mask is set.
     */
    public void recycleMaskBitmap() {
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    public Bitmap[] getBitmapsArray() {
        return bitmapsArray;
    }


    public void setUriSetted(boolean uriSetted) {
        this.uriSetted = uriSetted;
    }

    public boolean isUriSetted() {
        return uriSetted;
    }

    /**
     * Sets uriSetted to true even when the URI passed in is null.
     */
    public void setBaseImageURI(Uri baseImageURI) {
        this.uriSetted = true;
        this.baseImageURI = baseImageURI;
    }

    /**
     * Clears the URI but leaves uriSetted true, so isUriSetted cannot tell a reset from a set.
     * Only setUriSetted(false) clears the flag.
     */
    public void restoreBaseImageURI() {
        this.uriSetted = true;
        this.baseImageURI = null;
    }

    public File getShareFile() {
        return shareFile;
    }

    public void setShareFile(File shareFile) {
        this.shareFile = shareFile;
    }

    /**
     * Always rebuilds the thumbnail from the current original. Call it after setOriginalBitmap so
     * getFilterSmallBitmap does not return the old thumbnail.
     */
    public void updateFilterSmallBitmap() {
        filterSmallBitmap = AppUtilities.resizeBitmap(originalBitmap, 200, 200);
    }
}
