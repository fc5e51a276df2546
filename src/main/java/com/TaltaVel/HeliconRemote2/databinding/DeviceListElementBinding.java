/*
 * Binds the device_list_element layout, a TableRow holding a busy indicator and five text views,
 * to typed final fields. inflate creates the row and passes it to bind. bind finds the children in
 * declaration order and throws with the name of the first missing one. The row itself is exposed
 * twice, as the root and as deviceListElement.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class DeviceListElementBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final ProgressBar deviceListBusyIndicator;

  @NonNull
  public final TextView deviceListCameraName;

  @NonNull
  public final TextView deviceListCheckIcon;

  @NonNull
  public final TextView deviceListDeviceIcon;

  /**
   * This is the same object as the root; it comes from casting the root view, not from a lookup.
   */
  @NonNull
  public final TableRow deviceListElement;

  @NonNull
  public final TextView deviceListEnterServerIcon;

  @NonNull
  public final TextView deviceListServerName;

  private DeviceListElementBinding(@NonNull TableRow rootView,
      @NonNull ProgressBar deviceListBusyIndicator, @NonNull TextView deviceListCameraName,
      @NonNull TextView deviceListCheckIcon, @NonNull TextView deviceListDeviceIcon,
      @NonNull TableRow deviceListElement, @NonNull TextView deviceListEnterServerIcon,
      @NonNull TextView deviceListServerName) {
    this.rootView = rootView;
    this.deviceListBusyIndicator = deviceListBusyIndicator;
    this.deviceListCameraName = deviceListCameraName;
    this.deviceListCheckIcon = deviceListCheckIcon;
    this.deviceListDeviceIcon = deviceListDeviceIcon;
    this.deviceListElement = deviceListElement;
    this.deviceListEnterServerIcon = deviceListEnterServerIcon;
    this.deviceListServerName = deviceListServerName;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout parameters, and attachToParent adds
    // the row afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_list_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListElementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves the failing ID. For example, if
    // deviceListCheckIcon is absent, the busy indicator and camera name were found and the message
    // names deviceListCheckIcon.
    missingId: {
      id = R.id.deviceListBusyIndicator;
      ProgressBar deviceListBusyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (deviceListBusyIndicator == null) {
        break missingId;
      }

      id = R.id.deviceListCameraName;
      TextView deviceListCameraName = ViewBindings.findChildViewById(rootView, id);
      if (deviceListCameraName == null) {
        break missingId;
      }

      id = R.id.deviceListCheckIcon;
      TextView deviceListCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceListCheckIcon == null) {
        break missingId;
      }

      id = R.id.deviceListDeviceIcon;
      TextView deviceListDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceListDeviceIcon == null) {
        break missingId;
      }

      // There is no lookup here because the row is the root itself, so this step never breaks out.
      // It throws ClassCastException if the root is not a TableRow.
      TableRow deviceListElement = (TableRow) rootView;

      id = R.id.deviceListEnterServerIcon;
      TextView deviceListEnterServerIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceListEnterServerIcon == null) {
        break missingId;
      }

      id = R.id.deviceListServerName;
      TextView deviceListServerName = ViewBindings.findChildViewById(rootView, id);
      if (deviceListServerName == null) {
        break missingId;
      }

      return new DeviceListElementBinding((TableRow) rootView, deviceListBusyIndicator,
          deviceListCameraName, deviceListCheckIcon, deviceListDeviceIcon, deviceListElement,
          deviceListEnterServerIcon, deviceListServerName);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
