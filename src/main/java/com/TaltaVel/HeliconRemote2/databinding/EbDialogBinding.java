/*
 * Binds the eb_dialog layout, a LinearLayout holding three buttons and three spinners, each
 * spinner paired with a TextView. inflate creates the tree and delegates to bind. bind searches
 * the root for all nine children in a fixed order. It then either returns an instance holding them
 * as final fields or throws, naming the first view it could not find.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class EbDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEbManual;

  @NonNull
  public final Button btnEbShoot;

  @NonNull
  public final Button btnEbShowInfo;

  @NonNull
  public final TextView lblEbMode;

  @NonNull
  public final TextView lblEbNumShots;

  @NonNull
  public final TextView lblEbStep;

  /**
   * This class attaches no adapter or listener to the three spinners; it only hands out the views
   * bind found.
   */
  @NonNull
  public final Spinner spEbMode;

  @NonNull
  public final Spinner spEbNumShots;

  @NonNull
  public final Spinner spEbStep;

  /**
   * Reached only from bind, once each lookup has returned a non-null view.
   */
  private EbDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnEbManual,
      @NonNull Button btnEbShoot, @NonNull Button btnEbShowInfo, @NonNull TextView lblEbMode,
      @NonNull TextView lblEbNumShots, @NonNull TextView lblEbStep, @NonNull Spinner spEbMode,
      @NonNull Spinner spEbNumShots, @NonNull Spinner spEbStep) {
    this.rootView = rootView;
    this.btnEbManual = btnEbManual;
    this.btnEbShoot = btnEbShoot;
    this.btnEbShowInfo = btnEbShowInfo;
    this.lblEbMode = lblEbMode;
    this.lblEbNumShots = lblEbNumShots;
    this.lblEbStep = lblEbStep;
    this.spEbMode = spEbMode;
    this.spEbNumShots = spEbNumShots;
    this.spEbStep = spEbStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the caller to place getRoot() into
    // whatever container it chooses.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root itself rather than the
    // parent, which is the view bind needs. addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.eb_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup sets id and leaves the block, so only one missing view is reported per
    // call even if several are absent.
    missingId: {
      Button btnEbManual = ViewBindings.findChildViewById(rootView, R.id.btn_ebManual);
      if (btnEbManual == null) {
        id = R.id.btn_ebManual;
        break missingId;
      }

      Button btnEbShoot = ViewBindings.findChildViewById(rootView, R.id.btn_ebShoot);
      if (btnEbShoot == null) {
        id = R.id.btn_ebShoot;
        break missingId;
      }

      Button btnEbShowInfo = ViewBindings.findChildViewById(rootView, R.id.btn_ebShowInfo);
      if (btnEbShowInfo == null) {
        id = R.id.btn_ebShowInfo;
        break missingId;
      }

      TextView lblEbMode = ViewBindings.findChildViewById(rootView, R.id.lbl_ebMode);
      if (lblEbMode == null) {
        id = R.id.lbl_ebMode;
        break missingId;
      }

      TextView lblEbNumShots = ViewBindings.findChildViewById(rootView, R.id.lbl_ebNumShots);
      if (lblEbNumShots == null) {
        id = R.id.lbl_ebNumShots;
        break missingId;
      }

      TextView lblEbStep = ViewBindings.findChildViewById(rootView, R.id.lbl_ebStep);
      if (lblEbStep == null) {
        id = R.id.lbl_ebStep;
        break missingId;
      }

      Spinner spEbMode = ViewBindings.findChildViewById(rootView, R.id.sp_ebMode);
      if (spEbMode == null) {
        id = R.id.sp_ebMode;
        break missingId;
      }

      Spinner spEbNumShots = ViewBindings.findChildViewById(rootView, R.id.sp_ebNumShots);
      if (spEbNumShots == null) {
        id = R.id.sp_ebNumShots;
        break missingId;
      }

      Spinner spEbStep = ViewBindings.findChildViewById(rootView, R.id.sp_ebStep);
      if (spEbStep == null) {
        id = R.id.sp_ebStep;
        break missingId;
      }

      // Throws ClassCastException if the eb_dialog root is not a LinearLayout.
      return new EbDialogBinding((LinearLayout) rootView, btnEbManual, btnEbShoot, btnEbShowInfo,
          lblEbMode, lblEbNumShots, lblEbStep, spEbMode, spEbNumShots, spEbStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When only sp_ebStep is absent, the message reads "Missing required view with ID:
    // com.TaltaVel.HeliconRemote2:id/sp_ebStep".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
