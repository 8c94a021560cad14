/*
 * Declares the abstract data-binding class for a layout holding one image view, which
 * ItemPsFeatureBindingImpl extends with its dirty-flag bookkeeping. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in ViewDataBinding.bind. Every path
 * passes the same layout id, and the default component is substituted when the caller supplies
 * none.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPsFeatureBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes
   * zero.
   */
  public ItemPsFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public final ImageView image;

  @NonNull
  public static ItemPsFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPsFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPsFeatureBinding>inflateInternal(inflater, 2131558494, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPsFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPsFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPsFeatureBinding>inflateInternal(inflater, 2131558494, null, false, component);
  }

  public static ItemPsFeatureBinding bind(@NonNull View view) {
    // Looks up the binding for a view inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPsFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPsFeatureBinding)bind(component, view, 2131558494);
  }
}
