/*
 * Collects the seventeen child views of the eraser screen, under a ConstraintLayout root, into
 * final fields of one holder. inflate creates R.layout.new_activity_eraser and passes it to bind.
 * bind checks every ID in field order, returns the holder only if all are found, and otherwise
 * throws NullPointerException naming the first absent one. No field changes after construction, so
 * a holder stays tied to the tree it was built from.
 */
package com.mirator.proPhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.agrawalsuneet.loaderspack.loaders.ArcProgressLoader;
import com.google.android.gms.ads.AdView;
import com.mirator.proPhotoEditor.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class NewActivityEraserBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to it; a root of another class
   * fails with ClassCastException after every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.IVPaintStrokeVisualizer keeps its capitalised name as the field name, unlike
   * R.id.seekbar_size, which becomes seekbarSize.
   */
  @NonNull
  public final ImageView IVPaintStrokeVisualizer;

  /**
   * Typed with the loader library's ArcProgressLoader, so the layout must use that class for this
   * ID or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final ArcProgressLoader icLoader;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCut;

  @NonNull
  public final ImageView ivErase;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ConstraintLayout optionContainer;

  @NonNull
  public final ImageView redoIV;

  @NonNull
  public final IndicatorSeekBar seekbarSize;

  @NonNull
  public final RelativeLayout tempRelative;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCut;

  @NonNull
  public final TextView txtErase;

  @NonNull
  public final ImageView undoIV;

  @NonNull
  public final AdView unifiedAdView;

  @NonNull
  public final ImageView viewOriginal;

  @NonNull
  public final RelativeLayout viewRelative;

  /**
   * Eight of the parameters are ImageViews, so argument order in bind is the only thing matching
   * each one to its field.
   */
  private NewActivityEraserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView IVPaintStrokeVisualizer, @NonNull ArcProgressLoader icLoader,
      @NonNull ImageView ivClose, @NonNull ImageView ivCut, @NonNull ImageView ivErase,
      @NonNull ImageView ivNext, @NonNull ConstraintLayout optionContainer,
      @NonNull ImageView redoIV, @NonNull IndicatorSeekBar seekbarSize,
      @NonNull RelativeLayout tempRelative, @NonNull TextView title, @NonNull TextView txtCut,
      @NonNull TextView txtErase, @NonNull ImageView undoIV, @NonNull AdView unifiedAdView,
      @NonNull ImageView viewOriginal, @NonNull RelativeLayout viewRelative) {
    this.rootView = rootView;
    this.IVPaintStrokeVisualizer = IVPaintStrokeVisualizer;
    this.icLoader = icLoader;
    this.ivClose = ivClose;
    this.ivCut = ivCut;
    this.ivErase = ivErase;
    this.ivNext = ivNext;
    this.optionContainer = optionContainer;
    this.redoIV = redoIV;
    this.seekbarSize = seekbarSize;
    this.tempRelative = tempRelative;
    this.title = title;
    this.txtCut = txtCut;
    this.txtErase = txtErase;
    this.undoIV = undoIV;
    this.unifiedAdView = unifiedAdView;
    this.viewOriginal = viewOriginal;
    this.viewRelative = viewRelative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityEraserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the root then has no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityEraserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, after inflation; with attachToParent true a null parent would throw
    // at addView.
    View root = inflater.inflate(R.layout.new_activity_eraser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityEraserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so after the first null the code past this block knows
    // which view was missing; an absent undoIV makes the exception name the undoIV entry.
    missingId: {
      id = R.id.IVPaintStrokeVisualizer;
      ImageView IVPaintStrokeVisualizer = rootView.findViewById(id);
      if (IVPaintStrokeVisualizer == null) {
        break missingId;
      }

      id = R.id.icLoader;
      ArcProgressLoader icLoader = rootView.findViewById(id);
      if (icLoader == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCut;
      ImageView ivCut = rootView.findViewById(id);
      if (ivCut == null) {
        break missingId;
      }

      id = R.id.ivErase;
      ImageView ivErase = rootView.findViewById(id);
      if (ivErase == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.optionContainer;
      ConstraintLayout optionContainer = rootView.findViewById(id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.redoIV;
      ImageView redoIV = rootView.findViewById(id);
      if (redoIV == null) {
        break missingId;
      }

      id = R.id.seekbar_size;
      IndicatorSeekBar seekbarSize = rootView.findViewById(id);
      if (seekbarSize == null) {
        break missingId;
      }

      id = R.id.tempRelative;
      RelativeLayout tempRelative = rootView.findViewById(id);
      if (tempRelative == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtCut;
      TextView txtCut = rootView.findViewById(id);
      if (txtCut == null) {
        break missingId;
      }

      id = R.id.txtErase;
      TextView txtErase = rootView.findViewById(id);
      if (txtErase == null) {
        break missingId;
      }

      id = R.id.undoIV;
      ImageView undoIV = rootView.findViewById(id);
      if (undoIV == null) {
        break missingId;
      }

      id = R.id.unifiedAdView;
      AdView unifiedAdView = rootView.findViewById(id);
      if (unifiedAdView == null) {
        break missingId;
      }

      id = R.id.viewOriginal;
      ImageView viewOriginal = rootView.findViewById(id);
      if (viewOriginal == null) {
        break missingId;
      }

      id = R.id.viewRelative;
      RelativeLayout viewRelative = rootView.findViewById(id);
      if (viewRelative == null) {
        break missingId;
      }

      // All seventeen found views are passed in the constructor's parameter order, and each was
      // checked non-null above.
      return new NewActivityEraserBinding((ConstraintLayout) rootView, IVPaintStrokeVisualizer,
          icLoader, ivClose, ivCut, ivErase, ivNext, optionContainer, redoIV, seekbarSize,
          tempRelative, title, txtCut, txtErase, undoIV, unifiedAdView, viewOriginal, viewRelative);
    }
    // The name is resolved with the view's own resources, so the message shows the resource name
    // rather than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
