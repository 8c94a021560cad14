/*
 * Wraps the category array found under the key categories in data_config.json, and parcels it as a
 * single list whose entries are each written and rebuilt as Category objects.
 */
package vyro.networklibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryList implements Parcelable{

    public CategoryList() {
    }

    @Expose
    @SerializedName("categories")
    private List<Category> categories = new ArrayList<>();

    /**
     * readList appends into the list created by the field initializer, rebuilding each element
     * through Category.CREATOR, which is located with the given class loader.
     */
    public CategoryList(Parcel in) {
        in.readList(categories,Category.class.getClassLoader());
    }

    public static final Creator<CategoryList> CREATOR = new Creator<CategoryList>() {
        @Override
        public CategoryList createFromParcel(Parcel in) {
            return new CategoryList(in);
        }

        @Override
        public CategoryList[] newArray(int size) {
            return new CategoryList[size];
        }
    };

    public List<Category> getCategories() {
        return categories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must stay in step with the Parcel constructor, which reads back exactly one list.
        parcel.writeList(categories);
    }
}
