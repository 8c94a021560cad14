/*
 * Binds one category item layout, whose root is a CardView, to typed fields for its three images,
 * a ShadowLayout wrapper, a ConstraintLayout, a FrameLayout and a ProgressBar. The root itself is
 * also exposed as a field, so only six children are looked up by id. The parent-taking inflate
 * lets a container supply layout params while attaching stays optional. bind checks the six ids in
 * order and throws with the first absent one.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.helpers.ShadowLayout;

public final class NewRecyclerCategoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView. bind assigns the root CardView to both, so the card is reachable
   * through this field or through getRoot.
   */
  @NonNull
  public final CardView cateItemConst;

  @NonNull
  public final ImageView cateItemView;

  @NonNull
  public final ImageView cateNewIV;

  @NonNull
  public final ImageView catePremiumIV;

  @NonNull
  public final ShadowLayout crownBtnWrapper;

  @NonNull
  public final ConstraintLayout downView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private; bind is the only caller and has already confirmed that each child is present.
   */
  private NewRecyclerCategoryItemBinding(@NonNull CardView rootView,
      @NonNull CardView cateItemConst, @NonNull ImageView cateItemView,
      @NonNull ImageView cateNewIV, @NonNull ImageView catePremiumIV,
      @NonNull ShadowLayout crownBtnWrapper, @NonNull ConstraintLayout downView,
      @NonNull FrameLayout frame, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.cateItemConst = cateItemConst;
    this.cateItemView = cateItemView;
    this.cateNewIV = cateNewIV;
    this.catePremiumIV = catePremiumIV;
    this.crownBtnWrapper = crownBtnWrapper;
    this.downView = downView;
    this.frame = frame;
    this.progress = progress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRecyclerCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the item without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRecyclerCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the inflated CardView, not the parent. When attachToParent is
    // true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.new_recycler_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRecyclerCategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The root fills cateItemConst with no lookup, so this cast is its only check. A root that
      // is not a CardView throws ClassCastException before any id is searched.
      CardView cateItemConst = (CardView) rootView;

      id = R.id.cate_item_view;
      ImageView cateItemView = rootView.findViewById(id);
      if (cateItemView == null) {
        break missingId;
      }

      id = R.id.cate_new_IV;
      ImageView cateNewIV = rootView.findViewById(id);
      if (cateNewIV == null) {
        break missingId;
      }

      id = R.id.cate_premium_IV;
      ImageView catePremiumIV = rootView.findViewById(id);
      if (catePremiumIV == null) {
        break missingId;
      }

      id = R.id.crown_btn_wrapper;
      // ShadowLayout is the app's own helper class, and the view under crown_btn_wrapper must be
      // that class or the assignment throws ClassCastException.
      ShadowLayout crownBtnWrapper = rootView.findViewById(id);
      if (crownBtnWrapper == null) {
        break missingId;
      }

      id = R.id.down_view;
      ConstraintLayout downView = rootView.findViewById(id);
      if (downView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      // progress is checked last, so a layout lacking only it passes every other lookup before
      // breaking out with id set to R.id.progress.
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The same CardView is passed twice, once as the root and once as cateItemConst.
      return new NewRecyclerCategoryItemBinding((CardView) rootView, cateItemConst, cateItemView,
          cateNewIV, catePremiumIV, crownBtnWrapper, downView, frame, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
