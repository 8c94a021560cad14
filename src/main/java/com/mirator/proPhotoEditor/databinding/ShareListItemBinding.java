/*
 * Binds a layout made of a single AppCompatImageView. bind needs no id lookups, so it can never
 * raise the missing-view error that the other bindings use.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.mirator.proPhotoEditor.R;

public final class ShareListItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView featureThumb;

  private ShareListItemBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView featureThumb) {
    this.rootView = rootView;
    this.featureThumb = featureThumb;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps root as the inflated image view. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.share_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareListItemBinding bind(@NonNull View rootView) {
    // With no findViewById call here to fail on, a null rootView would otherwise pass both casts,
    // since casting null succeeds, and produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // featureThumb and rootView are the same view. A root of any other type throws
    // ClassCastException here.
    AppCompatImageView featureThumb = (AppCompatImageView) rootView;

    return new ShareListItemBinding((AppCompatImageView) rootView, featureThumb);
  }
}
