/*
 * Binds the file_browser_row layout, a LinearLayout holding a CheckBox and a TextView. inflate
 * builds one row tree and passes it to bind. bind finds both children and returns them with the
 * root in a new instance, or throws, naming the first one that is absent.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class FileBrowserRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox fileBrowserRowCheckbox;

  @NonNull
  public final TextView fileBrowserRowText;

  private FileBrowserRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox fileBrowserRowCheckbox, @NonNull TextView fileBrowserRowText) {
    this.rootView = rootView;
    this.fileBrowserRowCheckbox = fileBrowserRowCheckbox;
    this.fileBrowserRowText = fileBrowserRowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the whole row, which is the same view bind was given.
    return rootView;
  }

  @NonNull
  public static FileBrowserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the row root gets layout parameters built for that parent even when
    // it is not attached.
    View root = inflater.inflate(R.layout.file_browser_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // The checkbox is looked up first, so it is the one reported when both children are missing.
      CheckBox fileBrowserRowCheckbox = ViewBindings.findChildViewById(rootView, R.id.file_browser_row_checkbox);
      if (fileBrowserRowCheckbox == null) {
        id = R.id.file_browser_row_checkbox;
        break missingId;
      }

      TextView fileBrowserRowText = ViewBindings.findChildViewById(rootView, R.id.file_browser_row_text);
      if (fileBrowserRowText == null) {
        id = R.id.file_browser_row_text;
        break missingId;
      }

      // Throws ClassCastException if the row root is not a LinearLayout.
      return new FileBrowserRowBinding((LinearLayout) rootView, fileBrowserRowCheckbox,
          fileBrowserRowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
