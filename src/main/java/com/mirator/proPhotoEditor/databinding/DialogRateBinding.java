/*
 * Gives typed references to the views of the dialog_rate layout: images, a rating bar, a button
 * and several text views, three of them AutofitTextView. inflate builds the layout and passes its
 * root to bind. bind looks up eight children in a fixed order and creates the instance. If a child
 * is missing, bind throws a NullPointerException naming the first absent id.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirator.proPhotoEditor.R;
import com.mirator.ratingBars.ComboRatingBar;

import me.grantland.widget.AutofitTextView;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  /**
   * Has the same declared type as thanksText and titleText, so the compiler cannot catch these
   * three being mixed up; each is told apart only by its id.
   */
  @NonNull
  public final AutofitTextView bestOptionText;

  /**
   * A custom rating widget; bind checks only that it exists.
   */
  @NonNull
  public final ComboRatingBar comboBar;

  @NonNull
  public final TextView dontShowText;

  @NonNull
  public final Button rateBtn;

  @NonNull
  public final ImageView smileyView;

  @NonNull
  public final AutofitTextView thanksText;

  @NonNull
  public final AutofitTextView titleText;

  private DialogRateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull AutofitTextView bestOptionText, @NonNull ComboRatingBar comboBar,
      @NonNull TextView dontShowText, @NonNull Button rateBtn, @NonNull ImageView smileyView,
      @NonNull AutofitTextView thanksText, @NonNull AutofitTextView titleText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.bestOptionText = bestOptionText;
    this.comboBar = comboBar;
    this.dontShowText = dontShowText;
    this.rateBtn = rateBtn;
    this.smileyView = smileyView;
    this.thanksText = thanksText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      // A NullPointerException is thrown here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // The checks run arrowImage, bestOptionText, comboBar, dontShowText, rateBtn, smileyView,
    // thanksText, titleText; the first absent one ends the block.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.bestOptionText;
      AutofitTextView bestOptionText = rootView.findViewById(id);
      if (bestOptionText == null) {
        break missingId;
      }

      id = R.id.comboBar;
      // The declared type must match the view in the layout; a different widget under this id
      // would fail with ClassCastException rather than be reported as missing.
      ComboRatingBar comboBar = rootView.findViewById(id);
      if (comboBar == null) {
        break missingId;
      }

      id = R.id.dontShowText;
      TextView dontShowText = rootView.findViewById(id);
      if (dontShowText == null) {
        break missingId;
      }

      id = R.id.rateBtn;
      Button rateBtn = rootView.findViewById(id);
      if (rateBtn == null) {
        break missingId;
      }

      id = R.id.smileyView;
      ImageView smileyView = rootView.findViewById(id);
      if (smileyView == null) {
        break missingId;
      }

      id = R.id.thanksText;
      AutofitTextView thanksText = rootView.findViewById(id);
      if (thanksText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AutofitTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new DialogRateBinding((ConstraintLayout) rootView, arrowImage, bestOptionText,
          comboBar, dontShowText, rateBtn, smileyView, thanksText, titleText);
    }
    // Only the first miss is reported: with rateBtn and titleText both absent, the message names
    // rateBtn, which is checked fifth, while titleText is checked eighth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
