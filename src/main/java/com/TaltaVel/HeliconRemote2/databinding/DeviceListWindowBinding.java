/*
 * Gives typed access to the device_list_window layout: its RelativeLayout root and the TableLayout
 * inside it. Each inflate overload builds the view tree and passes it to bind, which finds the
 * table and stores both views in a new instance; bind can also wrap a tree inflated elsewhere.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class DeviceListWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableLayout deviceListTable;

  private DeviceListWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull TableLayout deviceListTable) {
    this.rootView = rootView;
    this.deviceListTable = deviceListTable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and attaching happens on the next line, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.device_list_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListWindowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Breaking out of this block skips the return and reaches the throw below, with id naming the
    // absent view.
    missingId: {
      TableLayout deviceListTable = ViewBindings.findChildViewById(rootView, R.id.deviceListTable);
      if (deviceListTable == null) {
        id = R.id.deviceListTable;
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new DeviceListWindowBinding((RelativeLayout) rootView, deviceListTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
