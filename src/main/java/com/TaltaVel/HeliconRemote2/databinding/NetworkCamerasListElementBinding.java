/*
 * Binds one row of R.layout.network_cameras_list_element: a CheckBox and a TextView inside a
 * TableRow root. inflate builds the row, optionally adds it to a parent and calls bind, which
 * looks up the two children by ID and throws naming the first missing one. The row itself is
 * exposed twice, through getRoot and the networkCamerasListTableRow field.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class NetworkCamerasListElementBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final CheckBox networkCamerasListCbPersistent;

  @NonNull
  public final TextView networkCamerasListLblNameAddress;

  /**
   * Refers to the same TableRow object as rootView, since bind assigns both from one argument.
   */
  @NonNull
  public final TableRow networkCamerasListTableRow;

  private NetworkCamerasListElementBinding(@NonNull TableRow rootView,
      @NonNull CheckBox networkCamerasListCbPersistent,
      @NonNull TextView networkCamerasListLblNameAddress,
      @NonNull TableRow networkCamerasListTableRow) {
    this.rootView = rootView;
    this.networkCamerasListCbPersistent = networkCamerasListCbPersistent;
    this.networkCamerasListLblNameAddress = networkCamerasListLblNameAddress;
    this.networkCamerasListTableRow = networkCamerasListTableRow;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkCamerasListElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkCamerasListElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so each call yields a fresh row rather than the
    // parent it joins.
    View root = inflater.inflate(R.layout.network_cameras_list_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkCamerasListElementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.networkCamerasList_cb_persistent;
      CheckBox networkCamerasListCbPersistent = ViewBindings.findChildViewById(rootView, id);
      if (networkCamerasListCbPersistent == null) {
        break missingId;
      }

      id = R.id.networkCamerasList_lbl_name_address;
      TextView networkCamerasListLblNameAddress = ViewBindings.findChildViewById(rootView, id);
      if (networkCamerasListLblNameAddress == null) {
        break missingId;
      }

      // No ID lookup is made because the root view is the row, so a cast is enough and this step
      // never reaches the missing-ID path; a root that is not a TableRow throws
      // ClassCastException.
      TableRow networkCamerasListTableRow = (TableRow) rootView;

      return new NetworkCamerasListElementBinding((TableRow) rootView,
          networkCamerasListCbPersistent, networkCamerasListLblNameAddress,
          networkCamerasListTableRow);
    }
    // Only the two looked-up children can send control here, so id is always one of their two IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
