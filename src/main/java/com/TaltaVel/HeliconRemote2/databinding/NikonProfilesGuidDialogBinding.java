/*
 * Gives typed access to the views of the nikon_profiles_guid_dialog layout, whose RelativeLayout
 * root holds a button, a text input and a label. inflate builds the view tree and hands its root
 * to bind, and bind can also be called on a view inflated elsewhere. bind resolves all three
 * children before calling the private constructor, so an instance exists only when every view is
 * present.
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
 * The final fields are assigned once, so the input field read later is the same object the layout
 * created.
 */
public final class NikonProfilesGuidDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnNikonprofilesEnterGuid;

    @NonNull
    public final EditText etNikonProfilesGuid;

    @NonNull
    public final TextView lblNikonProfilesGuid;

    private NikonProfilesGuidDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnNikonprofilesEnterGuid, @NonNull EditText etNikonProfilesGuid,
            @NonNull TextView lblNikonProfilesGuid) {
        this.rootView = rootView;
        this.btnNikonprofilesEnterGuid = btnNikonprofilesEnterGuid;
        this.etNikonProfilesGuid = etNikonProfilesGuid;
        this.lblNikonProfilesGuid = lblNikonProfilesGuid;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NikonProfilesGuidDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NikonProfilesGuidDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the dialog's own root. Attaching happens in the
        // next step only when the caller asks for it.
        View root = inflater.inflate(R.layout.nikon_profiles_guid_dialog, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException on this
            // line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NikonProfilesGuidDialogBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view, with its id kept in id.
        int id;
        missingId: {
            // Lookups run in a fixed order (button, input, label), so when several views are
            // missing only the first one in that order is reported.
            id = R.id.btn_nikonprofilesEnterGuid;
            Button btnNikonprofilesEnterGuid = ViewBindings.findChildViewById(rootView, id);
            if (btnNikonprofilesEnterGuid == null) {
                break missingId;
            }

            id = R.id.et_nikonProfilesGuid;
            EditText etNikonProfilesGuid = ViewBindings.findChildViewById(rootView, id);
            if (etNikonProfilesGuid == null) {
                break missingId;
            }

            id = R.id.lbl_nikonProfilesGuid;
            TextView lblNikonProfilesGuid = ViewBindings.findChildViewById(rootView, id);
            if (lblNikonProfilesGuid == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a RelativeLayout.
            return new NikonProfilesGuidDialogBinding((RelativeLayout) rootView, btnNikonprofilesEnterGuid,
                    etNikonProfilesGuid, lblNikonProfilesGuid);
        }
        // Converts the failing id into its resource name so the error message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
