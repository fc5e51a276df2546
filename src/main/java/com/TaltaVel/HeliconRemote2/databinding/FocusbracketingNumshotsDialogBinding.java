/*
 * Gives typed access to the two children of the number-of-shots dialog layout, an EditText and a
 * TextView, under a LinearLayout root. inflate builds R.layout.focusbracketing_numshots_dialog and
 * passes the result to bind, which returns an instance only when both children are found and
 * otherwise throws, naming the missing ID.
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

public final class FocusbracketingNumshotsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNumShots;

  @NonNull
  public final TextView lblFbPopupNumImages;

  /**
   * Private, so every instance comes through bind with both views already checked against null.
   */
  private FocusbracketingNumshotsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNumShots, @NonNull TextView lblFbPopupNumImages) {
    this.rootView = rootView;
    this.etNumShots = etNumShots;
    this.lblFbPopupNumImages = lblFbPopupNumImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusbracketingNumshotsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusbracketingNumshotsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params; attaching happens on the next line,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.focusbracketing_numshots_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusbracketingNumshotsDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // et_numShots is checked first, so if both children are absent the error names et_numShots.
    missingId: {
      id = R.id.et_numShots;
      EditText etNumShots = ViewBindings.findChildViewById(rootView, id);
      if (etNumShots == null) {
        break missingId;
      }

      id = R.id.lblFbPopupNumImages;
      TextView lblFbPopupNumImages = ViewBindings.findChildViewById(rootView, id);
      if (lblFbPopupNumImages == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after both
      // lookups have passed.
      return new FocusbracketingNumshotsDialogBinding((LinearLayout) rootView, etNumShots,
          lblFbPopupNumImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
