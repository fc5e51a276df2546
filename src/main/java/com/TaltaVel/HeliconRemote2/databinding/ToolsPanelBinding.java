/*
 * Binds the tools panel layout, whose root is a ScrollView, to nine controls: eight plain buttons
 * and one toggle button. The inflate overloads build the view tree and pass its root to bind. bind
 * resolves every control in a fixed order and constructs the object only when all nine are found.
 * On the first gap it throws a NullPointerException that names the missing resource ID. Fields
 * never change after construction.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class ToolsPanelBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnContinuousShooting;

  @NonNull
  public final Button btnEvents;

  @NonNull
  public final Button btnFindNetworkCamera;

  @NonNull
  public final Button btnPhotoBrowser;

  /**
   * Declared as ToggleButton, so its checked state is readable through this field without a cast.
   */
  @NonNull
  public final ToggleButton btnRecordVideo;

  @NonNull
  public final Button btnShowEbDialog;

  @NonNull
  public final Button btnShowHFCalc;

  @NonNull
  public final Button btnShowTimeLapseMenu;

  @NonNull
  public final Button btnStopShootingSettings;

  /**
   * Reached only from bind, after all nine lookups have returned non-null views.
   */
  private ToolsPanelBinding(@NonNull ScrollView rootView, @NonNull Button btnContinuousShooting,
      @NonNull Button btnEvents, @NonNull Button btnFindNetworkCamera,
      @NonNull Button btnPhotoBrowser, @NonNull ToggleButton btnRecordVideo,
      @NonNull Button btnShowEbDialog, @NonNull Button btnShowHFCalc,
      @NonNull Button btnShowTimeLapseMenu, @NonNull Button btnStopShootingSettings) {
    this.rootView = rootView;
    this.btnContinuousShooting = btnContinuousShooting;
    this.btnEvents = btnEvents;
    this.btnFindNetworkCamera = btnFindNetworkCamera;
    this.btnPhotoBrowser = btnPhotoBrowser;
    this.btnRecordVideo = btnRecordVideo;
    this.btnShowEbDialog = btnShowEbDialog;
    this.btnShowHFCalc = btnShowHFCalc;
    this.btnShowTimeLapseMenu = btnShowTimeLapseMenu;
    this.btnStopShootingSettings = btnStopShootingSettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so that parent only supplies layout params. The root is then attached by
    // hand when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.tools_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the ID of the lookup in progress. A null result therefore leaves the missing
   * view's ID in id when the break jumps to the error path.
   */
  @NonNull
  public static ToolsPanelBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_continuousShooting;
      Button btnContinuousShooting = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuousShooting == null) {
        break missingId;
      }

      id = R.id.btn_events;
      Button btnEvents = ViewBindings.findChildViewById(rootView, id);
      if (btnEvents == null) {
        break missingId;
      }

      id = R.id.btn_findNetworkCamera;
      Button btnFindNetworkCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnFindNetworkCamera == null) {
        break missingId;
      }

      id = R.id.btn_photoBrowser;
      Button btnPhotoBrowser = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoBrowser == null) {
        break missingId;
      }

      id = R.id.btn_recordVideo;
      // The lookup's generic result is cast to ToggleButton on this assignment. A plain Button
      // under btn_recordVideo therefore throws ClassCastException here rather than the
      // missing-view exception.
      ToggleButton btnRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordVideo == null) {
        break missingId;
      }

      id = R.id.btn_showEbDialog;
      Button btnShowEbDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnShowEbDialog == null) {
        break missingId;
      }

      id = R.id.btn_showHFCalc;
      Button btnShowHFCalc = ViewBindings.findChildViewById(rootView, id);
      if (btnShowHFCalc == null) {
        break missingId;
      }

      id = R.id.btn_showTimeLapseMenu;
      Button btnShowTimeLapseMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnShowTimeLapseMenu == null) {
        break missingId;
      }

      id = R.id.btn_stopShooting_Settings;
      Button btnStopShootingSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnStopShootingSettings == null) {
        break missingId;
      }

      // The ScrollView cast fails with ClassCastException if the layout root is any other view
      // type.
      return new ToolsPanelBinding((ScrollView) rootView, btnContinuousShooting, btnEvents,
          btnFindNetworkCamera, btnPhotoBrowser, btnRecordVideo, btnShowEbDialog, btnShowHFCalc,
          btnShowTimeLapseMenu, btnStopShootingSettings);
    }
    // For example, a layout without btn_events yields "Missing required view with ID:
    // com.TaltaVel.HeliconRemote2:id/btn_events".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
