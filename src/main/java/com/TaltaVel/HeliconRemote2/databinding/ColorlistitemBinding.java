/*
 * Binds the colorlistitem layout, a FrameLayout root with one TextView, to typed fields; inflate
 * builds the tree, and bind checks for that single child.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class ColorlistitemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView colorBar;

  private ColorlistitemBinding(@NonNull FrameLayout rootView, @NonNull TextView colorBar) {
    this.rootView = rootView;
    this.colorBar = colorBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorlistitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorlistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true, the root is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.colorlistitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorlistitemBinding bind(@NonNull View rootView) {
    // With only one required child there is no labelled block; a missing view throws at once, and
    // the message names its resource ID.
    TextView colorBar = ViewBindings.findChildViewById(rootView, R.id.colorBar);
    if (colorBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.colorBar)));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ColorlistitemBinding((FrameLayout) rootView, colorBar);
  }
}
