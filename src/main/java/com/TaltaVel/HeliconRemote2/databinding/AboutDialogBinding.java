/*
 * Holds typed references to the three labels of the about_dialog layout and to its ScrollView
 * root. inflate builds the layout and hands it to bind, which looks up each label by ID and throws
 * if any is absent, so each public field is set once and is non-null.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class AboutDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView lblAboutLink;

  @NonNull
  public final TextView lblAboutRegisteredTo;

  @NonNull
  public final TextView lblAboutVersion;

  private AboutDialogBinding(@NonNull ScrollView rootView, @NonNull TextView lblAboutLink,
      @NonNull TextView lblAboutRegisteredTo, @NonNull TextView lblAboutVersion) {
    this.rootView = rootView;
    this.lblAboutLink = lblAboutLink;
    this.lblAboutRegisteredTo = lblAboutRegisteredTo;
    this.lblAboutVersion = lblAboutVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. The view is added by
    // hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.about_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing view.
    missingId: {
      id = R.id.lbl_about_link;
      TextView lblAboutLink = ViewBindings.findChildViewById(rootView, id);
      if (lblAboutLink == null) {
        break missingId;
      }

      id = R.id.lbl_about_registered_to;
      TextView lblAboutRegisteredTo = ViewBindings.findChildViewById(rootView, id);
      if (lblAboutRegisteredTo == null) {
        break missingId;
      }

      id = R.id.lbl_about_version;
      TextView lblAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (lblAboutVersion == null) {
        break missingId;
      }

      // rootView must itself be a ScrollView, or this cast throws ClassCastException.
      return new AboutDialogBinding((ScrollView) rootView, lblAboutLink, lblAboutRegisteredTo,
          lblAboutVersion);
    }
    // The message carries the resource name of the missing ID; for example, it names the link
    // label if that lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
