/*
 * Wraps the views of R.layout.liveview_panel in typed final fields, so callers get a fullscreen
 * button, a live-view toggle and five checkboxes without repeated ID lookups. Either inflate
 * overload builds the view tree, optionally adds it to a parent, and passes the root to bind. bind
 * resolves each required child by ID in a fixed order and either returns a new binding or throws
 * naming the first ID it could not find. Each instance keeps the root ScrollView for getRoot plus
 * the child references, all set once by the private constructor.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class LiveviewPanelBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnFullscreenLvPanel;

  @NonNull
  public final ToggleButton btnLvLvPanel;

  @NonNull
  public final CheckBox cbDofPreview;

  @NonNull
  public final CheckBox cbEnableLvExposureSimulation;

  @NonNull
  public final CheckBox cbHiglightFocused;

  @NonNull
  public final CheckBox cbHiglightOverexposed;

  @NonNull
  public final CheckBox cbShowHistogramOverlay;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private LiveviewPanelBinding(@NonNull ScrollView rootView,
      @NonNull Button btnFullscreenLvPanel, @NonNull ToggleButton btnLvLvPanel,
      @NonNull CheckBox cbDofPreview, @NonNull CheckBox cbEnableLvExposureSimulation,
      @NonNull CheckBox cbHiglightFocused, @NonNull CheckBox cbHiglightOverexposed,
      @NonNull CheckBox cbShowHistogramOverlay) {
    this.rootView = rootView;
    this.btnFullscreenLvPanel = btnFullscreenLvPanel;
    this.btnLvLvPanel = btnLvLvPanel;
    this.cbDofPreview = cbDofPreview;
    this.cbEnableLvExposureSimulation = cbEnableLvExposureSimulation;
    this.cbHiglightFocused = cbHiglightFocused;
    this.cbHiglightOverexposed = cbHiglightOverexposed;
    this.cbShowHistogramOverlay = cbShowHistogramOverlay;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveviewPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveviewPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here because with attach set LayoutInflater returns the parent
    // instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.liveview_panel, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent; a null parent
      // here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveviewPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID that failed,
    // so the code after the block can report it.
    missingId: {
      id = R.id.btn_fullscreen_lvPanel;
      Button btnFullscreenLvPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreenLvPanel == null) {
        break missingId;
      }

      id = R.id.btn_lv_lvPanel;
      ToggleButton btnLvLvPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnLvLvPanel == null) {
        break missingId;
      }

      id = R.id.cb_dofPreview;
      CheckBox cbDofPreview = ViewBindings.findChildViewById(rootView, id);
      if (cbDofPreview == null) {
        break missingId;
      }

      id = R.id.cb_enableLvExposureSimulation;
      CheckBox cbEnableLvExposureSimulation = ViewBindings.findChildViewById(rootView, id);
      if (cbEnableLvExposureSimulation == null) {
        break missingId;
      }

      id = R.id.cb_higlightFocused;
      CheckBox cbHiglightFocused = ViewBindings.findChildViewById(rootView, id);
      if (cbHiglightFocused == null) {
        break missingId;
      }

      id = R.id.cb_higlightOverexposed;
      CheckBox cbHiglightOverexposed = ViewBindings.findChildViewById(rootView, id);
      if (cbHiglightOverexposed == null) {
        break missingId;
      }

      id = R.id.cb_showHistogramOverlay;
      CheckBox cbShowHistogramOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cbShowHistogramOverlay == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a layout whose top view is not a ScrollView throws
      // ClassCastException here.
      return new LiveviewPanelBinding((ScrollView) rootView, btnFullscreenLvPanel, btnLvLvPanel,
          cbDofPreview, cbEnableLvExposureSimulation, cbHiglightFocused, cbHiglightOverexposed,
          cbShowHistogramOverlay);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message shows the
    // layout's own ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
