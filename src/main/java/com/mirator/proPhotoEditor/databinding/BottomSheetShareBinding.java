/*
 * Gives typed references to the views of the bottom_sheet_share layout, including two lists, an
 * animation view and a status text. inflate builds the layout and passes its root to bind. bind
 * looks up eight children in a fixed order, takes shareCard from the root itself, and creates the
 * instance. If a child is missing, bind throws a NullPointerException naming the first absent id.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mirator.proPhotoEditor.R;

public final class BottomSheetShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton closeBtn;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View dragView;

  @NonNull
  public final TextView ivPreviewTitle;

  /**
   * Named as its id is spelled in the layout; renaming the field alone would leave bind looking up
   * the old id.
   */
  @NonNull
  public final RecyclerView recylerViewSaveAs;

  @NonNull
  public final RecyclerView rvShareOptions;

  @NonNull
  public final LottieAnimationView saveAnimation;

  @NonNull
  public final AppCompatTextView saveStatus;

  /**
   * The same object as rootView, obtained by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout shareCard;

  @NonNull
  public final View vLine;

  private BottomSheetShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton closeBtn, @NonNull View dragView, @NonNull TextView ivPreviewTitle,
      @NonNull RecyclerView recylerViewSaveAs, @NonNull RecyclerView rvShareOptions,
      @NonNull LottieAnimationView saveAnimation, @NonNull AppCompatTextView saveStatus,
      @NonNull ConstraintLayout shareCard, @NonNull View vLine) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.dragView = dragView;
    this.ivPreviewTitle = ivPreviewTitle;
    this.recylerViewSaveAs = recylerViewSaveAs;
    this.rvShareOptions = rvShareOptions;
    this.saveAnimation = saveAnimation;
    this.saveStatus = saveStatus;
    this.shareCard = shareCard;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; with a parent it still gets that parent's layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_share, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetShareBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.closeBtn;
      AppCompatButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dragView;
      View dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.ivPreviewTitle;
      TextView ivPreviewTitle = rootView.findViewById(id);
      if (ivPreviewTitle == null) {
        break missingId;
      }

      id = R.id.recylerViewSaveAs;
      RecyclerView recylerViewSaveAs = rootView.findViewById(id);
      if (recylerViewSaveAs == null) {
        break missingId;
      }

      id = R.id.rvShareOptions;
      RecyclerView rvShareOptions = rootView.findViewById(id);
      if (rvShareOptions == null) {
        break missingId;
      }

      id = R.id.saveAnimation;
      LottieAnimationView saveAnimation = rootView.findViewById(id);
      if (saveAnimation == null) {
        break missingId;
      }

      id = R.id.saveStatus;
      AppCompatTextView saveStatus = rootView.findViewById(id);
      if (saveStatus == null) {
        break missingId;
      }

      // Because this cast sits between the saveStatus and vLine checks, a root that is not a
      // ConstraintLayout fails with ClassCastException only after the first seven children have
      // been found.
      ConstraintLayout shareCard = (ConstraintLayout) rootView;

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as shareCard.
      return new BottomSheetShareBinding((ConstraintLayout) rootView, closeBtn, dragView,
          ivPreviewTitle, recylerViewSaveAs, rvShareOptions, saveAnimation, saveStatus, shareCard,
          vLine);
    }
    // Only the first miss is reported: with dragView and vLine both absent, the message names
    // dragView, which is checked second, while vLine is checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
