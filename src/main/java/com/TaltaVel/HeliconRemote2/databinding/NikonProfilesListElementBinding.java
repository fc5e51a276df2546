/*
 * Binds one row of the profiles list: the nikon_profiles_list_element layout, a TableRow root
 * holding two TextViews. inflate creates a new row each time it is called and passes it to bind.
 * bind finds both text views by id and wraps them together with the root in one immutable
 * instance.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

public final class NikonProfilesListElementBinding implements ViewBinding {
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final TextView nikonProfilesListProfileGUID;

    @NonNull
    public final TextView nikonProfilesListProfileName;

    /**
     * Holds the same object that getRoot returns; it is the root itself, not a separate child
     * view.
     */
    @NonNull
    public final TableRow nikonProfilesListTableRow;

    private NikonProfilesListElementBinding(@NonNull TableRow rootView,
            @NonNull TextView nikonProfilesListProfileGUID,
            @NonNull TextView nikonProfilesListProfileName,
            @NonNull TableRow nikonProfilesListTableRow) {
        this.rootView = rootView;
        this.nikonProfilesListProfileGUID = nikonProfilesListProfileGUID;
        this.nikonProfilesListProfileName = nikonProfilesListProfileName;
        this.nikonProfilesListTableRow = nikonProfilesListTableRow;
    }

    @Override
    @NonNull
    public TableRow getRoot() {
        return rootView;
    }

    @NonNull
    public static NikonProfilesListElementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NikonProfilesListElementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is passed, it only supplies layout parameters to the new row; attaching is
        // left to the next step, so the row itself is what gets bound.
        View root = inflater.inflate(R.layout.nikon_profiles_list_element, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NikonProfilesListElementBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view, with its id kept in id.
        int id;
        missingId: {
            // Only the two text views are looked up, so when bind fails, id always names one of
            // them.
            id = R.id.nikonProfilesList_profileGUID;
            TextView nikonProfilesListProfileGUID = ViewBindings.findChildViewById(rootView, id);
            if (nikonProfilesListProfileGUID == null) {
                break missingId;
            }

            id = R.id.nikonProfilesList_profileName;
            TextView nikonProfilesListProfileName = ViewBindings.findChildViewById(rootView, id);
            if (nikonProfilesListProfileName == null) {
                break missingId;
            }

            // No lookup is needed here because the row is rootView itself. The cast throws
            // ClassCastException if the root is not a TableRow.
            TableRow nikonProfilesListTableRow = (TableRow) rootView;

            return new NikonProfilesListElementBinding((TableRow) rootView, nikonProfilesListProfileGUID,
                    nikonProfilesListProfileName, nikonProfilesListTableRow);
        }
        // Looks up the resource name of the missing text view for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
