/*
 * Binds the purchase screen layout to twenty-one final public fields. The ConstraintLayout root
 * holds package containers, price and duration texts, a RecyclerView, a FrameVideoView, a cross
 * image and a continue button. inflate builds the tree from the layout resource and delegates to
 * bind. bind finds each child by id in a fixed order and fails fast with the first absent id. Each
 * instance keeps only the view references of the one tree it was bound to.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mklimek.frameviedoview.FrameVideoView;
import com.mirator.proPhotoEditor.R;

public final class NewActivityPurchaseBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot already typed as ConstraintLayout, so callers get
   * the root without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final ConstraintLayout continueWrapper;

  @NonNull
  public final ImageView crossImg;

  @NonNull
  public final RelativeLayout extraView;

  /**
   * The view found under R.id.inAppVideo is assigned to this FrameVideoView type. A layout that
   * uses a different class under that id therefore fails with ClassCastException, not with the
   * missing-view exception.
   */
  @NonNull
  public final FrameVideoView inAppVideo;

  @NonNull
  public final TextView lifeSaveText;

  @NonNull
  public final TextView lifetimeAmount;

  @NonNull
  public final TextView lifetimeDuration;

  @NonNull
  public final ConstraintLayout lifetimePackage;

  @NonNull
  public final ConstraintLayout lifetimePackageWrapper;

  @NonNull
  public final TextView mostPopular;

  @NonNull
  public final ConstraintLayout packageWrapper;

  @NonNull
  public final TextView perMonthAmount;

  @NonNull
  public final RecyclerView premiumRecyclerView;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView weekAmount;

  @NonNull
  public final TextView weekDuration;

  @NonNull
  public final ConstraintLayout weekPackage;

  @NonNull
  public final TextView yearlyAmount;

  @NonNull
  public final TextView yearlyDuration;

  @NonNull
  public final ConstraintLayout yearlyPackage;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null before calling it.
   */
  private NewActivityPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueBtn,
      @NonNull ConstraintLayout continueWrapper, @NonNull ImageView crossImg,
      @NonNull RelativeLayout extraView, @NonNull FrameVideoView inAppVideo,
      @NonNull TextView lifeSaveText, @NonNull TextView lifetimeAmount,
      @NonNull TextView lifetimeDuration, @NonNull ConstraintLayout lifetimePackage,
      @NonNull ConstraintLayout lifetimePackageWrapper, @NonNull TextView mostPopular,
      @NonNull ConstraintLayout packageWrapper, @NonNull TextView perMonthAmount,
      @NonNull RecyclerView premiumRecyclerView, @NonNull TextView textView6,
      @NonNull TextView weekAmount, @NonNull TextView weekDuration,
      @NonNull ConstraintLayout weekPackage, @NonNull TextView yearlyAmount,
      @NonNull TextView yearlyDuration, @NonNull ConstraintLayout yearlyPackage) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.continueWrapper = continueWrapper;
    this.crossImg = crossImg;
    this.extraView = extraView;
    this.inAppVideo = inAppVideo;
    this.lifeSaveText = lifeSaveText;
    this.lifetimeAmount = lifetimeAmount;
    this.lifetimeDuration = lifetimeDuration;
    this.lifetimePackage = lifetimePackage;
    this.lifetimePackageWrapper = lifetimePackageWrapper;
    this.mostPopular = mostPopular;
    this.packageWrapper = packageWrapper;
    this.perMonthAmount = perMonthAmount;
    this.premiumRecyclerView = premiumRecyclerView;
    this.textView6 = textView6;
    this.weekAmount = weekAmount;
    this.weekDuration = weekDuration;
    this.weekPackage = weekPackage;
    this.yearlyAmount = yearlyAmount;
    this.yearlyDuration = yearlyDuration;
    this.yearlyPackage = yearlyPackage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves attaching it to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the returned root is the inflated ConstraintLayout
    // rather than the parent. addView then attaches it, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.new_activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookups run in field-declaration order. With both week_amount and yearly_amount absent, the
    // break happens at week_amount, so only the first missing id is reported and the later ones
    // are never searched.
    missingId: {
      id = R.id.continue_btn;
      Button continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.continue_wrapper;
      ConstraintLayout continueWrapper = rootView.findViewById(id);
      if (continueWrapper == null) {
        break missingId;
      }

      id = R.id.cross_img;
      ImageView crossImg = rootView.findViewById(id);
      if (crossImg == null) {
        break missingId;
      }

      id = R.id.extra_view;
      RelativeLayout extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      // Id spellings here mix styles (inAppVideo, lifeSaveText, premium_recyclerView). Each R.id
      // reference must match the layout's own spelling exactly or this class does not compile
      // against it.
      id = R.id.inAppVideo;
      FrameVideoView inAppVideo = rootView.findViewById(id);
      if (inAppVideo == null) {
        break missingId;
      }

      id = R.id.lifeSaveText;
      TextView lifeSaveText = rootView.findViewById(id);
      if (lifeSaveText == null) {
        break missingId;
      }

      id = R.id.lifetime_amount;
      TextView lifetimeAmount = rootView.findViewById(id);
      if (lifetimeAmount == null) {
        break missingId;
      }

      id = R.id.lifetime_duration;
      TextView lifetimeDuration = rootView.findViewById(id);
      if (lifetimeDuration == null) {
        break missingId;
      }

      id = R.id.lifetime_package;
      ConstraintLayout lifetimePackage = rootView.findViewById(id);
      if (lifetimePackage == null) {
        break missingId;
      }

      id = R.id.lifetime_package_wrapper;
      ConstraintLayout lifetimePackageWrapper = rootView.findViewById(id);
      if (lifetimePackageWrapper == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants. If an id appears twice in the
      // layout, whichever matching view it reaches first is the one bound.
      id = R.id.most_popular;
      TextView mostPopular = rootView.findViewById(id);
      if (mostPopular == null) {
        break missingId;
      }

      id = R.id.package_wrapper;
      ConstraintLayout packageWrapper = rootView.findViewById(id);
      if (packageWrapper == null) {
        break missingId;
      }

      id = R.id.per_month_amount;
      TextView perMonthAmount = rootView.findViewById(id);
      if (perMonthAmount == null) {
        break missingId;
      }

      id = R.id.premium_recyclerView;
      RecyclerView premiumRecyclerView = rootView.findViewById(id);
      if (premiumRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.week_amount;
      TextView weekAmount = rootView.findViewById(id);
      if (weekAmount == null) {
        break missingId;
      }

      id = R.id.week_duration;
      TextView weekDuration = rootView.findViewById(id);
      if (weekDuration == null) {
        break missingId;
      }

      id = R.id.week_package;
      ConstraintLayout weekPackage = rootView.findViewById(id);
      if (weekPackage == null) {
        break missingId;
      }

      id = R.id.yearly_amount;
      TextView yearlyAmount = rootView.findViewById(id);
      if (yearlyAmount == null) {
        break missingId;
      }

      id = R.id.yearly_duration;
      TextView yearlyDuration = rootView.findViewById(id);
      if (yearlyDuration == null) {
        break missingId;
      }

      id = R.id.yearly_package;
      ConstraintLayout yearlyPackage = rootView.findViewById(id);
      if (yearlyPackage == null) {
        break missingId;
      }

      // Every field is non-null at this point. A root that is not a ConstraintLayout still throws
      // ClassCastException here instead of the exception below.
      return new NewActivityPurchaseBinding((ConstraintLayout) rootView, continueBtn,
          continueWrapper, crossImg, extraView, inAppVideo, lifeSaveText, lifetimeAmount,
          lifetimeDuration, lifetimePackage, lifetimePackageWrapper, mostPopular, packageWrapper,
          perMonthAmount, premiumRecyclerView, textView6, weekAmount, weekDuration, weekPackage,
          yearlyAmount, yearlyDuration, yearlyPackage);
    }
    // id names the view that broke out of the block, e.g.
    // com.mirator.proPhotoEditor:id/yearly_package when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name travels in a NullPointerException, so a crash log points straight at the
    // layout entry that is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
