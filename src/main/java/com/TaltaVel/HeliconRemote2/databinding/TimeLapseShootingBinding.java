/*
 * Wraps the time-lapse shooting layout and gives final references to its stop button, three labels
 * and progress bar. Inflation feeds bind, which looks up all five children and builds the object
 * only when every one exists. Otherwise bind throws, naming the first missing ID. The root must be
 * a LinearLayout.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class TimeLapseShootingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTimeLapseStopShooting;

  @NonNull
  public final TextView lblTimeLapseNumberOfShots;

  @NonNull
  public final TextView lblTimeLapseTimeLeft;

  @NonNull
  public final TextView lblTimeLapseTimeToNextShot;

  @NonNull
  public final ProgressBar pbTimeLapseProgress;

  /**
   * Called only from bind once all five lookups have succeeded.
   */
  private TimeLapseShootingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTimeLapseStopShooting, @NonNull TextView lblTimeLapseNumberOfShots,
      @NonNull TextView lblTimeLapseTimeLeft, @NonNull TextView lblTimeLapseTimeToNextShot,
      @NonNull ProgressBar pbTimeLapseProgress) {
    this.rootView = rootView;
    this.btnTimeLapseStopShooting = btnTimeLapseStopShooting;
    this.lblTimeLapseNumberOfShots = lblTimeLapseNumberOfShots;
    this.lblTimeLapseTimeLeft = lblTimeLapseTimeLeft;
    this.lblTimeLapseTimeToNextShot = lblTimeLapseTimeToNextShot;
    this.pbTimeLapseProgress = pbTimeLapseProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLapseShootingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached, and the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapseShootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The root is added manually when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.time_lapse_shooting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order (stop button, the three labels, then the progress bar) decides which ID is
   * named when several are absent. For example, a layout lacking both the stop button and the
   * progress bar reports btn_timeLapseStopShooting.
   */
  @NonNull
  public static TimeLapseShootingBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Each null check breaks out with id still set to the failed lookup, and the message below is
    // built from that value.
    missingId: {
      id = R.id.btn_timeLapseStopShooting;
      Button btnTimeLapseStopShooting = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeLapseStopShooting == null) {
        break missingId;
      }

      id = R.id.lbl_timeLapseNumberOfShots;
      TextView lblTimeLapseNumberOfShots = ViewBindings.findChildViewById(rootView, id);
      if (lblTimeLapseNumberOfShots == null) {
        break missingId;
      }

      id = R.id.lbl_timeLapseTimeLeft;
      TextView lblTimeLapseTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (lblTimeLapseTimeLeft == null) {
        break missingId;
      }

      id = R.id.lbl_timeLapseTimeToNextShot;
      TextView lblTimeLapseTimeToNextShot = ViewBindings.findChildViewById(rootView, id);
      if (lblTimeLapseTimeToNextShot == null) {
        break missingId;
      }

      id = R.id.pb_timeLapseProgress;
      ProgressBar pbTimeLapseProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbTimeLapseProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TimeLapseShootingBinding((LinearLayout) rootView, btnTimeLapseStopShooting,
          lblTimeLapseNumberOfShots, lblTimeLapseTimeLeft, lblTimeLapseTimeToNextShot,
          pbTimeLapseProgress);
    }
    // Turns the numeric id into its resource name, such as
    // com.TaltaVel.HeliconRemote2:id/pb_timeLapseProgress, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
