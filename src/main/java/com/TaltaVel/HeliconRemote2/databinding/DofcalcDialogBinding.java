/*
 * Binds the dofcalc_dialog layout, whose LinearLayout root holds three buttons, three EditText
 * fields and three TextViews. Callers get an instance from inflate, which inflates the layout and
 * forwards the tree to bind, or they call bind directly on a tree they already have. bind finds
 * every child once, and the instance then exposes them as final fields, so later code needs no
 * findViewById calls.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class DofcalcDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDofCalcClose;

  @NonNull
  public final Button btnDofCalcOk;

  @NonNull
  public final Button btnDofCalcRefresh;

  @NonNull
  public final EditText etDofCalcAperture;

  @NonNull
  public final EditText etDofCalcCorrFactor;

  @NonNull
  public final EditText etDofCalcFocalLen;

  /**
   * Typed as TextView, unlike the three et_ fields above it, so code using it gets no EditText
   * methods without a cast.
   */
  @NonNull
  public final TextView etDofCalcResultLabel;

  @NonNull
  public final TextView lblCorrFactorSetupHint;

  @NonNull
  public final TextView lblDofCalcResult;

  /**
   * Private and reached only from bind after all nine lookups succeeded, so each argument has
   * passed a null check.
   */
  private DofcalcDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnDofCalcClose,
      @NonNull Button btnDofCalcOk, @NonNull Button btnDofCalcRefresh,
      @NonNull EditText etDofCalcAperture, @NonNull EditText etDofCalcCorrFactor,
      @NonNull EditText etDofCalcFocalLen, @NonNull TextView etDofCalcResultLabel,
      @NonNull TextView lblCorrFactorSetupHint, @NonNull TextView lblDofCalcResult) {
    this.rootView = rootView;
    this.btnDofCalcClose = btnDofCalcClose;
    this.btnDofCalcOk = btnDofCalcOk;
    this.btnDofCalcRefresh = btnDofCalcRefresh;
    this.etDofCalcAperture = etDofCalcAperture;
    this.etDofCalcCorrFactor = etDofCalcCorrFactor;
    this.etDofCalcFocalLen = etDofCalcFocalLen;
    this.etDofCalcResultLabel = etDofCalcResultLabel;
    this.lblCorrFactorSetupHint = lblCorrFactorSetupHint;
    this.lblDofCalcResult = lblDofCalcResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DofcalcDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes are dropped, because LayoutInflater
    // needs a parent to build layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DofcalcDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false gives the root that parent's layout
    // parameters without adding it. addView below attaches it only on request, and it throws if
    // parent is null.
    View root = inflater.inflate(R.layout.dofcalc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DofcalcDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Lookups run in field order. If both btn_dofCalcOk and lbl_dofCalcResult are absent, the
    // error names btn_dofCalcOk and the later checks never run.
    missingId: {
      Button btnDofCalcClose = ViewBindings.findChildViewById(rootView, R.id.btn_dofCalcClose);
      if (btnDofCalcClose == null) {
        id = R.id.btn_dofCalcClose;
        break missingId;
      }

      Button btnDofCalcOk = ViewBindings.findChildViewById(rootView, R.id.btn_dofCalcOk);
      if (btnDofCalcOk == null) {
        id = R.id.btn_dofCalcOk;
        break missingId;
      }

      Button btnDofCalcRefresh = ViewBindings.findChildViewById(rootView, R.id.btn_dofCalcRefresh);
      if (btnDofCalcRefresh == null) {
        id = R.id.btn_dofCalcRefresh;
        break missingId;
      }

      EditText etDofCalcAperture = ViewBindings.findChildViewById(rootView, R.id.et_dofCalcAperture);
      if (etDofCalcAperture == null) {
        id = R.id.et_dofCalcAperture;
        break missingId;
      }

      EditText etDofCalcCorrFactor = ViewBindings.findChildViewById(rootView, R.id.et_dofCalcCorrFactor);
      if (etDofCalcCorrFactor == null) {
        id = R.id.et_dofCalcCorrFactor;
        break missingId;
      }

      EditText etDofCalcFocalLen = ViewBindings.findChildViewById(rootView, R.id.et_dofCalcFocalLen);
      if (etDofCalcFocalLen == null) {
        id = R.id.et_dofCalcFocalLen;
        break missingId;
      }

      TextView etDofCalcResultLabel = ViewBindings.findChildViewById(rootView, R.id.et_dofCalcResultLabel);
      if (etDofCalcResultLabel == null) {
        id = R.id.et_dofCalcResultLabel;
        break missingId;
      }

      TextView lblCorrFactorSetupHint = ViewBindings.findChildViewById(rootView, R.id.lbl_corrFactorSetupHint);
      if (lblCorrFactorSetupHint == null) {
        id = R.id.lbl_corrFactorSetupHint;
        break missingId;
      }

      TextView lblDofCalcResult = ViewBindings.findChildViewById(rootView, R.id.lbl_dofCalcResult);
      if (lblDofCalcResult == null) {
        id = R.id.lbl_dofCalcResult;
        break missingId;
      }

      // All nine views were found at this point. The root must itself be a LinearLayout, or this
      // cast throws ClassCastException.
      return new DofcalcDialogBinding((LinearLayout) rootView, btnDofCalcClose, btnDofCalcOk,
          btnDofCalcRefresh, etDofCalcAperture, etDofCalcCorrFactor, etDofCalcFocalLen,
          etDofCalcResultLabel, lblCorrFactorSetupHint, lblDofCalcResult);
    }
    // getResourceName gives the "package:type/name" form, for example
    // "com.TaltaVel.HeliconRemote2:id/btn_dofCalcOk" in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
