/*
 * Wraps the time_lapse layout, whose root is itself the only bound view. bind does no child lookup
 * and stores the root both as rootView and as timeLapseFrame, so the two fields always refer to
 * the same FrameLayout.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.TaltaVel.HeliconRemote2.R;

public final class TimeLapseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout timeLapseFrame;

  private TimeLapseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout timeLapseFrame) {
    this.rootView = rootView;
    this.timeLapseFrame = timeLapseFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLapseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_lapse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLapseBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the one input rejected
    // with a message; a root that is not a FrameLayout fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout timeLapseFrame = (FrameLayout) rootView;

    return new TimeLapseBinding((FrameLayout) rootView, timeLapseFrame);
  }
}
