/*
 * Concrete binding that pushes GalleryViewModel.albums into the RecyclerView through
 * AlbumAdaptersKt.setRecyclerViewAlbumResources. Setting the view model, or a change in the
 * observed albums LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the flags under the lock, re-registers the observer on the current albums
 * LiveData and calls the adapter with its value. Flag 0 is the albums LiveData, flag 1 the view
 * model and flag 2 invalidate-all.
 */
package ai.prinolix.gallery.databinding;

import ai.prinolix.gallery.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentAlbumListBindingImpl extends FragmentAlbumListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public FragmentAlbumListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects a single view into bindings[0], which is the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentAlbumListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives one observer slot, slot 0, used for the albums LiveData.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );
    this.rvMedia.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces, rather than ORs, all bits with just the invalidate-all bit; because
        // executeBindings tests against 0x7, that bit alone reruns every binding.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel (6) is accepted; any other id, e.g. BR.uiSettings (5), returns false and
    // changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((ai.prinolix.gallery.presentation.viewmodels.GalleryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ai.prinolix.gallery.presentation.viewmodels.GalleryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelAlbums((androidx.lifecycle.LiveData<ai.prinolix.gallery.utils.Resource<java.util.List<ai.prinolix.gallery.presentation.models.AlbumUIModel>>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelAlbums(androidx.lifecycle.LiveData<ai.prinolix.gallery.utils.Resource<java.util.List<ai.prinolix.gallery.presentation.models.AlbumUIModel>>> ViewModelAlbums, int fieldId) {
    // Only whole-value notifications (BR._all, 0) set flag 0; other field ids are ignored and
    // report no change.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset under the lock, so flags set by another thread during binding survive
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<ai.prinolix.gallery.utils.Resource<java.util.List<ai.prinolix.gallery.presentation.models.AlbumUIModel>>> viewModelAlbums = null;
    ai.prinolix.gallery.presentation.viewmodels.GalleryViewModel viewModel = mViewModel;
    ai.prinolix.gallery.utils.Resource<java.util.List<ai.prinolix.gallery.presentation.models.AlbumUIModel>> viewModelAlbumsGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.albums
                    viewModelAlbums = viewModel.getAlbums();
                }
                // Moves observer slot 0 onto the current albums LiveData, or leaves it unobserved
                // when the view model is null, so a replaced view model stops feeding its old
                // data.
                updateLiveDataRegistration(0, viewModelAlbums);


                if (viewModelAlbums != null) {
                    // read viewModel.albums.getValue()
                    viewModelAlbumsGetValue = viewModelAlbums.getValue();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Runs on any dirty flag; with a null view model both the value and the view model passed
        // are null.
        ai.prinolix.gallery.presentation.albums.binding.AlbumAdaptersKt.setRecyclerViewAlbumResources(this.rvMedia, viewModelAlbumsGetValue, viewModel);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.albums
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
