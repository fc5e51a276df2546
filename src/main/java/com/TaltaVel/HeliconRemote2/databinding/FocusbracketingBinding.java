/*
 * Holds typed references to the views of the focus bracketing screen so callers can reach its
 * buttons, toggles, labels, checkbox, layouts and direction spinner without repeated lookups. An
 * instance comes either from inflate, which builds R.layout.focusbracketing and hands the result
 * to bind, or from bind on a view that is already inflated. bind resolves all twenty child views
 * by ID and builds the object only when every one is found, so no public field can be null once an
 * instance exists. The root must be a ScrollView and is kept for getRoot.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class FocusbracketingBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, private and reachable only through getRoot; its ScrollView
   * type comes from the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and set once by the private constructor, and bind passes a
   * view in only after its lookup returned non-null.
   */
  @NonNull
  public final ToggleButton btnAF;

  @NonNull
  public final Button btnBigStepToCamera;

  @NonNull
  public final Button btnBigStepToInfty;

  @NonNull
  public final Button btnDofCalc;

  @NonNull
  public final Button btnMediumStepToCamera;

  @NonNull
  public final Button btnMediumStepToInfty;

  @NonNull
  public final Button btnPreviewFocusPanel;

  @NonNull
  public final Button btnSmallStepToCamera;

  @NonNull
  public final Button btnSmallStepToInfty;

  @NonNull
  public final ToggleButton btnStoreFarPoint;

  @NonNull
  public final ToggleButton btnStoreNearPoint;

  @NonNull
  public final Button btnTakeStack;

  @NonNull
  public final CheckBox cbAutoIntervalMode;

  /**
   * Unlike the root-backed fields in the list item bindings, this LinearLayout is a descendant
   * found by ID in bind, not the root itself.
   */
  @NonNull
  public final LinearLayout focusBracketing;

  @NonNull
  public final TextView lblDistanceBetweenPoints;

  @NonNull
  public final TextView lblNumShots;

  @NonNull
  public final TextView lblNumSteps;

  @NonNull
  public final LinearLayout numShotsLayout;

  @NonNull
  public final LinearLayout numStepsLayout;

  @NonNull
  public final Spinner spDirection;

  /**
   * Private so that bind is the only way to get an instance, which keeps the rule that every
   * argument was checked against null; it stores references and does no lookups.
   */
  private FocusbracketingBinding(@NonNull ScrollView rootView, @NonNull ToggleButton btnAF,
      @NonNull Button btnBigStepToCamera, @NonNull Button btnBigStepToInfty,
      @NonNull Button btnDofCalc, @NonNull Button btnMediumStepToCamera,
      @NonNull Button btnMediumStepToInfty, @NonNull Button btnPreviewFocusPanel,
      @NonNull Button btnSmallStepToCamera, @NonNull Button btnSmallStepToInfty,
      @NonNull ToggleButton btnStoreFarPoint, @NonNull ToggleButton btnStoreNearPoint,
      @NonNull Button btnTakeStack, @NonNull CheckBox cbAutoIntervalMode,
      @NonNull LinearLayout focusBracketing, @NonNull TextView lblDistanceBetweenPoints,
      @NonNull TextView lblNumShots, @NonNull TextView lblNumSteps,
      @NonNull LinearLayout numShotsLayout, @NonNull LinearLayout numStepsLayout,
      @NonNull Spinner spDirection) {
    this.rootView = rootView;
    this.btnAF = btnAF;
    this.btnBigStepToCamera = btnBigStepToCamera;
    this.btnBigStepToInfty = btnBigStepToInfty;
    this.btnDofCalc = btnDofCalc;
    this.btnMediumStepToCamera = btnMediumStepToCamera;
    this.btnMediumStepToInfty = btnMediumStepToInfty;
    this.btnPreviewFocusPanel = btnPreviewFocusPanel;
    this.btnSmallStepToCamera = btnSmallStepToCamera;
    this.btnSmallStepToInfty = btnSmallStepToInfty;
    this.btnStoreFarPoint = btnStoreFarPoint;
    this.btnStoreNearPoint = btnStoreNearPoint;
    this.btnTakeStack = btnTakeStack;
    this.cbAutoIntervalMode = cbAutoIntervalMode;
    this.focusBracketing = focusBracketing;
    this.lblDistanceBetweenPoints = lblDistanceBetweenPoints;
    this.lblNumShots = lblNumShots;
    this.lblNumSteps = lblNumSteps;
    this.numShotsLayout = numShotsLayout;
    this.numStepsLayout = numStepsLayout;
    this.spDirection = spDirection;
  }

  /**
   * Returns the same view that was passed to bind; when inflate ran with attachToParent false, the
   * caller must place this view in a hierarchy itself.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and must be added by the caller.
   */
  @NonNull
  public static FocusbracketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, attaches if asked, then binds; when attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static FocusbracketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent without adding it; the attachment is done explicitly below instead.
    View root = inflater.inflate(R.layout.focusbracketing, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if a child is missing, bind throws after the
      // root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected IDs; rootView itself must be a
   * ScrollView, or the cast at construction throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FocusbracketingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block acts as a jump: each failed lookup breaks out to the error path with id
    // still holding the ID that failed, while reaching the return inside the block means success.
    missingId: {
      id = R.id.btn_AF;
      // findChildViewById searches only below rootView, not rootView itself, and its generic
      // result is cast to the declared widget type, so a child with this ID but another class
      // fails with ClassCastException rather than the missing-view error.
      ToggleButton btnAF = ViewBindings.findChildViewById(rootView, id);
      if (btnAF == null) {
        break missingId;
      }

      id = R.id.btn_bigStepToCamera;
      Button btnBigStepToCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnBigStepToCamera == null) {
        break missingId;
      }

      id = R.id.btn_bigStepToInfty;
      Button btnBigStepToInfty = ViewBindings.findChildViewById(rootView, id);
      if (btnBigStepToInfty == null) {
        break missingId;
      }

      id = R.id.btn_dofCalc;
      Button btnDofCalc = ViewBindings.findChildViewById(rootView, id);
      if (btnDofCalc == null) {
        break missingId;
      }

      id = R.id.btn_mediumStepToCamera;
      Button btnMediumStepToCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnMediumStepToCamera == null) {
        break missingId;
      }

      id = R.id.btn_mediumStepToInfty;
      Button btnMediumStepToInfty = ViewBindings.findChildViewById(rootView, id);
      if (btnMediumStepToInfty == null) {
        break missingId;
      }

      id = R.id.btn_preview_focusPanel;
      Button btnPreviewFocusPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewFocusPanel == null) {
        break missingId;
      }

      id = R.id.btn_smallStepToCamera;
      Button btnSmallStepToCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSmallStepToCamera == null) {
        break missingId;
      }

      id = R.id.btn_smallStepToInfty;
      Button btnSmallStepToInfty = ViewBindings.findChildViewById(rootView, id);
      if (btnSmallStepToInfty == null) {
        break missingId;
      }

      id = R.id.btn_storeFarPoint;
      ToggleButton btnStoreFarPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreFarPoint == null) {
        break missingId;
      }

      id = R.id.btn_storeNearPoint;
      ToggleButton btnStoreNearPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreNearPoint == null) {
        break missingId;
      }

      id = R.id.btn_takeStack;
      Button btnTakeStack = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeStack == null) {
        break missingId;
      }

      id = R.id.cb_autoIntervalMode;
      CheckBox cbAutoIntervalMode = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoIntervalMode == null) {
        break missingId;
      }

      id = R.id.focusBracketing;
      LinearLayout focusBracketing = ViewBindings.findChildViewById(rootView, id);
      if (focusBracketing == null) {
        break missingId;
      }

      id = R.id.lbl_distanceBetweenPoints;
      TextView lblDistanceBetweenPoints = ViewBindings.findChildViewById(rootView, id);
      if (lblDistanceBetweenPoints == null) {
        break missingId;
      }

      id = R.id.lbl_numShots;
      TextView lblNumShots = ViewBindings.findChildViewById(rootView, id);
      if (lblNumShots == null) {
        break missingId;
      }

      id = R.id.lbl_numSteps;
      TextView lblNumSteps = ViewBindings.findChildViewById(rootView, id);
      if (lblNumSteps == null) {
        break missingId;
      }

      id = R.id.numShotsLayout;
      LinearLayout numShotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (numShotsLayout == null) {
        break missingId;
      }

      id = R.id.numStepsLayout;
      LinearLayout numStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (numStepsLayout == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so when several views are absent only the first is
      // named; with both btn_AF and sp_direction missing, the message names btn_AF.
      id = R.id.sp_direction;
      Spinner spDirection = ViewBindings.findChildViewById(rootView, id);
      if (spDirection == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; the ScrollView cast is the last
      // check made on the root.
      return new FocusbracketingBinding((ScrollView) rootView, btnAF, btnBigStepToCamera,
          btnBigStepToInfty, btnDofCalc, btnMediumStepToCamera, btnMediumStepToInfty,
          btnPreviewFocusPanel, btnSmallStepToCamera, btnSmallStepToInfty, btnStoreFarPoint,
          btnStoreNearPoint, btnTakeStack, cbAutoIntervalMode, focusBracketing,
          lblDistanceBetweenPoints, lblNumShots, lblNumSteps, numShotsLayout, numStepsLayout,
          spDirection);
    }
    // The name has the form package:type/entry, e.g. "com.TaltaVel.HeliconRemote2:id/btn_AF" if
    // btn_AF is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as an unchecked NullPointerException, so a caller that wants to handle a
    // mismatched layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
