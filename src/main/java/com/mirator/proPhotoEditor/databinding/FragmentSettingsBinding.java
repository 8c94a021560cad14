/*
 * Holds direct references to the 28 required views of the fragment_settings layout under its root
 * ConstraintLayout. They include a Switch, an upgrade Button, a nested ConstraintLayout,
 * TextViews, ImageViews and several views typed only as View. inflate builds the layout without
 * attaching it, adds it to the parent if asked, and hands the root to bind. bind resolves each id
 * in turn and stops at the first one it cannot find, reporting that id's resource name. Only when
 * all 28 are present does bind build the binding through the private constructor.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirator.proPhotoEditor.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtnSetting;

  @NonNull
  public final TextView byText;

  @NonNull
  public final ImageView darkModeImage;

  @NonNull
  public final TextView darkModeText;

  /**
   * Typed as plain View, so only View methods such as click listeners and visibility are reachable
   * without a cast; the same holds for feedbackView, helpSupportView, needed, rateView, shareView
   * and visitUsView.
   */
  @NonNull
  public final View darkModeView;

  /**
   * bind assigns whichever view carries the darkSwitch id; if that view is not an
   * android.widget.Switch, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch darkSwitch;

  @NonNull
  public final TextView exploreText;

  @NonNull
  public final ImageView feebackImage;

  @NonNull
  public final View feedbackView;

  @NonNull
  public final View helpSupportView;

  @NonNull
  public final ImageView istBullet;

  @NonNull
  public final View needed;

  /**
   * A ConstraintLayout inside the tree, found by its own id, separate from rootView; it can serve
   * as a parent for its own children.
   */
  @NonNull
  public final ConstraintLayout premiumContainer;

  @NonNull
  public final TextView proText;

  @NonNull
  public final ImageView rateImage;

  @NonNull
  public final View rateView;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final View shareView;

  @NonNull
  public final ImageView sndBullet;

  @NonNull
  public final ImageView textImage;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView trdBullet;

  @NonNull
  public final Button upgradeBtn;

  @NonNull
  public final ImageView visiImage;

  @NonNull
  public final View visitUsView;

  @NonNull
  public final TextView vyroText;

  /**
   * Private, so the only way to get an instance is bind, which has verified that each of the 28
   * views exists; the parameter order matches the lookup order in bind.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtnSetting, @NonNull TextView byText,
      @NonNull ImageView darkModeImage, @NonNull TextView darkModeText,
      @NonNull View darkModeView, @NonNull Switch darkSwitch, @NonNull TextView exploreText,
      @NonNull ImageView feebackImage, @NonNull View feedbackView,
      @NonNull View helpSupportView, @NonNull ImageView istBullet, @NonNull View needed,
      @NonNull ConstraintLayout premiumContainer, @NonNull TextView proText,
      @NonNull ImageView rateImage, @NonNull View rateView, @NonNull ImageView shareImage,
      @NonNull View shareView, @NonNull ImageView sndBullet, @NonNull ImageView textImage,
      @NonNull TextView textView5, @NonNull TextView title, @NonNull ImageView topImage,
      @NonNull ImageView trdBullet, @NonNull Button upgradeBtn, @NonNull ImageView visiImage,
      @NonNull View visitUsView, @NonNull TextView vyroText) {
    this.rootView = rootView;
    this.backBtnSetting = backBtnSetting;
    this.byText = byText;
    this.darkModeImage = darkModeImage;
    this.darkModeText = darkModeText;
    this.darkModeView = darkModeView;
    this.darkSwitch = darkSwitch;
    this.exploreText = exploreText;
    this.feebackImage = feebackImage;
    this.feedbackView = feedbackView;
    this.helpSupportView = helpSupportView;
    this.istBullet = istBullet;
    this.needed = needed;
    this.premiumContainer = premiumContainer;
    this.proText = proText;
    this.rateImage = rateImage;
    this.rateView = rateView;
    this.shareImage = shareImage;
    this.shareView = shareView;
    this.sndBullet = sndBullet;
    this.textImage = textImage;
    this.textView5 = textView5;
    this.title = title;
    this.topImage = topImage;
    this.trdBullet = trdBullet;
    this.upgradeBtn = upgradeBtn;
    this.visiImage = visiImage;
    this.visitUsView = visitUsView;
    this.vyroText = vyroText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and takes no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root, which bind casts to
    // ConstraintLayout; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path after it, so
    // the constructor runs only when no break has happened.
    missingId: {
      id = R.id.backBtnSetting;
      // findViewById is generic, so its result is cast to ImageView on assignment; a view of a
      // different class under this id throws ClassCastException instead of reaching the null
      // check.
      ImageView backBtnSetting = rootView.findViewById(id);
      if (backBtnSetting == null) {
        break missingId;
      }

      id = R.id.byText;
      TextView byText = rootView.findViewById(id);
      if (byText == null) {
        break missingId;
      }

      id = R.id.darkModeImage;
      ImageView darkModeImage = rootView.findViewById(id);
      if (darkModeImage == null) {
        break missingId;
      }

      id = R.id.darkModeText;
      TextView darkModeText = rootView.findViewById(id);
      if (darkModeText == null) {
        break missingId;
      }

      id = R.id.darkModeView;
      // Because the variable is typed as View, any view class is accepted here, and only absence
      // of the id can fail this lookup.
      View darkModeView = rootView.findViewById(id);
      if (darkModeView == null) {
        break missingId;
      }

      id = R.id.darkSwitch;
      // Any view under this id that is not a Switch fails on this assignment, before the null
      // check below runs.
      Switch darkSwitch = rootView.findViewById(id);
      if (darkSwitch == null) {
        break missingId;
      }

      id = R.id.exploreText;
      TextView exploreText = rootView.findViewById(id);
      if (exploreText == null) {
        break missingId;
      }

      id = R.id.feebackImage;
      ImageView feebackImage = rootView.findViewById(id);
      if (feebackImage == null) {
        break missingId;
      }

      id = R.id.feedbackView;
      View feedbackView = rootView.findViewById(id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.helpSupportView;
      View helpSupportView = rootView.findViewById(id);
      if (helpSupportView == null) {
        break missingId;
      }

      id = R.id.istBullet;
      ImageView istBullet = rootView.findViewById(id);
      if (istBullet == null) {
        break missingId;
      }

      id = R.id.needed;
      View needed = rootView.findViewById(id);
      if (needed == null) {
        break missingId;
      }

      id = R.id.premiumContainer;
      // The search covers the whole tree under rootView, so premiumContainer is found however
      // deeply it is nested.
      ConstraintLayout premiumContainer = rootView.findViewById(id);
      if (premiumContainer == null) {
        break missingId;
      }

      id = R.id.proText;
      TextView proText = rootView.findViewById(id);
      if (proText == null) {
        break missingId;
      }

      id = R.id.rateImage;
      ImageView rateImage = rootView.findViewById(id);
      if (rateImage == null) {
        break missingId;
      }

      id = R.id.rateView;
      View rateView = rootView.findViewById(id);
      if (rateView == null) {
        break missingId;
      }

      id = R.id.shareImage;
      ImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.shareView;
      View shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.sndBullet;
      ImageView sndBullet = rootView.findViewById(id);
      if (sndBullet == null) {
        break missingId;
      }

      id = R.id.textImage;
      ImageView textImage = rootView.findViewById(id);
      if (textImage == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // The id title is also used by FragmentCelebrityBinding; each binding looks it up only
      // inside its own root, so the two do not collide.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.trdBullet;
      ImageView trdBullet = rootView.findViewById(id);
      if (trdBullet == null) {
        break missingId;
      }

      id = R.id.upgradeBtn;
      Button upgradeBtn = rootView.findViewById(id);
      if (upgradeBtn == null) {
        break missingId;
      }

      id = R.id.visiImage;
      ImageView visiImage = rootView.findViewById(id);
      if (visiImage == null) {
        break missingId;
      }

      id = R.id.visitUsView;
      View visitUsView = rootView.findViewById(id);
      if (visitUsView == null) {
        break missingId;
      }

      id = R.id.vyroText;
      TextView vyroText = rootView.findViewById(id);
      if (vyroText == null) {
        break missingId;
      }

      // Arguments must keep the constructor's order; many share a type such as ImageView or View,
      // so a swapped pair would still compile but bind the wrong view.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, backBtnSetting, byText,
          darkModeImage, darkModeText, darkModeView, darkSwitch, exploreText, feebackImage,
          feedbackView, helpSupportView, istBullet, needed, premiumContainer, proText, rateImage,
          rateView, shareImage, shareView, sndBullet, textImage, textView5, title, topImage,
          trdBullet, upgradeBtn, visiImage, visitUsView, vyroText);
    }
    // id still holds the id of the lookup that returned null, e.g. if only rateView is absent, the
    // message names rateView although the fifteen views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
