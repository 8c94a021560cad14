/*
 * Maps data binding layouts to their binding classes. getDataBinder turns a layout resource id
 * into a local constant, checks the root view's tag against the expected layout tag, and builds
 * FdPsfeatureBindingImpl or ItemPsFeatureBindingImpl. getLayoutId goes the other way, from tag to
 * resource id. convertBrIdToString names binding variables by their id. Unknown ids or tags give
 * null or 0, and collectDependencies lists two further mappers.
 */
package com.mirator.proPhotoEditor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirator.proPhotoEditor.databinding.FdPsfeatureBindingImpl;
import com.mirator.proPhotoEditor.databinding.ItemPsFeatureBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats 0 as a layout it does not handle.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
    private static final int LAYOUT_FDPSFEATURE = 1;
    private static final int LAYOUT_ITEMPSFEATURE = 2;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558457, LAYOUT_FDPSFEATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558494, LAYOUT_ITEMPSFEATURE);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new ai.prinolix.gallery.DataBinderMapperImpl());
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For example, an id not put in the static block gives 0, skips the switch and returns
        // null.
        if(localizedLayoutId > 0) {
            // A layout this mapper knows must carry a tag. Without one, a RuntimeException is
            // thrown instead of returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FDPSFEATURE: {
                    // The tag must match exactly. Any other tag for this layout raises
                    // IllegalArgumentException naming the received tag.
                    if ("layout/fd_psfeature_0".equals(tag)) {
                        return new FdPsfeatureBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fd_psfeature is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPSFEATURE: {
                    if ("layout/item_ps_feature_0".equals(tag)) {
                        return new ItemPsFeatureBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_ps_feature is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty view array returns null before any lookup is done.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A tag missing from the map gives 0, the same result as a null tag.
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class InnerBrLookup {
        /**
         * Maps binding variable ids 0 to 6 to their names. An id outside this range gives null
         * from SparseArray.get.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(7);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "albumUI");
            sKeys.put(2, "clickListener");
            sKeys.put(3, "item");
            sKeys.put(4, "selectedAlbum");
            sKeys.put(5, "uiSettings");
            sKeys.put(6, "viewModel");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Maps a tag to its layout resource id, the inverse of the lookup getDataBinder uses.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/fd_psfeature_0", 2131558457);
            sKeys.put("layout/item_ps_feature_0", 2131558494);
        }
    }
}
