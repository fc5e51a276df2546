/*
 * Gives typed access to the five spinners of the prefcanon layout, all under a ScrollView root.
 * inflate creates the tree and hands its root to bind, which finds each spinner by id in a fixed
 * order. bind builds the binding only after all five are found and throws on the first one
 * missing, so no field is ever null.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

/**
 * Every field is a Spinner, so the compiler cannot catch a mix-up between them; only the ids used
 * in bind tie each field to its view.
 */
public final class PrefcanonBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Spinner spKeepLcdOnDuringLv;

    @NonNull
    public final Spinner spMluDelay;

    @NonNull
    public final Spinner spPauseAF;

    @NonNull
    public final Spinner spPauseFS;

    @NonNull
    public final Spinner spStepSize;

    /**
     * All five parameters share the Spinner type, so the argument order in bind is the only thing
     * that matches each view to the right field.
     */
    private PrefcanonBinding(@NonNull ScrollView rootView, @NonNull Spinner spKeepLcdOnDuringLv,
            @NonNull Spinner spMluDelay, @NonNull Spinner spPauseAF, @NonNull Spinner spPauseFS,
            @NonNull Spinner spStepSize) {
        this.rootView = rootView;
        this.spKeepLcdOnDuringLv = spKeepLcdOnDuringLv;
        this.spMluDelay = spMluDelay;
        this.spPauseAF = spPauseAF;
        this.spPauseFS = spPauseFS;
        this.spStepSize = spStepSize;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PrefcanonBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefcanonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates without attaching, so the return value is the layout's own ScrollView
        // root.
        View root = inflater.inflate(R.layout.prefcanon, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise
            // NullPointerException is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrefcanonBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view, with its id kept in id.
        int id;
        missingId: {
            // The spinners are checked in the order keepLcdOnDuringLv, mluDelay, pauseAF, pauseFS,
            // stepSize. If both pauseAF and stepSize are missing, only pauseAF is reported.
            id = R.id.sp_keepLcdOnDuringLv;
            Spinner spKeepLcdOnDuringLv = ViewBindings.findChildViewById(rootView, id);
            if (spKeepLcdOnDuringLv == null) {
                break missingId;
            }

            id = R.id.sp_mluDelay;
            Spinner spMluDelay = ViewBindings.findChildViewById(rootView, id);
            if (spMluDelay == null) {
                break missingId;
            }

            id = R.id.sp_pauseAF;
            Spinner spPauseAF = ViewBindings.findChildViewById(rootView, id);
            if (spPauseAF == null) {
                break missingId;
            }

            id = R.id.sp_pauseFS;
            Spinner spPauseFS = ViewBindings.findChildViewById(rootView, id);
            if (spPauseFS == null) {
                break missingId;
            }

            id = R.id.sp_stepSize;
            Spinner spStepSize = ViewBindings.findChildViewById(rootView, id);
            if (spStepSize == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ScrollView.
            return new PrefcanonBinding((ScrollView) rootView, spKeepLcdOnDuringLv, spMluDelay, spPauseAF,
                    spPauseFS, spStepSize);
        }
        // Looks up the resource name of the first missing spinner to use in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
