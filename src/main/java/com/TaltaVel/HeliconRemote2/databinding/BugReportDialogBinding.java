/*
 * Binds the bug_report_dialog layout to typed final fields: a RelativeLayout root holding three
 * buttons, a button container and two text fields. inflate creates the view tree and passes it to
 * bind. bind checks the six children in a fixed order and throws on the first missing one, so a
 * binding is returned only when every child is found.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class BugReportDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelReport;

  @NonNull
  public final Button btnSendReport;

  @NonNull
  public final Button btnShowContent;

  @NonNull
  public final LinearLayout buttonBoxBugReportView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etEmail;

  private BugReportDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancelReport,
      @NonNull Button btnSendReport, @NonNull Button btnShowContent,
      @NonNull LinearLayout buttonBoxBugReportView, @NonNull EditText etComment,
      @NonNull EditText etEmail) {
    this.rootView = rootView;
    this.btnCancelReport = btnCancelReport;
    this.btnSendReport = btnSendReport;
    this.btnShowContent = btnShowContent;
    this.buttonBoxBugReportView = buttonBoxBugReportView;
    this.etComment = etComment;
    this.etEmail = etEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BugReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BugReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a parent, if given, only shapes layout parameters, and
    // attachToParent adds the root afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bug_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BugReportDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set again before each lookup, so after a break it still holds the failing ID. For
    // example, if et_comment is absent, the four lookups before it succeed and the message names
    // et_comment.
    missingId: {
      id = R.id.btn_cancelReport;
      Button btnCancelReport = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReport == null) {
        break missingId;
      }

      id = R.id.btn_sendReport;
      Button btnSendReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReport == null) {
        break missingId;
      }

      id = R.id.btn_showContent;
      Button btnShowContent = ViewBindings.findChildViewById(rootView, id);
      if (btnShowContent == null) {
        break missingId;
      }

      id = R.id.buttonBoxBugReportView;
      LinearLayout buttonBoxBugReportView = ViewBindings.findChildViewById(rootView, id);
      if (buttonBoxBugReportView == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BugReportDialogBinding((RelativeLayout) rootView, btnCancelReport, btnSendReport,
          btnShowContent, buttonBoxBugReportView, etComment, etEmail);
    }
    // getResourceName turns the numeric ID back into its package-qualified name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
