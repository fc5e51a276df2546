/*
 * Gives typed access to the views of the hyperfocal calculator layout: a refresh button, three
 * EditTexts, two result labels and two spinners, all held under a TableLayout root. inflate builds
 * R.layout.hyperfocal_calc and hands it to bind, which looks the eight children up by ID in a
 * fixed order. bind returns an instance only when every lookup succeeds; the first missing view
 * stops it and is reported by its resource name in a NullPointerException. The binding only holds
 * these references, and any reading of the inputs or writing of the labels is done by its callers.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class HyperfocalCalcBinding implements ViewBinding {
  /**
   * Typed as TableLayout because bind casts the root to that class; getRoot returns this same
   * object.
   */
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final Button btnHfCalcRefresh;

  @NonNull
  public final EditText etHfCalcAperture;

  @NonNull
  public final EditText etHfCalcFocalLen;

  @NonNull
  public final EditText etHfDistance;

  @NonNull
  public final TextView lblHfDofValue;

  @NonNull
  public final TextView lblHfValue;

  @NonNull
  public final Spinner spHfCoC;

  @NonNull
  public final Spinner spHfDistanceUnits;

  /**
   * Private, so instances exist only after bind has checked all eight views against null; it
   * stores references and does nothing else.
   */
  private HyperfocalCalcBinding(@NonNull TableLayout rootView, @NonNull Button btnHfCalcRefresh,
      @NonNull EditText etHfCalcAperture, @NonNull EditText etHfCalcFocalLen,
      @NonNull EditText etHfDistance, @NonNull TextView lblHfDofValue, @NonNull TextView lblHfValue,
      @NonNull Spinner spHfCoC, @NonNull Spinner spHfDistanceUnits) {
    this.rootView = rootView;
    this.btnHfCalcRefresh = btnHfCalcRefresh;
    this.etHfCalcAperture = etHfCalcAperture;
    this.etHfCalcFocalLen = etHfCalcFocalLen;
    this.etHfDistance = etHfDistance;
    this.lblHfDofValue = lblHfDofValue;
    this.lblHfValue = lblHfValue;
    this.spHfCoC = spHfCoC;
    this.spHfDistanceUnits = spHfDistanceUnits;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root receives no layout params from a container and the caller must
   * add it to a hierarchy.
   */
  @NonNull
  public static HyperfocalCalcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyperfocalCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done on the next line, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hyperfocal_calc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyperfocalCalcBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run from btn_hfCalcRefresh to sp_hfDistanceUnits; if both et_hfDistance and sp_hfCoC
    // are missing, the error names et_hfDistance because it is checked earlier.
    missingId: {
      id = R.id.btn_hfCalcRefresh;
      // findChildViewById searches the descendants of rootView, not rootView itself; a view with
      // this ID but of another class fails the implicit cast with ClassCastException instead of
      // the missing-view error.
      Button btnHfCalcRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnHfCalcRefresh == null) {
        break missingId;
      }

      id = R.id.et_hfCalcAperture;
      EditText etHfCalcAperture = ViewBindings.findChildViewById(rootView, id);
      if (etHfCalcAperture == null) {
        break missingId;
      }

      id = R.id.et_hfCalcFocalLen;
      EditText etHfCalcFocalLen = ViewBindings.findChildViewById(rootView, id);
      if (etHfCalcFocalLen == null) {
        break missingId;
      }

      id = R.id.et_hfDistance;
      EditText etHfDistance = ViewBindings.findChildViewById(rootView, id);
      if (etHfDistance == null) {
        break missingId;
      }

      id = R.id.lbl_hfDofValue;
      TextView lblHfDofValue = ViewBindings.findChildViewById(rootView, id);
      if (lblHfDofValue == null) {
        break missingId;
      }

      id = R.id.lbl_hfValue;
      TextView lblHfValue = ViewBindings.findChildViewById(rootView, id);
      if (lblHfValue == null) {
        break missingId;
      }

      id = R.id.sp_hfCoC;
      Spinner spHfCoC = ViewBindings.findChildViewById(rootView, id);
      if (spHfCoC == null) {
        break missingId;
      }

      id = R.id.sp_hfDistanceUnits;
      Spinner spHfDistanceUnits = ViewBindings.findChildViewById(rootView, id);
      if (spHfDistanceUnits == null) {
        break missingId;
      }

      // The TableLayout cast is applied last, so a root of the wrong type is reported only after
      // all children were found.
      return new HyperfocalCalcBinding((TableLayout) rootView, btnHfCalcRefresh, etHfCalcAperture,
          etHfCalcFocalLen, etHfDistance, lblHfDofValue, lblHfValue, spHfCoC, spHfDistanceUnits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup failure is turned into an unchecked NullPointerException whose message carries
    // the full resource name of the ID that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
