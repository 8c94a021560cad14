/*
 * Gives typed references to the views of the adapter_purchase layout, whose root is a
 * RelativeLayout. inflate builds the layout and hands its root to bind. bind looks up the image
 * and text children, takes rowParentLayout from the root itself, and creates the instance. If a
 * child is missing, bind throws a NullPointerException naming the absent id.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirator.proPhotoEditor.R;

public final class AdapterPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFilters;

  /**
   * The same object as the root; bind gets it by casting, not by looking up an id.
   */
  @NonNull
  public final RelativeLayout rowParentLayout;

  @NonNull
  public final TextView thumbName;

  private AdapterPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFilters, @NonNull RelativeLayout rowParentLayout,
      @NonNull TextView thumbName) {
    this.rootView = rootView;
    this.imgFilters = imgFilters;
    this.rowParentLayout = rowParentLayout;
    this.thumbName = thumbName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root gets layout params from that parent without
    // being added to it.
    View root = inflater.inflate(R.layout.adapter_purchase, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPurchaseBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.imgFilters;
      ImageView imgFilters = rootView.findViewById(id);
      if (imgFilters == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException, after imgFilters is found and before thumbName is checked.
      RelativeLayout rowParentLayout = (RelativeLayout) rootView;

      id = R.id.thumbName;
      TextView thumbName = rootView.findViewById(id);
      if (thumbName == null) {
        break missingId;
      }

      return new AdapterPurchaseBinding((RelativeLayout) rootView, imgFilters, rowParentLayout,
          thumbName);
    }
    // id is imgFilters or thumbName, whichever was checked first and found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
