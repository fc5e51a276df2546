/*
 * Binds R.layout.network_cameras_list_window: a LinearLayout root with two Buttons and a
 * TableLayout, exposed as typed final fields. inflate creates the tree, adds it to a parent when
 * requested, and passes it to bind. bind looks up the three children in order and either
 * constructs the binding or throws naming the first missing ID.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class NetworkCamerasListWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddNetworkCamera;

  @NonNull
  public final Button btnManageNikonProfiles;

  /**
   * The table is bound as a single view; its rows are not resolved by this binding.
   */
  @NonNull
  public final TableLayout networkCamerasListTable;

  private NetworkCamerasListWindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddNetworkCamera, @NonNull Button btnManageNikonProfiles,
      @NonNull TableLayout networkCamerasListTable) {
    this.rootView = rootView;
    this.btnAddNetworkCamera = btnAddNetworkCamera;
    this.btnManageNikonProfiles = btnManageNikonProfiles;
    this.networkCamerasListTable = networkCamerasListTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkCamerasListWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkCamerasListWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when a parent is given, so bind receives the LinearLayout root
    // and not the parent.
    View root = inflater.inflate(R.layout.network_cameras_list_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkCamerasListWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id set; for example, a layout lacking
    // networkCamerasList_table reports that name only after both buttons were found.
    missingId: {
      id = R.id.btn_addNetworkCamera;
      Button btnAddNetworkCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNetworkCamera == null) {
        break missingId;
      }

      id = R.id.btn_manageNikonProfiles;
      Button btnManageNikonProfiles = ViewBindings.findChildViewById(rootView, id);
      if (btnManageNikonProfiles == null) {
        break missingId;
      }

      id = R.id.networkCamerasList_table;
      TableLayout networkCamerasListTable = ViewBindings.findChildViewById(rootView, id);
      if (networkCamerasListTable == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type throws ClassCastException here.
      return new NetworkCamerasListWindowBinding((LinearLayout) rootView, btnAddNetworkCamera,
          btnManageNikonProfiles, networkCamerasListTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
