/*
 * Holds one photo record whose fields Gson fills from the JSON keys named in each @SerializedName,
 * and lets that record pass between Android components as a Parcelable. A Parcel is read back by
 * position, so writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order; a new field has to go into the same spot in both. The position and selected fields are
 * plain public state kept by the caller, and only position goes into the parcel.
 */
package com.mirator.proPhotoEditor.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kc.unsplash.models.Urls;
import com.kc.unsplash.models.User;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class UnsplashPhoto implements Parcelable {
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("current_user_collections")
    private List<com.kc.unsplash.models.Collection> currentUserCollections = new ArrayList<>();
    @Expose
    @SerializedName("downloads")
    private Integer downloads;
    @Expose
    @SerializedName("exif")
    private com.kc.unsplash.models.Exif exif;
    @Expose
    @SerializedName("height")
    private Integer height;
    @Expose
    @SerializedName("id")
    private String photoId;
    @Expose
    @SerializedName("likes")
    private Integer likes;
    @Expose
    @SerializedName("liked_by_user")
    private Boolean likedByUser;
    @Expose
    @SerializedName("links")
    private com.kc.unsplash.models.Links links;
    @Expose
    @SerializedName("location")
    private com.kc.unsplash.models.Location location;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("urls")
    private Urls urls;
    @Expose
    @SerializedName("user")
    private User user;
    @Expose
    @SerializedName("categories")
    private List<com.kc.unsplash.models.Category> categories = new ArrayList<>();
    @Expose
    @SerializedName("width")
    private Integer width;
    /**
     * Not part of the JSON. It is written to the parcel last and restored by createFromParcel.
     */
    public int position = 0;
    /**
     * Not parceled, so a photo rebuilt from a Parcel always starts with selected false.
     */
    public boolean selected = false;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // writeValue tags each value with its type, so null fields come back as null. The order
        // here is the read order in createFromParcel.
        parcel.writeValue(this.photoId);
        parcel.writeValue(this.createdAt);
        parcel.writeValue(this.updatedAt);
        parcel.writeValue(this.width);
        parcel.writeValue(this.height);
        parcel.writeValue(this.color);
        parcel.writeValue(this.downloads);
        parcel.writeValue(this.likes);
        parcel.writeValue(this.likedByUser);
        parcel.writeValue(this.exif);
        parcel.writeValue(this.location);
        // writeList stores the size and then each element. The matching readList appends into the
        // empty list the new object already has.
        parcel.writeList(this.currentUserCollections);
        parcel.writeValue(this.urls);
        parcel.writeList(this.categories);
        parcel.writeValue(this.links);
        parcel.writeValue(this.user);
        // The int is boxed to Integer here, which is why the reader casts the value back to
        // Integer before assigning it.
        parcel.writeValue(this.position);
    }


    public static final Creator<UnsplashPhoto> CREATOR = new Creator() {

        @SuppressWarnings({
                "unchecked"
        })
        public UnsplashPhoto createFromParcel(Parcel parcel) {
            // Built with the no-arg constructor, so both list fields start empty before readList
            // fills them below.
            UnsplashPhoto photo = new UnsplashPhoto();
            photo.photoId = ((String) parcel.readValue((String.class.getClassLoader())));
            photo.createdAt = ((String) parcel.readValue((String.class.getClassLoader())));
            photo.updatedAt = ((String) parcel.readValue((String.class.getClassLoader())));
            photo.width = ((Integer) parcel.readValue((Integer.class.getClassLoader())));
            photo.height = ((Integer) parcel.readValue((Integer.class.getClassLoader())));
            photo.color = ((String) parcel.readValue((String.class.getClassLoader())));
            photo.downloads = ((Integer) parcel.readValue((Integer.class.getClassLoader())));
            photo.likes = ((Integer) parcel.readValue((Integer.class.getClassLoader())));
            photo.likedByUser = ((Boolean) parcel.readValue((Boolean.class.getClassLoader())));
            photo.exif = ((com.kc.unsplash.models.Exif) parcel.readValue((com.kc.unsplash.models.Exif.class.getClassLoader())));
            photo.location = ((com.kc.unsplash.models.Location) parcel.readValue((com.kc.unsplash.models.Location.class.getClassLoader())));
            parcel.readList(photo.currentUserCollections, (com.kc.unsplash.models.Collection.class.getClassLoader()));
            photo.urls = ((Urls) parcel.readValue((Urls.class.getClassLoader())));
            parcel.readList(photo.categories, (com.kc.unsplash.models.Category.class.getClassLoader()));
            photo.links = ((com.kc.unsplash.models.Links) parcel.readValue((com.kc.unsplash.models.Links.class.getClassLoader())));
            photo.user = ((User) parcel.readValue((User.class.getClassLoader())));
            // Unboxing needs a non-null value. writeToParcel always writes position, so a value is
            // there when both sides keep the same order.
            photo.position = ((Integer) parcel.readValue((Integer.class.getClassLoader())));
            return photo;
        }


        // Required by Parcelable.Creator for arrays of parceled photos. Every slot starts null.
        public UnsplashPhoto[] newArray(int size) {
            return new UnsplashPhoto[size];
        }
    };

    /**
     * Returns the stored reference, which is null if the JSON had no such key.
     */
    public Urls getUrls(){
        return urls;
    }

    public User getUser(){
        return user;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }
}
