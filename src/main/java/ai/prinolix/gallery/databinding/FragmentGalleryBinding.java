/*
 * Abstract binding for the fragment_gallery layout, holding its back-to-top button, progress
 * indicator and RecyclerView plus two bindable variables, GalleryUISettings and GalleryViewModel.
 * The setters are abstract; FragmentGalleryBindingImpl stores each value, marks it dirty and
 * schedules a rebind. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_gallery. The bind overloads hand that id to the base bind call so the mapper
 * can check the root tag.
 */
package ai.prinolix.gallery.databinding;

import ai.prinolix.gallery.factories.GalleryUISettings;
import ai.prinolix.gallery.presentation.viewmodels.GalleryViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class FragmentGalleryBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backToTop;

  @NonNull
  public final CircularProgressIndicator loader;

  @NonNull
  public final RecyclerView rvMedia;

  @Bindable
  public GalleryUISettings mUiSettings;

  @Bindable
  public GalleryViewModel mViewModel;

  /**
   * Views arrive already located by the subclass's mapBindings call, in the order button,
   * indicator, RecyclerView.
   */
  public FragmentGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton backToTop, CircularProgressIndicator loader, RecyclerView rvMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToTop = backToTop;
    this.loader = loader;
    this.rvMedia = rvMedia;
  }

  /**
   * Implemented by the subclass, which sets dirty bit 0x8 and requests a rebind.
   */
  public abstract void setUiSettings(@Nullable GalleryUISettings uiSettings);

  @Nullable
  public GalleryUISettings getUiSettings() {
    return mUiSettings;
  }

  public abstract void setViewModel(@Nullable GalleryViewModel viewModel);

  @Nullable
  public GalleryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, ai.prinolix.gallery.R.layout.fragment_gallery, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller adds the root view.
    return ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, ai.prinolix.gallery.R.layout.fragment_gallery, null, false, component);
  }

  public static FragmentGalleryBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws when the tag is not "layout/fragment_gallery_0", and a tagless view throws
    // a RuntimeException.
    return (FragmentGalleryBinding)bind(component, view, ai.prinolix.gallery.R.layout.fragment_gallery);
  }
}
