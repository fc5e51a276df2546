/*
 * Gives typed access to the views of the nikon_profiles_password_dialog layout: a RelativeLayout
 * root holding a confirm button, a text input and a label. inflate builds the tree and passes its
 * root to bind, which can also take a view inflated elsewhere. Each child is resolved by id before
 * the private constructor runs, so a binding never holds a null view.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

/**
 * Its shape matches the GUID dialog binding, but the ids and layout differ, so the two classes
 * cannot be used in place of each other.
 */
public final class NikonProfilesPasswordDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnNikonprofilesEnterPassword;

    @NonNull
    public final EditText etNikonProfilesPassword;

    @NonNull
    public final TextView lblNikonProfilesPassword;

    private NikonProfilesPasswordDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnNikonprofilesEnterPassword, @NonNull EditText etNikonProfilesPassword,
            @NonNull TextView lblNikonProfilesPassword) {
        this.rootView = rootView;
        this.btnNikonprofilesEnterPassword = btnNikonprofilesEnterPassword;
        this.etNikonProfilesPassword = etNikonProfilesPassword;
        this.lblNikonProfilesPassword = lblNikonProfilesPassword;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NikonProfilesPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NikonProfilesPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the value returned is the dialog root even when a
        // parent is supplied for layout parameters.
        View root = inflater.inflate(R.layout.nikon_profiles_password_dialog, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NikonProfilesPasswordDialogBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view, with its id kept in id.
        int id;
        missingId: {
            // Checked in the order button, input, label; the first null stops the search, and
            // later views are not examined.
            id = R.id.btn_nikonprofilesEnterPassword;
            Button btnNikonprofilesEnterPassword = ViewBindings.findChildViewById(rootView, id);
            if (btnNikonprofilesEnterPassword == null) {
                break missingId;
            }

            id = R.id.et_nikonProfilesPassword;
            EditText etNikonProfilesPassword = ViewBindings.findChildViewById(rootView, id);
            if (etNikonProfilesPassword == null) {
                break missingId;
            }

            id = R.id.lbl_nikonProfilesPassword;
            TextView lblNikonProfilesPassword = ViewBindings.findChildViewById(rootView, id);
            if (lblNikonProfilesPassword == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new NikonProfilesPasswordDialogBinding((RelativeLayout) rootView, btnNikonprofilesEnterPassword,
                    etNikonProfilesPassword, lblNikonProfilesPassword);
        }
        // Builds the full resource name of the missing id so the failure can be traced to the
        // layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
