/*
 * Binds the fragment_celebrity layout: a root ConstraintLayout with nine required children. They
 * are three ImageViews, three TextViews, an EditText named search, a ProgressBar and a
 * RecyclerView. The inflate overloads build the layout and pass its root to bind, which resolves
 * the children in a fixed order and throws on the first one that is absent. Callers use getRoot as
 * the view they display and the public fields to reach each child without further lookups.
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

public final class FragmentCelebrityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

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
  public final TextView terms;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unIcon;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private FragmentCelebrityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView noImageFound, @NonNull TextView poweredText,
      @NonNull ProgressBar progressLoader, @NonNull RecyclerView recyclerViewImages,
      @NonNull EditText search, @NonNull TextView terms, @NonNull TextView title,
      @NonNull ImageView unIcon) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.noImageFound = noImageFound;
    this.poweredText = poweredText;
    this.progressLoader = progressLoader;
    this.recyclerViewImages = recyclerViewImages;
    this.search = search;
    this.terms = terms;
    this.title = title;
    this.unIcon = unIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCelebrityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is detached and takes no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCelebrityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the layout root rather than parent, which bind needs;
    // attaching happens afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_celebrity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCelebrityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // Lookups run in the constructor's parameter order, so when several views are absent only the
    // first in this order is reported, starting with backBtn.
    missingId: {
      id = R.id.backBtn;
      // findViewById is generic, so its result is cast to ImageView on assignment; a view of
      // another class under this id throws ClassCastException before the null check.
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.noImageFound;
      ImageView noImageFound = rootView.findViewById(id);
      if (noImageFound == null) {
        break missingId;
      }

      id = R.id.poweredText;
      TextView poweredText = rootView.findViewById(id);
      if (poweredText == null) {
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

      id = R.id.search;
      // The search field is typed as EditText, so the view carrying this id must be an EditText or
      // a subclass of it.
      EditText search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unIcon;
      ImageView unIcon = rootView.findViewById(id);
      if (unIcon == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; the remaining
      // arguments are known to be non-null at this point.
      return new FragmentCelebrityBinding((ConstraintLayout) rootView, backBtn, noImageFound,
          poweredText, progressLoader, recyclerViewImages, search, terms, title, unIcon);
    }
    // id still holds the lookup that failed, e.g. if only terms is absent, the message names terms
    // even though the six earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
