/*
 * Binds the events_dialog layout, whose root is a TableLayout holding two CheckBoxes and one
 * Spinner. inflate builds the tree and hands it to bind. bind finds the three children and wraps
 * them, with the root, in a new instance, or throws if one is absent.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class EventsDialogBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final CheckBox cbEventsMic;

  @NonNull
  public final CheckBox cbEventsMotion;

  @NonNull
  public final Spinner spEventsMotionSource;

  private EventsDialogBinding(@NonNull TableLayout rootView, @NonNull CheckBox cbEventsMic,
      @NonNull CheckBox cbEventsMotion, @NonNull Spinner spEventsMotionSource) {
    this.rootView = rootView;
    this.cbEventsMic = cbEventsMic;
    this.cbEventsMotion = cbEventsMotion;
    this.spEventsMotionSource = spEventsMotionSource;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    // Returns the TableLayout itself, the view to place in a container when this binding was
    // inflated without a parent.
    return rootView;
  }

  @NonNull
  public static EventsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attaching later keeps the returned view equal to the layout root, so
    // bind receives the TableLayout rather than the parent.
    View root = inflater.inflate(R.layout.events_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // If only sp_eventsMotionSource is absent, both checkbox lookups succeed, id becomes
    // R.id.sp_eventsMotionSource, and the break reaches the throw.
    missingId: {
      CheckBox cbEventsMic = ViewBindings.findChildViewById(rootView, R.id.cb_eventsMic);
      if (cbEventsMic == null) {
        id = R.id.cb_eventsMic;
        break missingId;
      }

      CheckBox cbEventsMotion = ViewBindings.findChildViewById(rootView, R.id.cb_eventsMotion);
      if (cbEventsMotion == null) {
        id = R.id.cb_eventsMotion;
        break missingId;
      }

      Spinner spEventsMotionSource = ViewBindings.findChildViewById(rootView, R.id.sp_eventsMotionSource);
      if (spEventsMotionSource == null) {
        id = R.id.sp_eventsMotionSource;
        break missingId;
      }

      // This cast requires the layout root to be a TableLayout.
      return new EventsDialogBinding((TableLayout) rootView, cbEventsMic, cbEventsMotion,
          spEventsMotionSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
