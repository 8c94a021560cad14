/*
 * Wraps a layout whose root is a LinearLayout holding one text view, exposed as premiumFeatures.
 * Both inflate overloads end in bind, which either returns a complete binding or throws.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemPremiumFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView premiumFeatures;

  private ItemPremiumFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView premiumFeatures) {
    this.rootView = rootView;
    this.premiumFeatures = premiumFeatures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(2131558493, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumFeatureBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block. The lookup is checked directly, and the same
    // id is repeated for the error message.
    TextView premiumFeatures = rootView.findViewById(2131362431);
    if (premiumFeatures == null) {
      String missingId = rootView.getResources().getResourceName(2131362431);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemPremiumFeatureBinding((LinearLayout) rootView, premiumFeatures);
  }
}
