/*
 * Binds the share-and-save screen layout to typed fields. These cover a final image, a card, back
 * and home images, four Buttons (insta_btn, share_btn, snap_btn, wtsapp_btn), a title, a
 * RelativeLayout wrapper and a nested binding for a native ad layout. inflate creates the tree and
 * calls bind, which looks each view up by id in declaration order. The ad entry is handed to
 * NativeAdmobFullNewBinding's own bind, so this binding holds another binding object instead of a
 * raw view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirator.proPhotoEditor.R;

public final class NewActivityShareAndSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView finalImage;

  @NonNull
  public final ImageView homeBtn;

  @NonNull
  public final Button instaBtn;

  @NonNull
  public final RelativeLayout nativeAdsWrapper;

  /**
   * Holds a binding object rather than a View, built in bind from the view found under
   * R.id.process_admob_ad_view.
   */
  @NonNull
  public final NativeAdmobFullNewBinding processAdmobAdView;

  @NonNull
  public final Button shareBtn;

  @NonNull
  public final Button snapBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button wtsappBtn;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private NewActivityShareAndSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull CardView card, @NonNull ImageView finalImage,
      @NonNull ImageView homeBtn, @NonNull Button instaBtn,
      @NonNull RelativeLayout nativeAdsWrapper,
      @NonNull NativeAdmobFullNewBinding processAdmobAdView, @NonNull Button shareBtn,
      @NonNull Button snapBtn, @NonNull TextView title, @NonNull Button wtsappBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.card = card;
    this.finalImage = finalImage;
    this.homeBtn = homeBtn;
    this.instaBtn = instaBtn;
    this.nativeAdsWrapper = nativeAdsWrapper;
    this.processAdmobAdView = processAdmobAdView;
    this.shareBtn = shareBtn;
    this.snapBtn = snapBtn;
    this.title = title;
    this.wtsappBtn = wtsappBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityShareAndSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityShareAndSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout rather than the parent; addView then attaches it.
    // Passing attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.new_activity_share_and_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityShareAndSaveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // For example, with only snap_btn absent, the nested ad binding is already built and share_btn
    // found before the break sets id to R.id.snap_btn.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.finalImage;
      ImageView finalImage = rootView.findViewById(id);
      if (finalImage == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      ImageView homeBtn = rootView.findViewById(id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.insta_btn;
      Button instaBtn = rootView.findViewById(id);
      if (instaBtn == null) {
        break missingId;
      }

      id = R.id.native_ads_wrapper;
      RelativeLayout nativeAdsWrapper = rootView.findViewById(id);
      if (nativeAdsWrapper == null) {
        break missingId;
      }

      id = R.id.process_admob_ad_view;
      // Looked up only as a plain View because just its presence is checked here; the typed work
      // is left to NativeAdmobFullNewBinding.bind.
      View processAdmobAdView = rootView.findViewById(id);
      if (processAdmobAdView == null) {
        break missingId;
      }
      // This nested bind runs before share_btn, snap_btn, title and wtsapp_btn are looked up.
      // Anything it throws surfaces first, ahead of a missing later view, and does not pass
      // through the missing-id message below.
      NativeAdmobFullNewBinding binding_processAdmobAdView =
          NativeAdmobFullNewBinding.bind(processAdmobAdView);

      id = R.id.share_btn;
      Button shareBtn = rootView.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.snap_btn;
      Button snapBtn = rootView.findViewById(id);
      if (snapBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wtsapp_btn;
      Button wtsappBtn = rootView.findViewById(id);
      if (wtsappBtn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException rather than
      // the missing-view exception.
      return new NewActivityShareAndSaveBinding((ConstraintLayout) rootView, backBtn, card,
          finalImage, homeBtn, instaBtn, nativeAdsWrapper, binding_processAdmobAdView, shareBtn,
          snapBtn, title, wtsappBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
