/*
 * Binds a native ad item layout whose root is itself a NativeAdView, giving ad-filling code typed
 * access to the call-to-action button, icon, media view, their card containers and two text views.
 * The inflate overloads build the view tree and pass its root to bind. bind looks up seven
 * children in a fixed order, wraps the root, and throws if any child is absent.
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

public final class ItemAdPotrait44Binding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final Button adButton;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final CardView adIconCv;

  @NonNull
  public final MediaView adImage;

  @NonNull
  public final CardView adImageCv;

  @NonNull
  public final TextView adName;

  @NonNull
  public final TextView adSecondaryText;

  /**
   * Refers to the same object as rootView, so the root is reachable as a public field as well as
   * through getRoot.
   */
  @NonNull
  public final NativeAdView unifiedAdView;

  private ItemAdPotrait44Binding(@NonNull NativeAdView rootView, @NonNull Button adButton,
      @NonNull ImageView adIcon, @NonNull CardView adIconCv, @NonNull MediaView adImage,
      @NonNull CardView adImageCv, @NonNull TextView adName, @NonNull TextView adSecondaryText,
      @NonNull NativeAdView unifiedAdView) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adIcon = adIcon;
    this.adIconCv = adIconCv;
    this.adImage = adImage;
    this.adImageCv = adImageCv;
    this.adName = adName;
    this.adSecondaryText = adSecondaryText;
    this.unifiedAdView = unifiedAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdPotrait44Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdPotrait44Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. When attachToParent is true, the root is added afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(2131558489, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdPotrait44Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that view's value, so only the first missing
    // view is reported. For example, with adIconCv absent, adImage, adImageCv, adName and
    // adSecondaryText are never searched.
    missingId: {
      id = 2131361864;
      Button adButton = rootView.findViewById(id);
      if (adButton == null) {
        break missingId;
      }

      id = 2131361869;
      ImageView adIcon = rootView.findViewById(id);
      if (adIcon == null) {
        break missingId;
      }

      id = 2131361870;
      CardView adIconCv = rootView.findViewById(id);
      if (adIconCv == null) {
        break missingId;
      }

      id = 2131361871;
      MediaView adImage = rootView.findViewById(id);
      if (adImage == null) {
        break missingId;
      }

      id = 2131361872;
      CardView adImageCv = rootView.findViewById(id);
      if (adImageCv == null) {
        break missingId;
      }

      id = 2131361874;
      TextView adName = rootView.findViewById(id);
      if (adName == null) {
        break missingId;
      }

      id = 2131361876;
      TextView adSecondaryText = rootView.findViewById(id);
      if (adSecondaryText == null) {
        break missingId;
      }

      // The ad view is not looked up by id; the root is cast instead. A root of another type
      // therefore throws ClassCastException here, not the missing-view error.
      NativeAdView unifiedAdView = (NativeAdView) rootView;

      return new ItemAdPotrait44Binding((NativeAdView) rootView, adButton, adIcon, adIconCv,
          adImage, adImageCv, adName, adSecondaryText, unifiedAdView);
    }
    // Runs only after a break. It converts the recorded id to its resource name so the exception
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
