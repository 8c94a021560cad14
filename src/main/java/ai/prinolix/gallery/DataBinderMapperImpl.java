/*
 * Maps this module's four layout resources and their root-view tags to binding classes, and maps
 * bindable ids back to names. A layout resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local constant. The root view's tag is then checked
 * against the expected tag string before the matching binding is constructed. getLayoutId goes the
 * other way, from a tag string to a layout resource id, through InnerLayoutIdLookup. All tables
 * are static and filled once in static initializers.
 */
package ai.prinolix.gallery;

import ai.prinolix.gallery.databinding.FragmentAlbumListBindingImpl;
import ai.prinolix.gallery.databinding.FragmentGalleryBindingImpl;
import ai.prinolix.gallery.databinding.ItemAlbumBindingImpl;
import ai.prinolix.gallery.databinding.ItemMediaBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not
   * one of these layouts".
   */
  private static final int LAYOUT_FRAGMENTALBUMLIST = 1;

  private static final int LAYOUT_FRAGMENTGALLERY = 2;

  private static final int LAYOUT_ITEMALBUM = 3;

  private static final int LAYOUT_ITEMMEDIA = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.prinolix.gallery.R.layout.fragment_album_list, LAYOUT_FRAGMENTALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.prinolix.gallery.R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.prinolix.gallery.R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.prinolix.gallery.R.layout.item_media, LAYOUT_ITEMMEDIA);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The single dependency is the androidx base adapters mapper, and the list is sized for
    // exactly that one entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the name for a BR id, e.g. 4 gives "selectedAlbum"; ids outside 0..6 give null
    // because SparseArray.get returns null when a key is absent.
    return BrIdLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids yield 0 here and fall through to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched, so for any known layout a tagless root throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTALBUMLIST: {
          // The tag must be exactly "layout/fragment_album_list_0"; any other non-null tag throws
          // IllegalArgumentException rather than returning null.
          if ("layout/fragment_album_list_0".equals(tag)) {
            return new FragmentAlbumListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERY: {
          if ("layout/fragment_gallery_0".equals(tag)) {
            return new FragmentGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUM: {
          if ("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIA: {
          if ("layout/item_media_0".equals(tag)) {
            return new ItemMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload returns null on every path; for a known layout it only verifies that the first
    // view carries a tag, and throws when it does not.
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
    // Null or unrecognised tags give 0, e.g. "layout/item_media_0" gives R.layout.item_media while
    // "layout/item_media_1" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Tag string to layout resource id, the reverse of the tag checks in getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_album_list_0", ai.prinolix.gallery.R.layout.fragment_album_list);
      sKeys.put("layout/fragment_gallery_0", ai.prinolix.gallery.R.layout.fragment_gallery);
      sKeys.put("layout/item_album_0", ai.prinolix.gallery.R.layout.item_album);
      sKeys.put("layout/item_media_0", ai.prinolix.gallery.R.layout.item_media);
    }
  }

  /**
   * Index-to-name table read by convertBrIdToString, listing the same ids as the constants in BR.
   */
  public static class BrIdLookup {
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
}
