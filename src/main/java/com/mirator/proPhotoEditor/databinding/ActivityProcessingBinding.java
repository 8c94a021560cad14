/*
 * Gives typed references to every required view of the activity_processing layout. Either inflate
 * overload builds the layout and passes its root to bind. bind finds each child by id, wraps the
 * nested ad layout in its own binding, and creates the instance through the private constructor.
 * If a child is missing, bind throws a NullPointerException that names the first absent id, so any
 * instance it returns has every field set.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mirator.proPhotoEditor.R;

public final class ActivityProcessingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundedImageView ivOriginal;

  @NonNull
  public final RelativeLayout nativeAdsWrapper;

  @NonNull
  public final NativeAdmobFullNewBinding processAdmobAdView;

  @NonNull
  public final RoundedImageView processedImage;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so bind, after checking every child, is the only way to obtain an instance.
   */
  private ActivityProcessingBinding(@NonNull ScrollView rootView,
      @NonNull RoundedImageView ivOriginal, @NonNull RelativeLayout nativeAdsWrapper,
      @NonNull NativeAdmobFullNewBinding processAdmobAdView,
      @NonNull RoundedImageView processedImage,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull ConstraintLayout relativeLayout2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.ivOriginal = ivOriginal;
    this.nativeAdsWrapper = nativeAdsWrapper;
    this.processAdmobAdView = processAdmobAdView;
    this.processedImage = processedImage;
    this.progressBar = progressBar;
    this.relativeLayout2 = relativeLayout2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, but a non-null parent still
    // supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_processing, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProcessingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.ivOriginal;
      RoundedImageView ivOriginal = rootView.findViewById(id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.nativeAdsWrapper;
      RelativeLayout nativeAdsWrapper = rootView.findViewById(id);
      if (nativeAdsWrapper == null) {
        break missingId;
      }

      id = R.id.processAdmobAdView;
      // Found as a plain View because only its presence is checked here; typed access to its
      // children comes from the nested binding built next.
      View processAdmobAdView = rootView.findViewById(id);
      if (processAdmobAdView == null) {
        break missingId;
      }
      NativeAdmobFullNewBinding binding_processAdmobAdView = NativeAdmobFullNewBinding.bind(processAdmobAdView);

      id = R.id.processedImage;
      RoundedImageView processedImage = rootView.findViewById(id);
      if (processedImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      ConstraintLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      return new ActivityProcessingBinding((ScrollView) rootView, ivOriginal, nativeAdsWrapper,
          binding_processAdmobAdView, processedImage, progressBar, relativeLayout2, textView3);
    }
    // After a break, id still holds the id that failed; if only textView3 were absent, the message
    // would end with a name of the form package:id/textView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
