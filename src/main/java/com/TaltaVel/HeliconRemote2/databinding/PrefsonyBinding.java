/*
 * Binds the two Spinners of the prefsony layout under its ScrollView root. inflate builds the tree
 * and calls bind, which finds both Spinners by id and returns a binding holding them, or throws a
 * NullPointerException naming the first id not found.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class PrefsonyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner spPauseFS;

  @NonNull
  public final Spinner spStepSize;

  private PrefsonyBinding(@NonNull ScrollView rootView, @NonNull Spinner spPauseFS,
      @NonNull Spinner spStepSize) {
    this.rootView = rootView;
    this.spPauseFS = spPauseFS;
    this.spStepSize = spStepSize;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefsonyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefsonyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.prefsony, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefsonyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // sp_pauseFS is checked first, so if both views are absent the message names sp_pauseFS and
    // sp_stepSize is never searched.
    missingId: {
      id = R.id.sp_pauseFS;
      Spinner spPauseFS = ViewBindings.findChildViewById(rootView, id);
      if (spPauseFS == null) {
        break missingId;
      }

      id = R.id.sp_stepSize;
      Spinner spStepSize = ViewBindings.findChildViewById(rootView, id);
      if (spStepSize == null) {
        break missingId;
      }

      return new PrefsonyBinding((ScrollView) rootView, spPauseFS, spStepSize);
    }
    // Reached only through a break, when id holds the id whose lookup returned null; its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
