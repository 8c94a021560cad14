/*
 * Gives typed references to the views of one bottom_sheet_item layout, whose root doubles as
 * container. inflate builds the layout and hands its root to bind. bind checks bottom, folderName,
 * folderSize and icon in that order and creates the instance. If a child is missing, bind throws a
 * NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.mirator.proPhotoEditor.R;

public final class BottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying this id passes the lookup.
   */
  @NonNull
  public final View bottom;

  /**
   * The same object as rootView; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final TextView folderSize;

  @NonNull
  public final ImageView icon;

  private BottomSheetItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull ConstraintLayout container, @NonNull TextView folderName,
      @NonNull TextView folderSize, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.container = container;
    this.folderName = folderName;
    this.folderSize = folderSize;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; it is added to parent below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bottom_sheet_item, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      // Done as a cast after bottom is found, so a root that is not a ConstraintLayout throws
      // ClassCastException before the text views are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.folderName;
      TextView folderName = rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.folderSize;
      TextView folderSize = rootView.findViewById(id);
      if (folderSize == null) {
        break missingId;
      }

      // Checks stop at the first miss: if both folderSize and icon were absent, only folderSize
      // would be reported, because it is checked first.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new BottomSheetItemBinding((ConstraintLayout) rootView, bottom, container, folderName,
          folderSize, icon);
    }
    // id holds the id that caused the break, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
