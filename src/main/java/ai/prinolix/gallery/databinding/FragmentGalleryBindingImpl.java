/*
 * Concrete binding for the gallery screen that observes three LiveData values of GalleryViewModel
 * plus the GalleryUISettings variable, and pushes them into the button, progress indicator and
 * RecyclerView through GalleryAdaptersKt functions. Each source owns one bit of mDirtyFlags (see
 * the flag mapping at the end). Setters and LiveData callbacks OR in their bit and request a
 * rebind. executeBindings takes and clears the flags, then re-reads only the values whose masks
 * overlap them. Clicks on the back-to-top button go through a callback object to
 * _internalCallbackOnClick, which calls scrollToTop on the current view model.
 */
package ai.prinolix.gallery.databinding;

import ai.prinolix.gallery.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentGalleryBindingImpl extends FragmentGalleryBinding implements ai.prinolix.gallery.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Click listener wrapper with source id 1, attached to backToTop only on an invalidate-all pass.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  public FragmentGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills four slots: 0 the root ConstraintLayout, 1 the indicator, 2 the
    // RecyclerView, 3 the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local field slots: 0 scrollToTopOfMedia, 1 showScrollToTopOfMedia and 2
    // selectedAlbumMedia, matching onFieldChange.
    super(bindingComponent, root, 3
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.backToTop.setTag(null);
    this.loader.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rvMedia.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ai.prinolix.gallery.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets the flags to the invalidate-all bit alone; every mask tested in executeBindings
        // includes 0x20, so all bindings run.
        mDirtyFlags = 0x20L;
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
    // Accepts BR.uiSettings (5) and BR.viewModel (6); any other id, e.g. BR.item (3), returns
    // false.
    boolean variableSet = true;
    if (BR.uiSettings == variableId) {
      setUiSettings((ai.prinolix.gallery.factories.GalleryUISettings) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((ai.prinolix.gallery.presentation.viewmodels.GalleryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUiSettings(@Nullable ai.prinolix.gallery.factories.GalleryUISettings UiSettings) {
    this.mUiSettings = UiSettings;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.uiSettings);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable ai.prinolix.gallery.presentation.viewmodels.GalleryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls in executeBindings; unknown slots
    // report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelScrollToTopOfMedia((androidx.lifecycle.LiveData<ai.prinolix.gallery.utils.Event<java.lang.Boolean>>) object, fieldId);
      case 1 :
        return onChangeViewModelShowScrollToTopOfMedia((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelSelectedAlbumMedia((androidx.lifecycle.LiveData<java.util.List<ai.prinolix.gallery.data.models.Media>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelScrollToTopOfMedia(androidx.lifecycle.LiveData<ai.prinolix.gallery.utils.Event<java.lang.Boolean>> ViewModelScrollToTopOfMedia, int fieldId) {
    // Only whole-value changes (BR._all) set flag 0; any other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelShowScrollToTopOfMedia(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowScrollToTopOfMedia, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelectedAlbumMedia(androidx.lifecycle.LiveData<java.util.List<ai.prinolix.gallery.data.models.Media>> ViewModelSelectedAlbumMedia, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are snapshotted and zeroed under the lock, so bits set during the pass are kept for
      // the next one.
      mDirtyFlags = 0;
    }
    // Defaults used when a source is null: 0 for the two ints and null for each LiveData and
    // value, all passed on to the adapters unchanged.
    int uiSettingsGetMediaGridSidesPaddingPx = 0;
    androidx.lifecycle.LiveData<ai.prinolix.gallery.utils.Event<java.lang.Boolean>> viewModelScrollToTopOfMedia = null;
    ai.prinolix.gallery.utils.Event<java.lang.Boolean> viewModelScrollToTopOfMediaGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowScrollToTopOfMedia = null;
    java.lang.Boolean viewModelShowScrollToTopOfMediaGetValue = null;
    ai.prinolix.gallery.presentation.viewmodels.GalleryViewModel viewModel = mViewModel;
    ai.prinolix.gallery.factories.GalleryUISettings uiSettings = mUiSettings;
    androidx.lifecycle.LiveData<java.util.List<ai.prinolix.gallery.data.models.Media>> viewModelSelectedAlbumMedia = null;
    int uiSettingsGetMediaGridColumnCount = 0;
    java.util.List<ai.prinolix.gallery.data.models.Media> viewModelSelectedAlbumMediaGetValue = null;

    if ((dirtyFlags & 0x3fL) != 0) {


        // read ViewModel.scrollToTopOfMedia.value
        if ((dirtyFlags & 0x31L) != 0) {

                // Mask 0x31 covers scrollToTopOfMedia, viewModel or invalidate-all; a new view
                // model must be re-read because its LiveData may differ.
                if (viewModel != null) {
                    // read ViewModel.scrollToTopOfMedia
                    viewModelScrollToTopOfMedia = viewModel.getScrollToTopOfMedia();
                }
                // Points slot 0 at the current LiveData and drops the observer on any previous
                // one; null leaves the slot unobserved.
                updateLiveDataRegistration(0, viewModelScrollToTopOfMedia);


                if (viewModelScrollToTopOfMedia != null) {
                    // read ViewModel.scrollToTopOfMedia.value
                    viewModelScrollToTopOfMediaGetValue = viewModelScrollToTopOfMedia.getValue();
                }
        }
        // read ViewModel.showScrollToTopOfMedia.value
        if ((dirtyFlags & 0x32L) != 0) {

                // Mask 0x32 covers showScrollToTopOfMedia, viewModel or invalidate-all.
                if (viewModel != null) {
                    // read ViewModel.showScrollToTopOfMedia
                    viewModelShowScrollToTopOfMedia = viewModel.getShowScrollToTopOfMedia();
                }
                updateLiveDataRegistration(1, viewModelShowScrollToTopOfMedia);


                if (viewModelShowScrollToTopOfMedia != null) {
                    // read ViewModel.showScrollToTopOfMedia.value
                    viewModelShowScrollToTopOfMediaGetValue = viewModelShowScrollToTopOfMedia.getValue();
                }
        }

        if ((dirtyFlags & 0x3cL) != 0) {



                // Mask 0x3c also includes uiSettings (0x8), because setRecyclerViewMediaItems
                // needs the media list whenever settings change; e.g. flags 0x8 alone re-read the
                // list here.
                if (viewModel != null) {
                    // read ViewModel.selectedAlbumMedia
                    viewModelSelectedAlbumMedia = viewModel.getSelectedAlbumMedia();
                }
                updateLiveDataRegistration(2, viewModelSelectedAlbumMedia);


                if (viewModelSelectedAlbumMedia != null) {
                    // read ViewModel.selectedAlbumMedia.value
                    viewModelSelectedAlbumMediaGetValue = viewModelSelectedAlbumMedia.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x28L) != 0) {


        // Mask 0x28 covers uiSettings or invalidate-all; a null settings object leaves both values
        // at 0, which still reach the two setup calls.
        if (uiSettings != null) {
            // read uiSettings.mediaGridSidesPaddingPx
            uiSettingsGetMediaGridSidesPaddingPx = uiSettings.getMediaGridSidesPaddingPx();
            // read uiSettings.mediaGridColumnCount
            uiSettingsGetMediaGridColumnCount = uiSettings.getMediaGridColumnCount();
        }
    }
    if ((dirtyFlags & 0x20L) != 0) {

        // Only invalidate-all (0x20) sets the listener; the callback reads mViewModel at click
        // time, so a later setViewModel needs no reattachment.
        this.backToTop.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        // A null view model or LiveData passes null as the Boolean.
        ai.prinolix.gallery.presentation.gallery.binding.GalleryAdaptersKt.showBackToTop(this.backToTop, viewModelShowScrollToTopOfMediaGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        // Loader state follows the media list (mask 0x34: media, viewModel, invalidate-all) and
        // receives null when no list is set.
        ai.prinolix.gallery.presentation.gallery.binding.GalleryAdaptersKt.showMediaLoading(this.loader, viewModelSelectedAlbumMediaGetValue);
    }
    if ((dirtyFlags & 0x28L) != 0) {

        // Column count and side padding are applied together whenever uiSettings changes; e.g.
        // flags 0x8 run these two calls but not the loader or back-to-top updates.
        ai.prinolix.gallery.presentation.gallery.binding.GalleryAdaptersKt.setupGalleryRecyclerLayoutManager(this.rvMedia, uiSettingsGetMediaGridColumnCount);
        ai.prinolix.gallery.presentation.gallery.binding.GalleryAdaptersKt.setupGalleryRecyclerUiSettings(this.rvMedia, uiSettingsGetMediaGridSidesPaddingPx);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        // Scroll handling depends only on the view model itself (mask 0x30), so LiveData changes
        // do not reinstall it.
        ai.prinolix.gallery.presentation.gallery.binding.GalleryAdaptersKt.onMediaListScrolled(this.rvMedia, viewModel);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // Runs when the scroll event LiveData, the view model or everything is dirty.
        ai.prinolix.gallery.presentation.gallery.binding.GalleryAdaptersKt.onScrollToTopOfMedia(this.rvMedia, viewModelScrollToTopOfMediaGetValue);
    }
    if ((dirtyFlags & 0x3cL) != 0) {

        // Receives the list, the view model and the settings; any of the four bits 0x4, 0x8, 0x10
        // or 0x20 reruns it.
        ai.prinolix.gallery.presentation.gallery.binding.GalleryAdaptersKt.setRecyclerViewMediaItems(this.rvMedia, viewModelSelectedAlbumMediaGetValue, viewModel, uiSettings);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    ai.prinolix.gallery.presentation.viewmodels.GalleryViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // sourceId is ignored because this class creates only the callback with id 1; nothing happens
    // while no view model is set.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



        viewModel.scrollToTop();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.scrollToTopOfMedia
      flag 1 (0x2L): viewModel.showScrollToTopOfMedia
      flag 2 (0x4L): viewModel.selectedAlbumMedia
      flag 3 (0x8L): uiSettings
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): invalidate all
    flag mapping end*/
}
