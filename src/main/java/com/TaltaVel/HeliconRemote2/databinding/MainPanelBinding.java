/*
 * Exposes the controls of R.layout.main_panel as typed final fields: a ToggleButton, three
 * Buttons, a LinearLayout container and nine Spinners, under a ScrollView root. inflate inflates
 * that layout detached, optionally adds it to a given parent, and hands the root to bind. bind
 * resolves all fourteen children one by one; only when every lookup succeeds does it call the
 * private constructor, otherwise it throws naming the first unresolved ID. Callers then read the
 * fields directly or get the ScrollView through getRoot.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class MainPanelBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ToggleButton btnLvMainPanel;

  @NonNull
  public final Button btnPreviewMainPanel;

  @NonNull
  public final Button btnSelectDevice;

  @NonNull
  public final Button btnShoot;

  @NonNull
  public final LinearLayout mainWidget;

  @NonNull
  public final Spinner spApertureValue;

  @NonNull
  public final Spinner spCameraMode;

  @NonNull
  public final Spinner spEv;

  @NonNull
  public final Spinner spFlashMode;

  @NonNull
  public final Spinner spISO;

  @NonNull
  public final Spinner spImageQuality;

  @NonNull
  public final Spinner spShutterSpeed;

  @NonNull
  public final Spinner spWB;

  @NonNull
  public final Spinner spWBTemp;

  /**
   * Private and reached only from bind, so every field is non-null once an instance exists.
   */
  private MainPanelBinding(@NonNull ScrollView rootView, @NonNull ToggleButton btnLvMainPanel,
      @NonNull Button btnPreviewMainPanel, @NonNull Button btnSelectDevice,
      @NonNull Button btnShoot, @NonNull LinearLayout mainWidget,
      @NonNull Spinner spApertureValue, @NonNull Spinner spCameraMode, @NonNull Spinner spEv,
      @NonNull Spinner spFlashMode, @NonNull Spinner spISO, @NonNull Spinner spImageQuality,
      @NonNull Spinner spShutterSpeed, @NonNull Spinner spWB, @NonNull Spinner spWBTemp) {
    this.rootView = rootView;
    this.btnLvMainPanel = btnLvMainPanel;
    this.btnPreviewMainPanel = btnPreviewMainPanel;
    this.btnSelectDevice = btnSelectDevice;
    this.btnShoot = btnShoot;
    this.mainWidget = mainWidget;
    this.spApertureValue = spApertureValue;
    this.spCameraMode = spCameraMode;
    this.spEv = spEv;
    this.spFlashMode = spFlashMode;
    this.spISO = spISO;
    this.spImageQuality = spImageQuality;
    this.spShutterSpeed = spShutterSpeed;
    this.spWB = spWB;
    this.spWBTemp = spWBTemp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to LayoutInflater; passing true there would make inflate
    // return the parent, so the root is added below by hand instead.
    View root = inflater.inflate(R.layout.main_panel, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups below decides which ID an error names: if sp_ev and sp_ISO are both
    // absent, id still holds sp_ev when the block is left, because sp_ev is checked first.
    missingId: {
      id = R.id.btn_lv_mainPanel;
      ToggleButton btnLvMainPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnLvMainPanel == null) {
        break missingId;
      }

      id = R.id.btn_preview_mainPanel;
      Button btnPreviewMainPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewMainPanel == null) {
        break missingId;
      }

      id = R.id.btn_selectDevice;
      Button btnSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDevice == null) {
        break missingId;
      }

      id = R.id.btn_shoot;
      Button btnShoot = ViewBindings.findChildViewById(rootView, id);
      if (btnShoot == null) {
        break missingId;
      }

      id = R.id.mainWidget;
      // The container is resolved like any single control; its own children are not bound by this
      // step.
      LinearLayout mainWidget = ViewBindings.findChildViewById(rootView, id);
      if (mainWidget == null) {
        break missingId;
      }

      id = R.id.sp_apertureValue;
      Spinner spApertureValue = ViewBindings.findChildViewById(rootView, id);
      if (spApertureValue == null) {
        break missingId;
      }

      id = R.id.sp_cameraMode;
      Spinner spCameraMode = ViewBindings.findChildViewById(rootView, id);
      if (spCameraMode == null) {
        break missingId;
      }

      id = R.id.sp_ev;
      Spinner spEv = ViewBindings.findChildViewById(rootView, id);
      if (spEv == null) {
        break missingId;
      }

      id = R.id.sp_flashMode;
      Spinner spFlashMode = ViewBindings.findChildViewById(rootView, id);
      if (spFlashMode == null) {
        break missingId;
      }

      id = R.id.sp_ISO;
      Spinner spISO = ViewBindings.findChildViewById(rootView, id);
      if (spISO == null) {
        break missingId;
      }

      id = R.id.sp_imageQuality;
      Spinner spImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (spImageQuality == null) {
        break missingId;
      }

      id = R.id.sp_shutterSpeed;
      Spinner spShutterSpeed = ViewBindings.findChildViewById(rootView, id);
      if (spShutterSpeed == null) {
        break missingId;
      }

      id = R.id.sp_WB;
      Spinner spWB = ViewBindings.findChildViewById(rootView, id);
      if (spWB == null) {
        break missingId;
      }

      id = R.id.sp_WBTemp;
      Spinner spWBTemp = ViewBindings.findChildViewById(rootView, id);
      if (spWBTemp == null) {
        break missingId;
      }

      // Casts the root to ScrollView; a layout with another top-level view type throws
      // ClassCastException at this point.
      return new MainPanelBinding((ScrollView) rootView, btnLvMainPanel, btnPreviewMainPanel,
          btnSelectDevice, btnShoot, mainWidget, spApertureValue, spCameraMode, spEv, spFlashMode,
          spISO, spImageQuality, spShutterSpeed, spWB, spWBTemp);
    }
    // Converts the failing int ID into its resource name so the message identifies the view by its
    // layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
