/*
 * Binds the continuousshooting_dialog layout, a TableLayout root holding a shot-count EditText and
 * a mode Spinner, to typed final fields. inflate creates the tree, and bind finds both children in
 * order, throwing on the first one that is absent.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class ContinuousshootingDialogBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final EditText etContShootingNumShots;

  @NonNull
  public final Spinner spContShootingMode;

  private ContinuousshootingDialogBinding(@NonNull TableLayout rootView,
      @NonNull EditText etContShootingNumShots, @NonNull Spinner spContShootingMode) {
    this.rootView = rootView;
    this.etContShootingNumShots = etContShootingNumShots;
    this.spContShootingMode = spContShootingMode;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinuousshootingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinuousshootingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout parameters, and attachToParent adds
    // the root afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.continuousshooting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContinuousshootingDialogBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being looked up, so breaking out leaves it naming the missing view. If the
    // text field is found but sp_contShootingMode is absent, the message names the spinner.
    missingId: {
      id = R.id.et_contShootingNumShots;
      EditText etContShootingNumShots = ViewBindings.findChildViewById(rootView, id);
      if (etContShootingNumShots == null) {
        break missingId;
      }

      id = R.id.sp_contShootingMode;
      Spinner spContShootingMode = ViewBindings.findChildViewById(rootView, id);
      if (spContShootingMode == null) {
        break missingId;
      }

      // The root must be a TableLayout for this cast to succeed.
      return new ContinuousshootingDialogBinding((TableLayout) rootView, etContShootingNumShots,
          spContShootingMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
