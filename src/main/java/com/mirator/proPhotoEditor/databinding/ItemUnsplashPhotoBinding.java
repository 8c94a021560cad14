/*
 * Binds a photo item layout: a ConstraintLayout root holding a downView container, an aspect-ratio
 * image view, a message text and a progress bar. Both inflate overloads feed bind. bind looks up
 * four children in order and returns a binding holding all of them, or throws naming the first one
 * it cannot find.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;

public final class ItemUnsplashPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout downView;

  @NonNull
  public final AspectRatioImageView itemPhotoIv;

  @NonNull
  public final TextView pMessage;

  @NonNull
  public final ProgressBar progress;

  private ItemUnsplashPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout downView, @NonNull AspectRatioImageView itemPhotoIv,
      @NonNull TextView pMessage, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.downView = downView;
    this.itemPhotoIv = itemPhotoIv;
    this.pMessage = pMessage;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnsplashPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnsplashPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(2131558487, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnsplashPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each break leaves id at the failing lookup's value and skips the constructor. For example,
    // if pMessage is absent, progress is never searched and the message names pMessage's resource.
    missingId: {
      id = 2131362007;
      ConstraintLayout downView = rootView.findViewById(id);
      if (downView == null) {
        break missingId;
      }

      id = 2131362145;
      AspectRatioImageView itemPhotoIv = rootView.findViewById(id);
      if (itemPhotoIv == null) {
        break missingId;
      }

      id = 2131362413;
      TextView pMessage = rootView.findViewById(id);
      if (pMessage == null) {
        break missingId;
      }

      id = 2131362437;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemUnsplashPhotoBinding((ConstraintLayout) rootView, downView, itemPhotoIv,
          pMessage, progress);
    }
    // Reached only after a break. The recorded id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
