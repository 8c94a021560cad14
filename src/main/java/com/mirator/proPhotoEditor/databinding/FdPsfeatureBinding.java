/*
 * Exposes the seven views of the fd_psfeature layout as typed, non-null fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in the data binding library: inflateInternal for new views, bind for existing ones. The
 * library then builds the concrete subclass, which finds the views and passes them into this
 * constructor. Overloads without a component argument fill in DataBindingUtil's default component,
 * so callers normally use those.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mirator.proPhotoEditor.R;

public abstract class FdPsfeatureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView crossImg;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final ViewPager2 featureViewPager;

  @NonNull
  public final AppCompatButton getPsAppBtn;

  @NonNull
  public final ImageView imageContainerView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final TabLayout tlIndicator;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observable objects it must track for this layout.
   */
  public FdPsfeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView crossImg, AppCompatTextView descriptionView, ViewPager2 featureViewPager,
      AppCompatButton getPsAppBtn, ImageView imageContainerView, AppCompatTextView titleView,
      TabLayout tlIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossImg = crossImg;
    this.descriptionView = descriptionView;
    this.featureViewPager = featureViewPager;
    this.getPsAppBtn = getPsAppBtn;
    this.imageContainerView = imageContainerView;
    this.titleView = titleView;
    this.tlIndicator = tlIndicator;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout parameters
   * from a container; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FdPsfeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root argument supplies layout parameters for the inflated view, and attachToRoot decides
   * whether the view is also added to it.
   */
  @NonNull
  public static FdPsfeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id fixes which layout inflateInternal inflates and which binding class it builds,
   * so the result can be cast to this type.
   */
  @NonNull
  @Deprecated
  public static FdPsfeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FdPsfeatureBinding>inflateInternal(inflater, R.layout.fd_psfeature, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with no parent and no attaching, but with an explicit
   * component.
   */
  @NonNull
  @Deprecated
  public static FdPsfeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FdPsfeatureBinding>inflateInternal(inflater, R.layout.fd_psfeature, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fd_psfeature instead of inflating a new one.
   */
  public static FdPsfeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FdPsfeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind selects the binding class by the fd_psfeature layout id; the
    // view must come from that layout.
    return (FdPsfeatureBinding)bind(component, view, R.layout.fd_psfeature);
  }
}
