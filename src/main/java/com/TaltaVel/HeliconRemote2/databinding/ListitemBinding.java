/*
 * Gives typed access to a list row layout made of an icon and a text view inside a LinearLayout
 * root. inflate builds R.layout.listitem and passes the result to bind, which looks up both
 * children by ID and throws, naming the ID, if either is absent. The root is not looked up: bind
 * stores it as both rootView and listItem.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class ListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adapterIcon;

  @NonNull
  public final TextView adapterText;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout listItem;

  private ListitemBinding(@NonNull LinearLayout rootView, @NonNull ImageView adapterIcon,
      @NonNull TextView adapterText, @NonNull LinearLayout listItem) {
    this.rootView = rootView;
    this.adapterIcon = adapterIcon;
    this.adapterText = adapterText;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it before
   * binding.
   */
  @NonNull
  public static ListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // adapterIcon is checked before adapterText, so when both are missing the message names
      // adapterIcon.
      id = R.id.adapterIcon;
      ImageView adapterIcon = ViewBindings.findChildViewById(rootView, id);
      if (adapterIcon == null) {
        break missingId;
      }

      id = R.id.adapterText;
      TextView adapterText = ViewBindings.findChildViewById(rootView, id);
      if (adapterText == null) {
        break missingId;
      }

      // findChildViewById skips the view it searches from, so a field for the root itself is
      // filled by casting rootView rather than by a lookup.
      LinearLayout listItem = (LinearLayout) rootView;

      return new ListitemBinding((LinearLayout) rootView, adapterIcon, adapterText, listItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
