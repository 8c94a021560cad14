/*
 * Gives typed access to the root ConstraintLayout of the fragment_camera layout and its three
 * required children: an ImageView, a ProgressBar and a RecyclerView. The inflate overloads create
 * the layout and delegate to bind. bind looks up each child by id in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first id it could not find.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirator.proPhotoEditor.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noImageFound;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final RecyclerView recyclerViewImages;

  private FragmentCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView noImageFound,
      @NonNull ProgressBar progressLoader, @NonNull RecyclerView recyclerViewImages) {
    this.rootView = rootView;
    this.noImageFound = noImageFound;
    this.progressLoader = progressLoader;
    this.recyclerViewImages = recyclerViewImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and has no layout parameters taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so inflate returns the layout's own root rather than
    // parent; attaching is then done by hand, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, skipping
    // the constructor.
    missingId: {
      id = R.id.noImageFound;
      ImageView noImageFound = rootView.findViewById(id);
      if (noImageFound == null) {
        break missingId;
      }

      id = R.id.progressLoader;
      ProgressBar progressLoader = rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.recyclerViewImages;
      RecyclerView recyclerViewImages = rootView.findViewById(id);
      if (recyclerViewImages == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentCameraBinding((ConstraintLayout) rootView, noImageFound, progressLoader,
          recyclerViewImages);
    }
    // Converts the numeric id into its full resource name, so a missing progressLoader shows up by
    // name in the message rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
