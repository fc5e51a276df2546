/*
 * Binds the two Spinners of the prefuserdefines layout, spLvLongTap and spLvTap, to final fields
 * under a ScrollView root. The inflate overloads inflate without letting the inflater attach,
 * optionally add the root to the parent, and then call bind. bind resolves both Spinners by id and
 * either returns a complete binding or throws a NullPointerException naming the missing id.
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

public final class PrefuserdefinesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner spLvLongTap;

  @NonNull
  public final Spinner spLvTap;

  private PrefuserdefinesBinding(@NonNull ScrollView rootView, @NonNull Spinner spLvLongTap,
      @NonNull Spinner spLvTap) {
    this.rootView = rootView;
    this.spLvLongTap = spLvLongTap;
    this.spLvTap = spLvTap;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefuserdefinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefuserdefinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prefuserdefines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefuserdefinesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If sp_lvLongTap is found but sp_lvTap is not, the second break exits with id equal to
    // R.id.sp_lvTap, which the message then names.
    missingId: {
      id = R.id.sp_lvLongTap;
      Spinner spLvLongTap = ViewBindings.findChildViewById(rootView, id);
      if (spLvLongTap == null) {
        break missingId;
      }

      id = R.id.sp_lvTap;
      Spinner spLvTap = ViewBindings.findChildViewById(rootView, id);
      if (spLvTap == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView.
      return new PrefuserdefinesBinding((ScrollView) rootView, spLvLongTap, spLvTap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
