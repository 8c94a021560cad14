/*
 * Gives a typed reference to the single RecyclerView in the bottom_sheet_folders_layout layout.
 * inflate builds the layout and passes its root to bind. bind checks that the list exists and
 * creates the instance, or throws a NullPointerException naming its id.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirator.proPhotoEditor.R;

public final class BottomSheetFoldersLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child this binding requires; no other views in the layout are checked.
   */
  @NonNull
  public final RecyclerView recyclerViewFolder;

  private BottomSheetFoldersLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewFolder) {
    this.rootView = rootView;
    this.recyclerViewFolder = recyclerViewFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFoldersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFoldersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; adding it to parent happens below only on request.
    View root = inflater.inflate(R.layout.bottom_sheet_folders_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFoldersLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.recyclerViewFolder;
      RecyclerView recyclerViewFolder = rootView.findViewById(id);
      if (recyclerViewFolder == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new BottomSheetFoldersLayoutBinding((ConstraintLayout) rootView, recyclerViewFolder);
    }
    // Only one id is checked, so the name reported here is always that of recyclerViewFolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
