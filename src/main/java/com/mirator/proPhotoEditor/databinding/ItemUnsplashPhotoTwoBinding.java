/*
 * Looks up five child views of a card layout once and keeps them in final fields, so callers reach
 * them without further searches. Both inflate overloads build R.layout.item_unsplash_photo_two and
 * hand the tree to bind, which checks each required ID in a fixed order and either builds the
 * holder or throws.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;
import com.mirator.proPhotoEditor.R;

public final class ItemUnsplashPhotoTwoBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given view to CardView, so a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout downView;

  @NonNull
  public final AspectRatioImageView itemPhotoIv;

  @NonNull
  public final TextView pMessage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView thumbName;

  private ItemUnsplashPhotoTwoBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout downView, @NonNull AspectRatioImageView itemPhotoIv,
      @NonNull TextView pMessage, @NonNull ProgressBar progress, @NonNull TextView thumbName) {
    this.rootView = rootView;
    this.downView = downView;
    this.itemPhotoIv = itemPhotoIv;
    this.pMessage = pMessage;
    this.progress = progress;
    this.thumbName = thumbName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnsplashPhotoTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnsplashPhotoTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent's layout params while leaving attaching to the
    // step below; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_unsplash_photo_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnsplashPhotoTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view; if down_view is found but item_photo_iv is not, the exception reports
    // item_photo_iv.
    missingId: {
      id = R.id.down_view;
      ConstraintLayout downView = rootView.findViewById(id);
      if (downView == null) {
        break missingId;
      }

      id = R.id.item_photo_iv;
      AspectRatioImageView itemPhotoIv = rootView.findViewById(id);
      if (itemPhotoIv == null) {
        break missingId;
      }

      id = R.id.p_message;
      TextView pMessage = rootView.findViewById(id);
      if (pMessage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.thumb_name;
      TextView thumbName = rootView.findViewById(id);
      if (thumbName == null) {
        break missingId;
      }

      return new ItemUnsplashPhotoTwoBinding((CardView) rootView, downView, itemPhotoIv, pMessage,
          progress, thumbName);
    }
    // getResourceName turns the integer ID into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
