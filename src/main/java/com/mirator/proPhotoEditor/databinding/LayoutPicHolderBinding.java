/*
 * Holds direct references to the three views of a card layout: a container, an aspect-ratio image
 * and a progress bar. inflate builds R.layout.layout_pic_holder and passes it to bind, which
 * checks the IDs in order and returns the holder only when all three are found.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;
import com.mirator.proPhotoEditor.R;

public final class LayoutPicHolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout downView;

  @NonNull
  public final AspectRatioImageView ivPicImage;

  @NonNull
  public final ProgressBar progress;

  private LayoutPicHolderBinding(@NonNull CardView rootView, @NonNull ConstraintLayout downView,
      @NonNull AspectRatioImageView ivPicImage, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.downView = downView;
    this.ivPicImage = ivPicImage;
    this.progress = progress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPicHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPicHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView ends the same as attaching directly,
    // and parent's layout params are still applied; with attachToParent true the parent must not
    // be null.
    View root = inflater.inflate(R.layout.layout_pic_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPicHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches rootView and its descendants; the first null breaks out with id still
    // holding the ID being searched, and nothing after it is checked.
    missingId: {
      id = R.id.down_view;
      ConstraintLayout downView = rootView.findViewById(id);
      if (downView == null) {
        break missingId;
      }

      id = R.id.iv_pic_image;
      AspectRatioImageView ivPicImage = rootView.findViewById(id);
      if (ivPicImage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView and throws ClassCastException otherwise.
      return new LayoutPicHolderBinding((CardView) rootView, downView, ivPicImage, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
