/*
 * Binds the file_browser layout: a RelativeLayout root with a ListView, a TextView with id empty,
 * a path TextView, a LinearLayout, and negative and positive buttons. inflate builds the tree and
 * delegates to bind. bind finds all six children in declaration order and stores them with the
 * root, or throws for the first one not found.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class FileBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LinearLayout fileBrowserButtonsLayout;

  @NonNull
  public final Button fileBrowserNegativeButton;

  @NonNull
  public final TextView fileBrowserPath;

  @NonNull
  public final Button fileBrowserPositiveButton;

  /**
   * Like empty, this view comes from a platform id, android.R.id.list.
   */
  @NonNull
  public final ListView list;

  private FileBrowserBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull LinearLayout fileBrowserButtonsLayout, @NonNull Button fileBrowserNegativeButton,
      @NonNull TextView fileBrowserPath, @NonNull Button fileBrowserPositiveButton,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.empty = empty;
    this.fileBrowserButtonsLayout = fileBrowserButtonsLayout;
    this.fileBrowserNegativeButton = fileBrowserNegativeButton;
    this.fileBrowserPath = fileBrowserPath;
    this.fileBrowserPositiveButton = fileBrowserPositiveButton;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.file_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // For a missing platform id, getResourceName resolves into the "android" package, so the
      // error message shows "android:id/empty".
      TextView empty = ViewBindings.findChildViewById(rootView, android.R.id.empty);
      if (empty == null) {
        id = android.R.id.empty;
        break missingId;
      }

      LinearLayout fileBrowserButtonsLayout = ViewBindings.findChildViewById(rootView, R.id.file_browser_buttons_layout);
      if (fileBrowserButtonsLayout == null) {
        id = R.id.file_browser_buttons_layout;
        break missingId;
      }

      Button fileBrowserNegativeButton = ViewBindings.findChildViewById(rootView, R.id.file_browser_negative_button);
      if (fileBrowserNegativeButton == null) {
        id = R.id.file_browser_negative_button;
        break missingId;
      }

      TextView fileBrowserPath = ViewBindings.findChildViewById(rootView, R.id.file_browser_path);
      if (fileBrowserPath == null) {
        id = R.id.file_browser_path;
        break missingId;
      }

      Button fileBrowserPositiveButton = ViewBindings.findChildViewById(rootView, R.id.file_browser_positive_button);
      if (fileBrowserPositiveButton == null) {
        id = R.id.file_browser_positive_button;
        break missingId;
      }

      // The list is checked last, so if it and any earlier view are both absent, the error names
      // the earlier one.
      ListView list = ViewBindings.findChildViewById(rootView, android.R.id.list);
      if (list == null) {
        id = android.R.id.list;
        break missingId;
      }

      // This cast requires the layout root to be a RelativeLayout.
      return new FileBrowserBinding((RelativeLayout) rootView, empty, fileBrowserButtonsLayout,
          fileBrowserNegativeButton, fileBrowserPath, fileBrowserPositiveButton, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
