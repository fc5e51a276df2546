/*
 * Turns the time-lapse settings layout into an object with direct references to its twelve child
 * views: three buttons, two check boxes, three text inputs and four labels. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds every child and checks that
 * each one exists before it calls the private constructor, so a caller never gets a partly filled
 * instance. All references are final and fixed once bind returns. The root must be a LinearLayout,
 * because bind casts it to one.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class TimeLapseSettingsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTimeLapseExit;

  @NonNull
  public final Button btnTimeLapsePreview;

  @NonNull
  public final Button btnTimeLapseStartShooting;

  @NonNull
  public final CheckBox cbEnableEB;

  @NonNull
  public final CheckBox cbEnableFB;

  @NonNull
  public final EditText etTimeLapseDelay;

  @NonNull
  public final EditText etTimeLapseInterval;

  @NonNull
  public final EditText etTimeLapseNumShots;

  @NonNull
  public final TextView lblEbNumShots;

  @NonNull
  public final TextView lblFbNumShots;

  @NonNull
  public final TextView lblTimeLapseTotalTime;

  @NonNull
  public final TextView lblTotalNumShots;

  private TimeLapseSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnTimeLapseExit,
      @NonNull Button btnTimeLapsePreview, @NonNull Button btnTimeLapseStartShooting,
      @NonNull CheckBox cbEnableEB, @NonNull CheckBox cbEnableFB, @NonNull EditText etTimeLapseDelay,
      @NonNull EditText etTimeLapseInterval, @NonNull EditText etTimeLapseNumShots,
      @NonNull TextView lblEbNumShots, @NonNull TextView lblFbNumShots,
      @NonNull TextView lblTimeLapseTotalTime, @NonNull TextView lblTotalNumShots) {
    this.rootView = rootView;
    this.btnTimeLapseExit = btnTimeLapseExit;
    this.btnTimeLapsePreview = btnTimeLapsePreview;
    this.btnTimeLapseStartShooting = btnTimeLapseStartShooting;
    this.cbEnableEB = cbEnableEB;
    this.cbEnableFB = cbEnableFB;
    this.etTimeLapseDelay = etTimeLapseDelay;
    this.etTimeLapseInterval = etTimeLapseInterval;
    this.etTimeLapseNumShots = etTimeLapseNumShots;
    this.lblEbNumShots = lblEbNumShots;
    this.lblFbNumShots = lblFbNumShots;
    this.lblTimeLapseTotalTime = lblTimeLapseTotalTime;
    this.lblTotalNumShots = lblTotalNumShots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's own layout_ attributes get no parent to resolve against,
   * and the root is attached nowhere, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static TimeLapseSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapseSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here, so parent only supplies layout params. When
    // attachToParent is true the root is added by hand afterwards, and parent must then be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.time_lapse_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each lookup, so when a child is missing the break leaves id holding
   * exactly that child's ID. If several children are absent, only the first in this fixed order is
   * reported.
   */
  @NonNull
  public static TimeLapseSettingsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return at its end and falls through to the error
    // path below; the block can only finish by returning or breaking.
    missingId: {
      id = R.id.btn_timeLapseExit;
      Button btnTimeLapseExit = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeLapseExit == null) {
        break missingId;
      }

      id = R.id.btn_timeLapsePreview;
      Button btnTimeLapsePreview = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeLapsePreview == null) {
        break missingId;
      }

      id = R.id.btn_timeLapseStartShooting;
      Button btnTimeLapseStartShooting = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeLapseStartShooting == null) {
        break missingId;
      }

      id = R.id.cb_enableEB;
      CheckBox cbEnableEB = ViewBindings.findChildViewById(rootView, id);
      if (cbEnableEB == null) {
        break missingId;
      }

      id = R.id.cb_enableFB;
      CheckBox cbEnableFB = ViewBindings.findChildViewById(rootView, id);
      if (cbEnableFB == null) {
        break missingId;
      }

      id = R.id.et_timeLapseDelay;
      EditText etTimeLapseDelay = ViewBindings.findChildViewById(rootView, id);
      if (etTimeLapseDelay == null) {
        break missingId;
      }

      id = R.id.et_timeLapseInterval;
      EditText etTimeLapseInterval = ViewBindings.findChildViewById(rootView, id);
      if (etTimeLapseInterval == null) {
        break missingId;
      }

      id = R.id.et_timeLapseNumShots;
      EditText etTimeLapseNumShots = ViewBindings.findChildViewById(rootView, id);
      if (etTimeLapseNumShots == null) {
        break missingId;
      }

      id = R.id.lbl_ebNumShots;
      TextView lblEbNumShots = ViewBindings.findChildViewById(rootView, id);
      if (lblEbNumShots == null) {
        break missingId;
      }

      id = R.id.lbl_fbNumShots;
      TextView lblFbNumShots = ViewBindings.findChildViewById(rootView, id);
      if (lblFbNumShots == null) {
        break missingId;
      }

      id = R.id.lbl_timeLapseTotalTime;
      TextView lblTimeLapseTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (lblTimeLapseTotalTime == null) {
        break missingId;
      }

      id = R.id.lbl_totalNumShots;
      TextView lblTotalNumShots = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalNumShots == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new TimeLapseSettingsBinding((LinearLayout) rootView, btnTimeLapseExit,
          btnTimeLapsePreview, btnTimeLapseStartShooting, cbEnableEB, cbEnableFB, etTimeLapseDelay,
          etTimeLapseInterval, etTimeLapseNumShots, lblEbNumShots, lblFbNumShots,
          lblTimeLapseTotalTime, lblTotalNumShots);
    }
    // getResourceName yields the full package:type/entry form, so a layout lacking the exit button
    // produces "Missing required view with ID: com.TaltaVel.HeliconRemote2:id/btn_timeLapseExit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
