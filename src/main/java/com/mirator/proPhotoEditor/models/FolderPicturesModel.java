/*
 * One entry in a picture list. An entry is either a picture, described by name, path and URI, or
 * an ad slot that carries a UnifiedNativeAd. isAd is an int flag that stays 0 unless set, and
 * isDown and selected default to false. Each with method sets one field and returns the same
 * object, so an entry can be built in one chained expression.
 */
package com.mirator.proPhotoEditor.models;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class FolderPicturesModel {
    private String picturName;
    private String picturePath;
    private String imageUri;
    /**
     * A boxed Boolean that starts at false, so getSelected returns null only after
     * setSelected(null).
     */
    private Boolean selected = false;
    private UnifiedNativeAd nativeAd = null;
    private int isAd = 0;
    private boolean isDown = false;

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getPicturName() {
        return picturName;
    }

    public void setPicturName(String picturName) {
        this.picturName = picturName;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        this.nativeAd = ad;
    }

    public int getIsAd() {
        return isAd;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public FolderPicturesModel() {

    }

    public FolderPicturesModel withNativeAd(UnifiedNativeAd ad) {
        this.nativeAd = ad;
        return this;
    }

    public FolderPicturesModel withIsAd(int isAd) {
        this.isAd = isAd;
        return this;
    }

    public FolderPicturesModel withIsDown(boolean isDown) {
        this.isDown = isDown;
        return this;
    }
}
