/*
 * Binds the five views a native ad layout needs (call-to-action button, headline, icon, media view
 * and a NativeAdView container) to final fields of one holder. inflate builds
 * R.layout.native_admob_full_new and passes the tree to bind, which can also be called on a tree
 * inflated elsewhere. getRoot returns the card, not the NativeAdView, so callers reach the ad
 * container through admobViewPrevious.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mirator.proPhotoEditor.R;

public final class NativeAdmobFullNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final NativeAdView admobViewPrevious;

  private NativeAdmobFullNewBinding(@NonNull CardView rootView, @NonNull Button adCallToAction,
      @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull MediaView adMedia,
      @NonNull NativeAdView admobViewPrevious) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.admobViewPrevious = admobViewPrevious;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdmobFullNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams for the root, so its layout_
    // attributes are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdmobFullNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_admob_full_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdmobFullNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; the first null exits the block with id set to that view's ID, so
    // the exception names only the first missing view even when several are absent.
    missingId: {
      id = R.id.ad_call_to_action;
      Button adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = rootView.findViewById(id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.admob_view_previous;
      NativeAdView admobViewPrevious = rootView.findViewById(id);
      if (admobViewPrevious == null) {
        break missingId;
      }

      return new NativeAdmobFullNewBinding((CardView) rootView, adCallToAction, adHeadline, adIcon,
          adMedia, admobViewPrevious);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means every public field of a returned
    // holder is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
