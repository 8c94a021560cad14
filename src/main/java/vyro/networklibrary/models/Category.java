/*
 * Models one category from the data config: id, name, two flags, a folder name, a server path and
 * a list of ImageItem entries. Gson fills it from JSON. The Parcel constructor and writeToParcel
 * copy every field except url, in one shared order.
 */
package vyro.networklibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Category implements Parcelable {

    @Expose
    @SerializedName("cId")
    private Long id;
    @Expose
    @SerializedName("cName")
    private String name;
    @Expose
    @SerializedName("3dType")
    private Boolean is3dType;
    @Expose
    @SerializedName("folderName")
    private String folderName;
    /**
     * Starts false, so when Gson builds the object through the no-argument constructor and the key
     * is missing, the flag stays false rather than null.
     */
    @Expose
    @SerializedName("adjustType")
    private Boolean adjustType=false;
    /**
     * Starts as an empty list so a missing JSON key yields an empty list, and so the Parcel
     * constructor has a list for readList to append into.
     */
    @Expose
    @SerializedName("images")
    private List<ImageItem> images = new ArrayList<>();
    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Order must match writeToParcel: id, name, 3dType, adjustType, folderName, images. url is not
     * in the parcel, so a rebuilt Category returns null from getUrl.
     */
    public Category(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        is3dType = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adjustType=(Boolean)in.readValue(Boolean.class.getClassLoader());
        folderName=(String) in.readValue(String.class.getClassLoader());
        in.readList(images,ImageItem.class.getClassLoader());
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public Boolean get3dType() {
        return is3dType;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Category() {
    }


    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
     * show through getImages.
     */
    public Category(Long id, String name, Boolean is3dType, Boolean adjustType, String folderName, List<ImageItem> imageItems) {
        this.id = id;
        this.name = name;
        this.is3dType = is3dType;
        this.folderName = folderName;
        this.adjustType = adjustType;
        this.images = imageItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    /**
     * Path of the category's pack on the config server, relative to its root.
     */
    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(id);
        parcel.writeValue(name);
        parcel.writeValue(is3dType);
        parcel.writeValue(adjustType);
        parcel.writeValue(folderName);
        parcel.writeList(images);
    }
}
