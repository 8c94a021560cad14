/*
 * Describes one image entry of a category: server paths for back and front originals and
 * thumbnails, a name, flags, several ints, a float and a Bitmap. Gson fills it through the
 * no-argument constructor, so field initializers supply defaults for absent keys. Parcelling
 * covers eleven fields: the seven JSON strings and Booleans, isUrl, drawable, imageType and
 * filterImage. Everything else, including the three public booleans, is not written and returns to
 * its default after a round trip.
 */
package vyro.networklibrary.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageItem implements Parcelable {

    @Expose
    @SerializedName("is_pro")
    private Boolean isPro=false;
    @Expose
    @SerializedName("img_back_orig")
    private String imgBackOrig;
    @Expose
    @SerializedName("img_back_thumb")
    private String imgBackThumb;
    @Expose
    @SerializedName("img_name")
    private String imgName;
    @Expose
    @SerializedName("isAddExtras")
    private Boolean isAddExtras;
    @Expose
    @SerializedName("img_front_thumb")
    private String imgFrontThumb;
    @Expose
    @SerializedName("image_front_orig")
    private String imageFrontOrig;
    /**
     * Defaults to true, so a JSON entry without the isUrl key reports true from isUrl until
     * setIsUrl changes it.
     */
    @Expose
    @SerializedName("isUrl")
    private boolean isUrl= true;
    @SerializedName("filter_image")
    @Expose
    private Bitmap filterImage;
    @Expose
    @SerializedName("drawable")
    private int drawable=0;
    @Expose
    @SerializedName("drawable_id_adjust")
    private boolean drawableIdAdjust= false;
    @Expose
    @SerializedName("image_type")
    private int imageType=0;
    @Expose
    @SerializedName("is_filter")
    private boolean isFilter= false;
    @Expose
    @SerializedName("is_adjust")
    private boolean isAdjust=false;
    @Expose
    @SerializedName("filter_position")
    private int filterPosition;
    @Expose
    @SerializedName("adapter_selected")
    private int adapterSelected;
    @Expose
    @SerializedName("adjustment_id")
    private int adjustmentId;
    @Expose
    @SerializedName("drawableSelected")
    private int drawableSelected;
    @Expose
    @SerializedName("filter_intensity")
    private float filterIntensity;


    /**
     * These public flags carry no SerializedName or Expose, yet the plain Gson built in
     * ServiceFactory still reads and writes them under their field names, because Expose only
     * matters when Gson is told to exclude unannotated fields.
     */
    public  boolean isFilterEnabled = false;
    public  boolean isAdjustEnabled = false;

    public boolean isItemSelected = false;



    /**
     * Reads the eleven values in the order writeToParcel writes them. isUrl, drawable and
     * imageType are unboxed on assignment, which works because writeToParcel boxes these
     * primitives, so they are never null in the parcel.
     */
    public ImageItem(Parcel in) {
        isPro = (Boolean) in.readValue(Boolean.class.getClassLoader());
        imgBackOrig = (String) in.readValue(String.class.getClassLoader());
        imgBackThumb = (String) in.readValue(String.class.getClassLoader());
        imgName = (String) in.readValue(String.class.getClassLoader());
        isAddExtras = (Boolean) in.readValue(Boolean.class.getClassLoader());
        imgFrontThumb = (String) in.readValue(String.class.getClassLoader());
        imageFrontOrig = (String) in.readValue(String.class.getClassLoader());
        isUrl =(Boolean)in.readValue(boolean.class.getClassLoader());
        drawable =(Integer) in.readValue(int.class.getClassLoader());
        imageType =(Integer) in.readValue(int.class.getClassLoader());
        filterImage = (Bitmap) in.readValue(int.class.getClassLoader());
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    /**
     * Set only by Gson from adjustment_id. There is no setter and the value is not parcelled, so
     * after a round trip it reads 0.
     */
    public int getAdjustmentId() {
        return adjustmentId;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getImageType() {
        return imageType;
    }

    public ImageItem() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public String getImgBackOrig() {
        return imgBackOrig;
    }

    public String getImgBackThumb() {
        return imgBackThumb;
    }

    public String getImageFrontOrig() {
        return imageFrontOrig;
    }

    public String getImgFrontThumb() {
        return imgFrontThumb;
    }

    public String getImgName() {
        return imgName;
    }

    /**
     * Can return null when the JSON holds an explicit null for is_pro, when setIsPro was given
     * null, or when a parcel carried such a null.
     */
    public Boolean getIsPro() {
        return isPro;
    }

    public boolean isUrl() {
        return isUrl;
    }

    public void setDrawableIdAdjust(boolean drawableIdAdjust) {
        this.drawableIdAdjust = drawableIdAdjust;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImgBackOrig(String imgBackOrig) {
        this.imgBackOrig = imgBackOrig;
    }

    public void setImgBackThumb(String imgBackThumb) {
        this.imgBackThumb = imgBackThumb;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    /**
     * This order defines the layout the Parcel constructor reads back. A new field must go at the
     * same position on both sides, or the fields after it are cast to the wrong type.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeValue(isPro);
        parcel.writeValue(imgBackOrig);
        parcel.writeValue(imgBackThumb);
        parcel.writeValue(imgName);
        parcel.writeValue(isAddExtras);
        parcel.writeValue(imgFrontThumb);
        parcel.writeValue(imageFrontOrig);
        parcel.writeValue(isUrl);
        parcel.writeValue(drawable);
        parcel.writeValue(imageType);
        // Written last even though it is declared before drawable, so the constructor must also
        // read it last.
        parcel.writeValue(filterImage);

    }

    public void setIsPro(Boolean isPro) {
        this.isPro = isPro;
    }

    public void setIsUrl(boolean isUrl) {
        this.isUrl = isUrl;
    }
}
