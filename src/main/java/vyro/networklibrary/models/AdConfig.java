/*
 * Holds the values Gson reads from last_update.json: a timestamp string, two priority strings, one
 * Integer and fourteen Boolean flags. It also implements Parcelable so an instance can pass
 * between Android components. writeToParcel and the Parcel constructor visit the same eighteen
 * fields in the same order, and that shared order is the only thing linking them. Only the
 * timestamp has an accessor here.
 */
package vyro.networklibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdConfig implements Parcelable {

    /**
     * Every field is a boxed type, so a key absent from the JSON leaves the field null, and that
     * null survives the parcel round trip.
     */
    @Expose
    @SerializedName("last_updated")
    private String lastUpdated;
    /**
     * Gson matches the JSON key exactly as written in SerializedName, not the Java field name.
     */
    @Expose
    @SerializedName("interstitalPriority")
    private String interstitialPriority;
    @Expose
    @SerializedName("nativePriority")
    private String nativePriority;
    @Expose
    @SerializedName("editBannerTime")
    private Integer editBannerTime;
    @Expose
    @SerializedName("adCameraHome")
    private Boolean adCameraHome;
    @Expose
    @SerializedName("adPhotoHome")
    private Boolean adPhotoHome;
    @Expose
    @SerializedName("adCreationsHome")
    private Boolean adCreationsHome;
    @Expose
    @SerializedName("adPicGallery")
    private Boolean adPicGallery;
    @Expose
    @SerializedName("adCameraGallery")
    private Boolean adCameraGallery;
    @Expose
    @SerializedName("adFocusButton")
    private Boolean adFocusButton;
    @Expose
    @SerializedName("adFocusBack")
    private Boolean adFocusBack;
    @Expose
    @SerializedName("adFocusForward")
    private Boolean adFocusForward;
    @Expose
    @SerializedName("adWebButton")
    private Boolean adWebButton;
    @Expose
    @SerializedName("adWebDownload")
    private Boolean adWebDownload;
    @Expose
    @SerializedName("adEditBack")
    private Boolean adEditBack;
    @Expose
    @SerializedName("adEditSave")
    private Boolean adEditSave;
    @Expose
    @SerializedName("adBackShare")
    private Boolean adBackShare;
    @Expose
    @SerializedName("adHomeBtnShare")
    private Boolean adHomeBtnShare;


    /**
     * Reads values in the exact order writeToParcel wrote them. readValue returns whatever type
     * was tagged on write, so adding, removing or reordering a field on one side only makes a cast
     * throw ClassCastException or puts values into the wrong fields.
     */
    public AdConfig(Parcel in) {
        lastUpdated = (String) in.readValue(String.class.getClassLoader());
        interstitialPriority = (String) in.readValue(String.class.getClassLoader());
        nativePriority = (String) in.readValue(String.class.getClassLoader());
        editBannerTime = (Integer) in.readValue(Integer.class.getClassLoader());
        adCameraHome = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adPhotoHome = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adCreationsHome = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adPicGallery = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adCameraGallery = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adFocusButton = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adFocusBack = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adFocusForward = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adWebButton = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adWebDownload = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adEditBack = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adEditSave = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adBackShare = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adHomeBtnShare = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<AdConfig> CREATOR = new Creator<AdConfig>() {
        @Override
        public AdConfig createFromParcel(Parcel in) {
            return new AdConfig(in);
        }

        @Override
        public AdConfig[] newArray(int size) {
            return new AdConfig[size];
        }
    };

    /**
     * Gson builds instances through this no-argument constructor, so every field stays null until
     * the JSON sets it.
     */
    public AdConfig() {
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Zero because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each value and accepts null, which lets the
        // constructor read boxed nulls back and cast them.
        dest.writeValue(lastUpdated);
        dest.writeValue(interstitialPriority);
        dest.writeValue(nativePriority);
        dest.writeValue(editBannerTime);
        dest.writeValue(adCameraHome);
        dest.writeValue(adPhotoHome);
        dest.writeValue(adCreationsHome);
        dest.writeValue(adPicGallery);
        dest.writeValue(adCameraGallery);
        dest.writeValue(adFocusButton);
        dest.writeValue(adFocusBack);
        dest.writeValue(adFocusForward);
        dest.writeValue(adWebButton);
        dest.writeValue(adWebDownload);
        dest.writeValue(adEditBack);
        dest.writeValue(adEditSave);
        dest.writeValue(adBackShare);
        dest.writeValue(adHomeBtnShare);
    }
}
