/*
 * Gives typed access to the preferences layout: a LinearLayout root with a restore button, a
 * FrameLayout and a ListView. inflate builds the tree and passes its root to bind, which also
 * works on a view inflated elsewhere. All three children must be found by id before the private
 * constructor is called.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

/**
 * Fields are final and non-null once constructed, so callers can use the frame and list without
 * checks.
 */
public final class PreferencesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btPrefRestore;

    @NonNull
    public final FrameLayout prefFrame;

    @NonNull
    public final ListView tabType;

    private PreferencesBinding(@NonNull LinearLayout rootView, @NonNull Button btPrefRestore,
            @NonNull FrameLayout prefFrame, @NonNull ListView tabType) {
        this.rootView = rootView;
        this.btPrefRestore = btPrefRestore;
        this.prefFrame = prefFrame;
        this.tabType = tabType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached and gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never done by the inflater, so bind receives the LinearLayout root and not
        // the parent.
        View root = inflater.inflate(R.layout.preferences, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent set to true throws NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreferencesBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view, with its id kept in id.
        int id;
        missingId: {
            // Checked in the order button, frame, list; the first null ends the lookups, and later
            // views are not examined.
            id = R.id.bt_prefRestore;
            Button btPrefRestore = ViewBindings.findChildViewById(rootView, id);
            if (btPrefRestore == null) {
                break missingId;
            }

            id = R.id.prefFrame;
            FrameLayout prefFrame = ViewBindings.findChildViewById(rootView, id);
            if (prefFrame == null) {
                break missingId;
            }

            id = R.id.tabType;
            ListView tabType = ViewBindings.findChildViewById(rootView, id);
            if (tabType == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new PreferencesBinding((LinearLayout) rootView, btPrefRestore, prefFrame, tabType);
        }
        // Resolves the failing id to its resource name so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
