/*
 * Holds one search result image, with its URLs, size, title and MIME type, or an ad placeholder
 * placed among those results. As a Parcelable, writeToParcel and the Parcel constructor handle the
 * same ten fields in the same order, and the two must stay matched when fields change. nativeAd,
 * isAd and isDown are not parceled, so an object rebuilt from a Parcel has no ad, isAd 0 and
 * isDown false. setIsAdWith and the with methods return this for chained setup.
 */
package com.mirator.proPhotoEditor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.nativead.NativeAd;

public class GoogleResultModel implements Parcelable {
    public String resultId;

    public String getId() {
        return resultId;
    }

    public String title;
    public String mimetype;
    public int height = 0;

    public String getImageUrl() {
        return imageUrl;
    }

    public String imageUrl;
    /**
     * Starts as an empty string, while the no-arg constructor leaves the other string fields null.
     */
    public String oImageUrl = "";
    public int width = 0;
    public String rid;
    public String openUrl;
    public String thumbUrl;

    public String getOpenUrl() {
        return openUrl;
    }

    public String getRid() {
        return rid;
    }

    private NativeAd nativeAd = null;
    private int isAd = 0;

    public int getIsAd() {
        return isAd;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    /**
     * An empty mimetype falls back to "jpg": for example, "" gives "jpg" and "png" gives "png".
     * The field must be non-null here, because isEmpty is called on it directly.
     */
    public String getMimetype() {
        if (mimetype.isEmpty()) {
            return "jpg";
        }
        return mimetype;
    }

    private boolean isDown = false;

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, mimetype, height, imageUrl, oImageUrl,
     * width, title, rid, openUrl, thumbUrl.
     */
    public GoogleResultModel(Parcel in) {
        resultId = in.readString();
        mimetype = in.readString();
        height = in.readInt();
        imageUrl = in.readString();
        oImageUrl = in.readString();
        width = in.readInt();
        title = in.readString();
        rid = in.readString();
        openUrl = in.readString();
        thumbUrl = in.readString();
    }

    public GoogleResultModel() {

    }

    /**
     * The argument is not read. This constructor only marks the object as an ad entry by setting
     * isAd to 1.
     */
    public GoogleResultModel(String adHigh) {
        isAd = 1;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * True once a NativeAd has been attached, whatever the value of the isAd flag.
     */
    public boolean isNativeAvailable() {
        return this.nativeAd != null;
    }

    public static final Creator<GoogleResultModel> CREATOR = new Creator<GoogleResultModel>() {
        @Override
        public GoogleResultModel createFromParcel(Parcel in) {
            return new GoogleResultModel(in);
        }

        @Override
        public GoogleResultModel[] newArray(int size) {
            return new GoogleResultModel[size];
        }
    };

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public GoogleResultModel setIsAdWith(int isAd) {
        this.isAd = isAd;
        return this;
    }

    public GoogleResultModel withNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        return this;
    }

    public GoogleResultModel withDown(boolean isDown) {
        this.isDown = isDown;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultId);
        dest.writeString(mimetype);
        dest.writeInt(height);
        dest.writeString(imageUrl);
        dest.writeString(oImageUrl);
        dest.writeInt(width);
        dest.writeString(title);
        dest.writeString(rid);
        dest.writeString(openUrl);
        dest.writeString(thumbUrl);
    }
}
