/*
 * Gives typed access to the views of the nikon_profiles layout: a LinearLayout root holding three
 * buttons and a TableLayout. An instance comes from inflate, which builds the layout and passes
 * its root to bind, or from bind called on a view inflated elsewhere. bind looks up every child by
 * id before calling the private constructor, so each public field is non-null once an instance
 * exists.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

/**
 * All fields are final and set once in the private constructor, so a binding keeps pointing at the
 * same view objects for its whole life.
 */
public final class NikonProfilesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAddNikonProfile;

    @NonNull
    public final Button btnFetchNikonProfiles;

    @NonNull
    public final Button btnNikonProfilesHelp;

    @NonNull
    public final TableLayout nikonProfilesTable;

    private NikonProfilesBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddNikonProfile,
            @NonNull Button btnFetchNikonProfiles, @NonNull Button btnNikonProfilesHelp,
            @NonNull TableLayout nikonProfilesTable) {
        this.rootView = rootView;
        this.btnAddNikonProfile = btnAddNikonProfile;
        this.btnFetchNikonProfiles = btnFetchNikonProfiles;
        this.btnNikonProfilesHelp = btnNikonProfilesHelp;
        this.nikonProfilesTable = nikonProfilesTable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NikonProfilesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NikonProfilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent. A non-null parent only supplies layout parameters here; attaching is
        // done in the next step.
        View root = inflater.inflate(R.layout.nikon_profiles, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this line throws
            // NullPointerException despite the @Nullable annotation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NikonProfilesBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view, with its id kept in id.
        int id;
        missingId: {
            id = R.id.btn_addNikonProfile;
            Button btnAddNikonProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnAddNikonProfile == null) {
                break missingId;
            }

            id = R.id.btn_fetchNikonProfiles;
            Button btnFetchNikonProfiles = ViewBindings.findChildViewById(rootView, id);
            if (btnFetchNikonProfiles == null) {
                break missingId;
            }

            id = R.id.btn_nikonProfilesHelp;
            Button btnNikonProfilesHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnNikonProfilesHelp == null) {
                break missingId;
            }

            id = R.id.nikonProfiles_table;
            TableLayout nikonProfilesTable = ViewBindings.findChildViewById(rootView, id);
            if (nikonProfilesTable == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, for example
            // when bind is given the root of a different layout.
            return new NikonProfilesBinding((LinearLayout) rootView, btnAddNikonProfile, btnFetchNikonProfiles,
                    btnNikonProfilesHelp, nikonProfilesTable);
        }
        // Turns the saved id into its full resource name, so the exception message names the first
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
