/*
 * Abstract binding for the fragment_album_list layout, exposing its RecyclerView and a bindable
 * GalleryViewModel variable. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_album_list. Both bind overloads pass that same layout id to the base bind
 * call, so the concrete instance is chosen by the mapper's tag check.
 */
package ai.prinolix.gallery.databinding;

import ai.prinolix.gallery.presentation.viewmodels.GalleryViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAlbumListBinding extends ViewDataBinding {
  @Bindable
  public GalleryViewModel mViewModel;

  @NonNull
  public final RecyclerView rvMedia;

  /**
   * Subclasses pass the already located RecyclerView; _localFieldCount is the number of observable
   * slots the subclass tracks.
   */
  public FragmentAlbumListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMedia = rvMedia;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable GalleryViewModel viewModel);

  @Nullable
  public GalleryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAlbumListBinding>inflateInternal(inflater, ai.prinolix.gallery.R.layout.fragment_album_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return ViewDataBinding.<FragmentAlbumListBinding>inflateInternal(inflater, ai.prinolix.gallery.R.layout.fragment_album_list, null, false, component);
  }

  public static FragmentAlbumListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlbumListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the mapper built a FragmentAlbumListBinding; a view whose tag
    // differs from "layout/fragment_album_list_0" makes the mapper throw instead.
    return (FragmentAlbumListBinding)bind(component, view, ai.prinolix.gallery.R.layout.fragment_album_list);
  }
}
