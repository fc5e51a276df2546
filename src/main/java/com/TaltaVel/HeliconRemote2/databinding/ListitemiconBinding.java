package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

/**
 * Gives typed access to a list row that carries three image views inside a LinearLayout root.
 * inflate builds R.layout.listitemicon and hands it to bind, which finds adapterIcon, adapterIcon1
 * and adapterIcon2 by ID in that order and throws NullPointerException naming the first one
 * missing. The root itself is stored twice, as rootView and as listItemIcon, since it is cast
 * rather than looked up.
 */
public final class ListitemiconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adapterIcon;

  @NonNull
  public final ImageView adapterIcon1;

  @NonNull
  public final ImageView adapterIcon2;

  /**
   * Holds the same LinearLayout object as rootView; bind assigns the one cast root to both fields.
   */
  @NonNull
  public final LinearLayout listItemIcon;

  private ListitemiconBinding(@NonNull LinearLayout rootView, @NonNull ImageView adapterIcon,
      @NonNull ImageView adapterIcon1, @NonNull ImageView adapterIcon2,
      @NonNull LinearLayout listItemIcon) {
    this.rootView = rootView;
    this.adapterIcon = adapterIcon;
    this.adapterIcon1 = adapterIcon1;
    this.adapterIcon2 = adapterIcon2;
    this.listItemIcon = listItemIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemiconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; when attachToParent is true it must be non-null because
   * addView is called on it before bind.
   */
  @NonNull
  public static ListitemiconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitemicon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemiconBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The three icons are checked in a fixed order, so with adapterIcon1 and adapterIcon2 both
    // missing the error names adapterIcon1.
    missingId: {
      id = R.id.adapterIcon;
      ImageView adapterIcon = ViewBindings.findChildViewById(rootView, id);
      if (adapterIcon == null) {
        break missingId;
      }

      id = R.id.adapterIcon1;
      ImageView adapterIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (adapterIcon1 == null) {
        break missingId;
      }

      id = R.id.adapterIcon2;
      ImageView adapterIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (adapterIcon2 == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only its descendants, so it
      // is cast directly; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout listItemIcon = (LinearLayout) rootView;

      return new ListitemiconBinding((LinearLayout) rootView, adapterIcon, adapterIcon1,
          adapterIcon2, listItemIcon);
    }
    // Reached only through a break, with id holding the ID of the icon that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
