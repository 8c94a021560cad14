/*
 * Gives typed references to the views of the activity_start layout. inflate builds the layout and
 * hands its root to bind, which checks both looked-up children and creates the instance. If a
 * child is missing, bind throws a NullPointerException naming the first absent id.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.mirator.proPhotoEditor.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView imageView2;

  /**
   * Refers to the same object as rootView, because the layout's root carries this id.
   */
  @NonNull
  public final CoordinatorLayout startCoordinator;

  @NonNull
  public final TextView textView5;

  private ActivityStartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView imageView2, @NonNull CoordinatorLayout startCoordinator,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.startCoordinator = startCoordinator;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so that it can be added to parent below only when asked.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.imageView2;
      CardView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // This is the root itself, so it needs no lookup and no null check.
      CoordinatorLayout startCoordinator = (CoordinatorLayout) rootView;

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as startCoordinator; the cast requires the top
      // element to be a CoordinatorLayout.
      return new ActivityStartBinding((CoordinatorLayout) rootView, imageView2, startCoordinator,
          textView5);
    }
    // Reached only through a break, so id names the first child that was absent: imageView2 if it
    // is missing, otherwise textView5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
