/*
 * Binds the home screen layout to typed view references under a CoordinatorLayout root. inflate
 * builds the view tree from the layout resource and passes it to bind. bind looks up seven child
 * views by id and stores them in final public fields. Callers either inflate a fresh tree or call
 * bind on a tree they already have. The binding then exposes that root through getRoot.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.mirator.proPhotoEditor.R;

public final class NewActivityHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView homeBtn;

  @NonNull
  public final TabLayout homeTabLay;

  @NonNull
  public final ViewPager homeViewPager;

  @NonNull
  public final ConstraintLayout settingsSheet;

  @NonNull
  public final TextView title;

  @NonNull
  public final AdView unifiedAdView;

  private NewActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView homeBtn, @NonNull TabLayout homeTabLay, @NonNull ViewPager homeViewPager,
      @NonNull ConstraintLayout settingsSheet, @NonNull TextView title,
      @NonNull AdView unifiedAdView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.homeBtn = homeBtn;
    this.homeTabLay = homeTabLay;
    this.homeViewPager = homeViewPager;
    this.settingsSheet = settingsSheet;
    this.title = title;
    this.unifiedAdView = unifiedAdView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached anywhere, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, even when the caller asks to attach. The parent only
    // supplies layout params, and addView below does the attaching, so root stays the inflated
    // layout rather than the parent that inflate returns when attaching. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.new_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // For example, a layout lacking homeViewPager passes the backBtn, homeBtn and homeTabLay
    // checks, then breaks with id holding R.id.homeViewPager, so the unified_ad_view lookup never
    // runs.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      ImageView homeBtn = rootView.findViewById(id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.homeTabLay;
      TabLayout homeTabLay = rootView.findViewById(id);
      if (homeTabLay == null) {
        break missingId;
      }

      id = R.id.homeViewPager;
      ViewPager homeViewPager = rootView.findViewById(id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.settingsSheet;
      ConstraintLayout settingsSheet = rootView.findViewById(id);
      if (settingsSheet == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unified_ad_view;
      AdView unifiedAdView = rootView.findViewById(id);
      if (unifiedAdView == null) {
        break missingId;
      }

      // If the layout's root is not a CoordinatorLayout, this cast throws ClassCastException
      // instead of the NullPointerException below.
      return new NewActivityHomeBinding((CoordinatorLayout) rootView, backBtn, homeBtn, homeTabLay,
          homeViewPager, settingsSheet, title, unifiedAdView);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message names the entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
