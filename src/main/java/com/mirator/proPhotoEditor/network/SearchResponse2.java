/*
 * Holds a paged search response of UnsplashPhoto results that Gson fills from the total,
 * total_pages and results keys, and carries it across a Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order (total, then totalPages, then results),
 * or values land in the wrong fields.
 */
package com.mirator.proPhotoEditor.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirator.proPhotoEditor.helpers.UnsplashPhoto;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse2 implements Parcelable {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;
    @SerializedName("results")
    @Expose
    private List<UnsplashPhoto> results = null;

    public static final Creator<SearchResponse2> CREATOR = new Creator<SearchResponse2>() {


        public SearchResponse2 createFromParcel(Parcel in) {
            SearchResponse2 instance = new SearchResponse2();
            instance.total = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.totalPages = ((Integer) in.readValue((Integer.class.getClassLoader())));
            // readList adds into the list passed to it, so a fresh ArrayList replaces the field's
            // initial null before reading.
            instance.results = new ArrayList<>();
            in.readList(instance.results, (UnsplashPhoto.class.getClassLoader()));
            return instance;
        }

        public SearchResponse2[] newArray(int size) {
            return (new SearchResponse2[size]);
        }

    };

    public List<UnsplashPhoto> getResults() {
        return results;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(total);
        dest.writeValue(totalPages);
        dest.writeList(results);
    }

}
