/*
 * Binds the widgets of R.layout.network_camera_edit_dialog, a TableLayout holding two Buttons,
 * three EditText fields and a Spinner, to typed final fields. inflate adds the root to a parent
 * only when asked and then calls bind. bind finds the six children by ID in declaration order and
 * builds the binding, or throws with the name of the first ID not found.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class NetworkCameraEditDialogBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final Button btnNetworkCamEditClose;

  @NonNull
  public final Button btnNetworkCamEditOk;

  @NonNull
  public final EditText etNetworkCamAddress;

  @NonNull
  public final EditText etNetworkCamName;

  @NonNull
  public final EditText etNetworkCameraPort;

  @NonNull
  public final Spinner spNetworkCamType;

  /**
   * Only bind calls this, after confirming each of the six views is non-null.
   */
  private NetworkCameraEditDialogBinding(@NonNull TableLayout rootView,
      @NonNull Button btnNetworkCamEditClose, @NonNull Button btnNetworkCamEditOk,
      @NonNull EditText etNetworkCamAddress, @NonNull EditText etNetworkCamName,
      @NonNull EditText etNetworkCameraPort, @NonNull Spinner spNetworkCamType) {
    this.rootView = rootView;
    this.btnNetworkCamEditClose = btnNetworkCamEditClose;
    this.btnNetworkCamEditOk = btnNetworkCamEditOk;
    this.etNetworkCamAddress = etNetworkCamAddress;
    this.etNetworkCamName = etNetworkCamName;
    this.etNetworkCameraPort = etNetworkCameraPort;
    this.spNetworkCamType = spNetworkCamType;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkCameraEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkCameraEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned root is this TableLayout; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.network_camera_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkCameraEditDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the block through break skips the constructor call and falls to the error path with
    // id set to the failed lookup.
    missingId: {
      id = R.id.btn_networkCamEditClose;
      Button btnNetworkCamEditClose = ViewBindings.findChildViewById(rootView, id);
      if (btnNetworkCamEditClose == null) {
        break missingId;
      }

      id = R.id.btn_networkCamEditOk;
      Button btnNetworkCamEditOk = ViewBindings.findChildViewById(rootView, id);
      if (btnNetworkCamEditOk == null) {
        break missingId;
      }

      id = R.id.et_networkCamAddress;
      // The three EditText lookups expect views of that class; a view found by ID but of an
      // incompatible type throws ClassCastException at the assignment instead of giving null.
      EditText etNetworkCamAddress = ViewBindings.findChildViewById(rootView, id);
      if (etNetworkCamAddress == null) {
        break missingId;
      }

      id = R.id.et_networkCamName;
      EditText etNetworkCamName = ViewBindings.findChildViewById(rootView, id);
      if (etNetworkCamName == null) {
        break missingId;
      }

      id = R.id.et_networkCameraPort;
      EditText etNetworkCameraPort = ViewBindings.findChildViewById(rootView, id);
      if (etNetworkCameraPort == null) {
        break missingId;
      }

      id = R.id.sp_networkCamType;
      Spinner spNetworkCamType = ViewBindings.findChildViewById(rootView, id);
      if (spNetworkCamType == null) {
        break missingId;
      }

      // The root must itself be a TableLayout or this cast throws ClassCastException.
      return new NetworkCameraEditDialogBinding((TableLayout) rootView, btnNetworkCamEditClose,
          btnNetworkCamEditOk, etNetworkCamAddress, etNetworkCamName, etNetworkCameraPort,
          spNetworkCamType);
    }
    // Builds the message from the resource name of id; for example, a missing et_networkCamName is
    // reported by that name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
