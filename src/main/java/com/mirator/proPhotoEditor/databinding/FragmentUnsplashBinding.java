/*
 * Gives the Unsplash search screen typed access to its views, so callers use fields instead of
 * repeated findViewById calls. A caller either inflates the layout through an inflate overload or
 * hands an existing root to bind, and both paths end in bind. bind looks up ten child views in a
 * fixed order and builds the instance through the private constructor. The result either has every
 * field non-null or bind throws before any instance exists.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirator.proPhotoEditor.R;

public final class FragmentUnsplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView internetSourceText;

  @NonNull
  public final ImageView noImageFound;

  @NonNull
  public final TextView poweredText;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final RecyclerView recyclerViewImages;

  @NonNull
  public final EditText search;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unIcon;

  @NonNull
  public final TextView unsplashText;

  private FragmentUnsplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView internetSourceText, @NonNull ImageView noImageFound,
      @NonNull TextView poweredText, @NonNull ProgressBar progressLoader,
      @NonNull RecyclerView recyclerViewImages, @NonNull EditText search, @NonNull TextView title,
      @NonNull ImageView unIcon, @NonNull TextView unsplashText) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.internetSourceText = internetSourceText;
    this.noImageFound = noImageFound;
    this.poweredText = poweredText;
    this.progressLoader = progressLoader;
    this.recyclerViewImages = recyclerViewImages;
    this.search = search;
    this.title = title;
    this.unIcon = unIcon;
    this.unsplashText = unsplashText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnsplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no parent layout params, so the root's layout
    // attributes from XML are not applied until something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnsplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, never to attach.
    // Attaching happens separately below, so bind always receives the inflated root itself. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131558465, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnsplashBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labelled block gives every missing view a single exit. A break skips the constructor and
    // falls through to the error below, with id still holding the value of the lookup that failed.
    // For example, if the search field is absent, lookups stop there, and title, unIcon and
    // unsplashText are never searched.
    missingId: {
      id = 2131361899;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = 2131362136;
      TextView internetSourceText = rootView.findViewById(id);
      if (internetSourceText == null) {
        break missingId;
      }

      id = 2131362396;
      ImageView noImageFound = rootView.findViewById(id);
      if (noImageFound == null) {
        break missingId;
      }

      id = 2131362430;
      TextView poweredText = rootView.findViewById(id);
      if (poweredText == null) {
        break missingId;
      }

      id = 2131362440;
      ProgressBar progressLoader = rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }

      id = 2131362452;
      RecyclerView recyclerViewImages = rootView.findViewById(id);
      if (recyclerViewImages == null) {
        break missingId;
      }

      id = 2131362494;
      EditText search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // This lookup uses the named resource constant rather than a literal, but id is set the same
      // way, so a missing title is still reported by name.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131362636;
      ImageView unIcon = rootView.findViewById(id);
      if (unIcon == null) {
        break missingId;
      }

      id = 2131362643;
      TextView unsplashText = rootView.findViewById(id);
      if (unsplashText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException rather than with the missing-view error.
      return new FragmentUnsplashBinding((ConstraintLayout) rootView, backBtn, internetSourceText,
          noImageFound, poweredText, progressLoader, recyclerViewImages, search, title, unIcon,
          unsplashText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies which layout entry lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
