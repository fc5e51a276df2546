/*
 * Binds the four Spinners of the prefpano layout to final public fields under a ScrollView root.
 * Both inflate overloads inflate the layout without letting the inflater attach it, add it to the
 * parent when asked, and then delegate to bind. bind resolves each Spinner by id and either builds
 * the binding with all four set or throws a NullPointerException naming the id that was not found.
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

public final class PrefpanoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner spEnablePano;

  @NonNull
  public final Spinner spOverlapping;

  @NonNull
  public final Spinner spOverlayMode;

  @NonNull
  public final Spinner spOverlayPosition;

  private PrefpanoBinding(@NonNull ScrollView rootView, @NonNull Spinner spEnablePano,
      @NonNull Spinner spOverlapping, @NonNull Spinner spOverlayMode,
      @NonNull Spinner spOverlayPosition) {
    this.rootView = rootView;
    this.spEnablePano = spEnablePano;
    this.spOverlapping = spOverlapping;
    this.spOverlayMode = spOverlayMode;
    this.spOverlayPosition = spOverlayPosition;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefpanoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and the caller places getRoot() into its
    // own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefpanoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prefpano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefpanoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first failure: with sp_enablePano present
    // but sp_overlapping missing, the break leaves id at R.id.sp_overlapping, and sp_overlayMode
    // and sp_overlayPosition are never searched.
    missingId: {
      id = R.id.sp_enablePano;
      Spinner spEnablePano = ViewBindings.findChildViewById(rootView, id);
      if (spEnablePano == null) {
        break missingId;
      }

      id = R.id.sp_overlapping;
      Spinner spOverlapping = ViewBindings.findChildViewById(rootView, id);
      if (spOverlapping == null) {
        break missingId;
      }

      id = R.id.sp_overlayMode;
      Spinner spOverlayMode = ViewBindings.findChildViewById(rootView, id);
      if (spOverlayMode == null) {
        break missingId;
      }

      id = R.id.sp_overlayPosition;
      Spinner spOverlayPosition = ViewBindings.findChildViewById(rootView, id);
      if (spOverlayPosition == null) {
        break missingId;
      }

      return new PrefpanoBinding((ScrollView) rootView, spEnablePano, spOverlapping, spOverlayMode,
          spOverlayPosition);
    }
    // The message carries the resource name of that id, not its number, to identify the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
