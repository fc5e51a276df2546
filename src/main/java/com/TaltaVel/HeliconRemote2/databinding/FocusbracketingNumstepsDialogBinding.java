/*
 * Gives typed access to the number-of-steps dialog layout: an EditText and a TextView held under a
 * LinearLayout root. inflate builds R.layout.focusbracketing_numsteps_dialog and delegates to
 * bind, which constructs the binding only once both children are found and throws
 * NullPointerException naming the first missing ID otherwise.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class FocusbracketingNumstepsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNumSteps;

  @NonNull
  public final TextView lblFbPopupNumSteps;

  /**
   * Private, so bind is the only path to an instance and both fields are always non-null.
   */
  private FocusbracketingNumstepsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNumSteps, @NonNull TextView lblFbPopupNumSteps) {
    this.rootView = rootView;
    this.etNumSteps = etNumSteps;
    this.lblFbPopupNumSteps = lblFbPopupNumSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusbracketingNumstepsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusbracketingNumstepsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching is done on the next line, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.focusbracketing_numsteps_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusbracketingNumstepsDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // et_numSteps is looked up before lblFbPopupNumSteps, so with both absent the message names
    // et_numSteps.
    missingId: {
      id = R.id.et_numSteps;
      EditText etNumSteps = ViewBindings.findChildViewById(rootView, id);
      if (etNumSteps == null) {
        break missingId;
      }

      id = R.id.lblFbPopupNumSteps;
      TextView lblFbPopupNumSteps = ViewBindings.findChildViewById(rootView, id);
      if (lblFbPopupNumSteps == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after both
      // lookups succeeded.
      return new FocusbracketingNumstepsDialogBinding((LinearLayout) rootView, etNumSteps,
          lblFbPopupNumSteps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
