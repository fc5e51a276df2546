/*
 * Binds the views of the prefgeneral layout to typed fields, so callers reach one EditText and
 * thirteen Spinners without calling findViewById themselves. Either inflate overload builds the
 * view tree and hands its root to bind, and bind can also wrap a tree inflated elsewhere. bind
 * looks up every required child by id and calls the private constructor only when all are found;
 * otherwise it throws a NullPointerException naming the missing id. The root must be a ScrollView,
 * because bind casts it to that type.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class PrefgeneralBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reached only through getRoot, which returns it
   * typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like each public field below, this holds the view that bind found under the root by the
   * matching id; it is final and set once by the constructor.
   */
  @NonNull
  public final EditText etHistoTransparency;

  @NonNull
  public final Spinner spAutoStartLv;

  @NonNull
  public final Spinner spFastPreviewPause;

  @NonNull
  public final Spinner spFocusPeakingColor;

  @NonNull
  public final Spinner spFocusPeakingSensitivity;

  @NonNull
  public final Spinner spLvAveraging;

  @NonNull
  public final Spinner spLvBrightnessBoost;

  @NonNull
  public final Spinner spLvFlipHorizontally;

  @NonNull
  public final Spinner spLvFlipVertically;

  @NonNull
  public final Spinner spLvMode;

  @NonNull
  public final Spinner spLvRotation;

  @NonNull
  public final Spinner spOrientation;

  @NonNull
  public final Spinner spReviewTime;

  @NonNull
  public final Spinner spShowGrid;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private PrefgeneralBinding(@NonNull ScrollView rootView, @NonNull EditText etHistoTransparency,
      @NonNull Spinner spAutoStartLv, @NonNull Spinner spFastPreviewPause,
      @NonNull Spinner spFocusPeakingColor, @NonNull Spinner spFocusPeakingSensitivity,
      @NonNull Spinner spLvAveraging, @NonNull Spinner spLvBrightnessBoost,
      @NonNull Spinner spLvFlipHorizontally, @NonNull Spinner spLvFlipVertically,
      @NonNull Spinner spLvMode, @NonNull Spinner spLvRotation, @NonNull Spinner spOrientation,
      @NonNull Spinner spReviewTime, @NonNull Spinner spShowGrid) {
    this.rootView = rootView;
    this.etHistoTransparency = etHistoTransparency;
    this.spAutoStartLv = spAutoStartLv;
    this.spFastPreviewPause = spFastPreviewPause;
    this.spFocusPeakingColor = spFocusPeakingColor;
    this.spFocusPeakingSensitivity = spFocusPeakingSensitivity;
    this.spLvAveraging = spLvAveraging;
    this.spLvBrightnessBoost = spLvBrightnessBoost;
    this.spLvFlipHorizontally = spLvFlipHorizontally;
    this.spLvFlipVertically = spLvFlipVertically;
    this.spLvMode = spLvMode;
    this.spLvRotation = spLvRotation;
    this.spOrientation = spOrientation;
    this.spReviewTime = spReviewTime;
    this.spShowGrid = spShowGrid;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefgeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefgeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it; attaching
    // is forced off here and done below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.prefgeneral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefgeneralBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first id that found
    // no view: if et_histoTransparency is found but sp_autoStartLv is not, control leaves the
    // block with id equal to R.id.sp_autoStartLv and the remaining lookups are skipped.
    missingId: {
      id = R.id.et_histoTransparency;
      EditText etHistoTransparency = ViewBindings.findChildViewById(rootView, id);
      if (etHistoTransparency == null) {
        break missingId;
      }

      id = R.id.sp_autoStartLv;
      Spinner spAutoStartLv = ViewBindings.findChildViewById(rootView, id);
      if (spAutoStartLv == null) {
        break missingId;
      }

      id = R.id.sp_fastPreviewPause;
      Spinner spFastPreviewPause = ViewBindings.findChildViewById(rootView, id);
      if (spFastPreviewPause == null) {
        break missingId;
      }

      id = R.id.sp_focusPeakingColor;
      Spinner spFocusPeakingColor = ViewBindings.findChildViewById(rootView, id);
      if (spFocusPeakingColor == null) {
        break missingId;
      }

      id = R.id.sp_focusPeakingSensitivity;
      Spinner spFocusPeakingSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (spFocusPeakingSensitivity == null) {
        break missingId;
      }

      id = R.id.sp_lvAveraging;
      Spinner spLvAveraging = ViewBindings.findChildViewById(rootView, id);
      if (spLvAveraging == null) {
        break missingId;
      }

      id = R.id.sp_lvBrightnessBoost;
      Spinner spLvBrightnessBoost = ViewBindings.findChildViewById(rootView, id);
      if (spLvBrightnessBoost == null) {
        break missingId;
      }

      id = R.id.sp_lvFlipHorizontally;
      Spinner spLvFlipHorizontally = ViewBindings.findChildViewById(rootView, id);
      if (spLvFlipHorizontally == null) {
        break missingId;
      }

      id = R.id.sp_lvFlipVertically;
      Spinner spLvFlipVertically = ViewBindings.findChildViewById(rootView, id);
      if (spLvFlipVertically == null) {
        break missingId;
      }

      id = R.id.sp_lvMode;
      Spinner spLvMode = ViewBindings.findChildViewById(rootView, id);
      if (spLvMode == null) {
        break missingId;
      }

      id = R.id.sp_lvRotation;
      Spinner spLvRotation = ViewBindings.findChildViewById(rootView, id);
      if (spLvRotation == null) {
        break missingId;
      }

      id = R.id.sp_orientation;
      Spinner spOrientation = ViewBindings.findChildViewById(rootView, id);
      if (spOrientation == null) {
        break missingId;
      }

      id = R.id.sp_reviewTime;
      Spinner spReviewTime = ViewBindings.findChildViewById(rootView, id);
      if (spReviewTime == null) {
        break missingId;
      }

      id = R.id.sp_showGrid;
      Spinner spShowGrid = ViewBindings.findChildViewById(rootView, id);
      if (spShowGrid == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is some other view type.
      return new PrefgeneralBinding((ScrollView) rootView, etHistoTransparency, spAutoStartLv,
          spFastPreviewPause, spFocusPeakingColor, spFocusPeakingSensitivity, spLvAveraging,
          spLvBrightnessBoost, spLvFlipHorizontally, spLvFlipVertically, spLvMode, spLvRotation,
          spOrientation, spReviewTime, spShowGrid);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
