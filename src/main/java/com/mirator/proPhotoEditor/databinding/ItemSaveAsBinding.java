/*
 * Binds a save-option item layout: a ConstraintLayout root holding an image, a premium icon, a
 * loading spinner and two text views. Both inflate overloads feed bind. bind looks up five
 * children in order and uses the root itself as saveCard. It returns a full binding or throws
 * naming the first missing child.
 */
package com.mirator.proPhotoEditor.databinding;

import ai.prinolix.gallery.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSaveAsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ConstraintLayout saveCard;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemSaveAsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivPremium, @NonNull ProgressBar loadingSpinner,
      @NonNull ConstraintLayout saveCard, @NonNull AppCompatTextView saveText,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivPremium = ivPremium;
    this.loadingSpinner = loadingSpinner;
    this.saveCard = saveCard;
    this.saveText = saveText;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaveAsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaveAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(2131558495, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveAsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break leaves id at the failing lookup's value and skips the constructor. For example, if
    // loadingSpinner is absent, saveText and tvName are never searched and the message names the
    // spinner's resource.
    missingId: {
      // Uses a named resource constant rather than a literal; id is recorded the same way.
      id = R.id.ivImage;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = 2131362154;
      AppCompatImageView ivPremium = rootView.findViewById(id);
      if (ivPremium == null) {
        break missingId;
      }

      id = 2131362177;
      ProgressBar loadingSpinner = rootView.findViewById(id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // saveCard is the root itself, not a lookup, so it cannot fail and leaves id unchanged. If
      // saveText fails next, id already holds saveText's value. The cast throws ClassCastException
      // for a non-ConstraintLayout root.
      ConstraintLayout saveCard = (ConstraintLayout) rootView;

      id = 2131362482;
      AppCompatTextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = 2131362633;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and saveCard are the same object here.
      return new ItemSaveAsBinding((ConstraintLayout) rootView, ivImage, ivPremium, loadingSpinner,
          saveCard, saveText, tvName);
    }
    // Converts the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
