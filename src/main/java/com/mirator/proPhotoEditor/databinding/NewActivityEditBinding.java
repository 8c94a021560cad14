/*
 * Keeps final references to the twenty views of the editing screen so activity code can reach them
 * without searching the tree again. These views include a GL texture surface, a tab strip with its
 * pager, a seek bar, a search field, an ad banner and several container layouts under a
 * CoordinatorLayout root. inflate builds R.layout.new_activity_edit and delegates to bind, which
 * is also the entry point when the tree was inflated by other means. bind either finds every
 * required ID or throws, so a returned holder never has a null field.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.helpers.ShadowLayout;
import com.mirator.proPhotoEditor.utilities.OverlayView.GLView.CustomGLTextureView;
import com.warkiz.widget.IndicatorSeekBar;

public final class NewActivityEditBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout; getRoot returns this narrower type in place of
   * the plain View that ViewBinding declares, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Field names follow the ID in camel case with underscores dropped, so R.id.home_view_pager
   * becomes homeViewPager, while an ID already written with a capital, as ImageContainerSubView,
   * keeps it unchanged.
   */
  @NonNull
  public final RelativeLayout ImageContainerSubView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout celebritySheet;

  @NonNull
  public final ImageView crownBtn;

  @NonNull
  public final ShadowLayout crownBtnWrapper;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final IndicatorSeekBar globalSeekbar;

  @NonNull
  public final TabLayout homeTabLay;

  @NonNull
  public final ViewPager homeViewPager;

  @NonNull
  public final ImageView imageContainerView;

  @NonNull
  public final RelativeLayout imageContainersParent;

  @NonNull
  public final ConstraintLayout psHintsWrapper;

  @NonNull
  public final TextView saveImage;

  @NonNull
  public final EditText search;

  @NonNull
  public final CustomGLTextureView textureView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final ImageView tvCompare;

  @NonNull
  public final Button tvFocus;

  @NonNull
  public final AdView unifiedAdView;

  @NonNull
  public final ConstraintLayout unsplashSheet;

  /**
   * Private, so an instance can only be obtained through bind or inflate, both of which check
   * every argument first.
   */
  private NewActivityEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout ImageContainerSubView, @NonNull ImageView backBtn,
      @NonNull ConstraintLayout celebritySheet, @NonNull ImageView crownBtn,
      @NonNull ShadowLayout crownBtnWrapper, @NonNull AppCompatTextView descriptionView,
      @NonNull IndicatorSeekBar globalSeekbar, @NonNull TabLayout homeTabLay,
      @NonNull ViewPager homeViewPager, @NonNull ImageView imageContainerView,
      @NonNull RelativeLayout imageContainersParent, @NonNull ConstraintLayout psHintsWrapper,
      @NonNull TextView saveImage, @NonNull EditText search, @NonNull CustomGLTextureView textureView,
      @NonNull AppCompatTextView titleView, @NonNull ImageView tvCompare, @NonNull Button tvFocus,
      @NonNull AdView unifiedAdView, @NonNull ConstraintLayout unsplashSheet) {
    this.rootView = rootView;
    this.ImageContainerSubView = ImageContainerSubView;
    this.backBtn = backBtn;
    this.celebritySheet = celebritySheet;
    this.crownBtn = crownBtn;
    this.crownBtnWrapper = crownBtnWrapper;
    this.descriptionView = descriptionView;
    this.globalSeekbar = globalSeekbar;
    this.homeTabLay = homeTabLay;
    this.homeViewPager = homeViewPager;
    this.imageContainerView = imageContainerView;
    this.imageContainersParent = imageContainersParent;
    this.psHintsWrapper = psHintsWrapper;
    this.saveImage = saveImage;
    this.search = search;
    this.textureView = textureView;
    this.titleView = titleView;
    this.tvCompare = tvCompare;
    this.tvFocus = tvFocus;
    this.unifiedAdView = unifiedAdView;
    this.unsplashSheet = unsplashSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams for that
    // parent; attaching is left to the step below.
    View root = inflater.inflate(R.layout.new_activity_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true this needs a non-null parent, otherwise the call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The twenty lookups run in field order and share one id variable; the first null jumps past
    // the return with id still holding that ID, so later views are never searched.
    missingId: {
      id = R.id.ImageContainerSubView;
      RelativeLayout ImageContainerSubView = rootView.findViewById(id);
      if (ImageContainerSubView == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.celebrity_sheet;
      ConstraintLayout celebritySheet = rootView.findViewById(id);
      if (celebritySheet == null) {
        break missingId;
      }

      id = R.id.crown_btn;
      ImageView crownBtn = rootView.findViewById(id);
      if (crownBtn == null) {
        break missingId;
      }

      id = R.id.crown_btn_wrapper;
      ShadowLayout crownBtnWrapper = rootView.findViewById(id);
      if (crownBtnWrapper == null) {
        break missingId;
      }

      id = R.id.description_view;
      AppCompatTextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.global_seekbar;
      IndicatorSeekBar globalSeekbar = rootView.findViewById(id);
      if (globalSeekbar == null) {
        break missingId;
      }

      id = R.id.home_tabLay;
      TabLayout homeTabLay = rootView.findViewById(id);
      if (homeTabLay == null) {
        break missingId;
      }

      id = R.id.home_view_pager;
      ViewPager homeViewPager = rootView.findViewById(id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.imageContainerView;
      ImageView imageContainerView = rootView.findViewById(id);
      if (imageContainerView == null) {
        break missingId;
      }

      id = R.id.imageContainersParent;
      RelativeLayout imageContainersParent = rootView.findViewById(id);
      if (imageContainersParent == null) {
        break missingId;
      }

      id = R.id.ps_hints_wrapper;
      ConstraintLayout psHintsWrapper = rootView.findViewById(id);
      if (psHintsWrapper == null) {
        break missingId;
      }

      id = R.id.saveImage;
      TextView saveImage = rootView.findViewById(id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.texture_view;
      // findViewById is generic and the cast happens at this assignment, so a view with this ID of
      // a different class raises ClassCastException here instead of reaching the missing-view
      // path.
      CustomGLTextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvCompare;
      ImageView tvCompare = rootView.findViewById(id);
      if (tvCompare == null) {
        break missingId;
      }

      id = R.id.tvFocus;
      Button tvFocus = rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.unifiedAdView;
      // The eraser binding also looks up R.id.unifiedAdView; each binding searches only the tree
      // it was given, so the shared ID does not connect the two screens.
      AdView unifiedAdView = rootView.findViewById(id);
      if (unifiedAdView == null) {
        break missingId;
      }

      id = R.id.unsplashSheet;
      ConstraintLayout unsplashSheet = rootView.findViewById(id);
      if (unsplashSheet == null) {
        break missingId;
      }

      // Arguments must stay in constructor order; several share a type, such as the four
      // ImageViews and three ConstraintLayouts, so swapping two of them would still compile but
      // bind fields to the wrong views.
      return new NewActivityEditBinding((CoordinatorLayout) rootView, ImageContainerSubView,
          backBtn, celebritySheet, crownBtn, crownBtnWrapper, descriptionView, globalSeekbar,
          homeTabLay, homeViewPager, imageContainerView, imageContainersParent, psHintsWrapper,
          saveImage, search, textureView, titleView, tvCompare, tvFocus, unifiedAdView,
          unsplashSheet);
    }
    // Converts the numeric ID into its "package:id/entry" name, so a missing search field is
    // reported with the entry name search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
