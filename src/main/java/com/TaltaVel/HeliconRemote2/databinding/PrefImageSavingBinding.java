/*
 * Gives typed access to the eleven views of the pref_image_saving layout under a ScrollView root:
 * two buttons, three text inputs, four spinners and two text views. inflate builds the tree and
 * passes its root to bind. bind resolves each child by id in a fixed order, and it returns a
 * binding only when all eleven are found. Otherwise it throws for the first one missing. Every
 * field is final and non-null, so callers can use any view without checks.
 */
package com.TaltaVel.HeliconRemote2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.TaltaVel.HeliconRemote2.R;

/**
 * The largest binding here: the public fields are eleven views, all found under one ScrollView
 * root.
 */
public final class PrefImageSavingBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnImageSavingResetCounters;

    @NonNull
    public final Button btnSelectFolder;

    @NonNull
    public final EditText etFileNaming;

    @NonNull
    public final EditText etFolder;

    @NonNull
    public final EditText etFolderNaming;

    @NonNull
    public final Spinner spCreateNewStack;

    @NonNull
    public final Spinner spDownloadJpegImages;

    @NonNull
    public final Spinner spDownloadMovies;

    @NonNull
    public final Spinner spDownloadRawImages;

    @NonNull
    public final TextView tvFileNamingExample;

    @NonNull
    public final TextView tvFolderNamingExample;

    /**
     * Parameters follow the same order as the lookups in bind. Several share a type (three
     * EditTexts, four Spinners, two TextViews), so swapping two of the same type would still
     * compile but would bind the wrong views.
     */
    private PrefImageSavingBinding(@NonNull ScrollView rootView, @NonNull Button btnImageSavingResetCounters,
            @NonNull Button btnSelectFolder, @NonNull EditText etFileNaming, @NonNull EditText etFolder,
            @NonNull EditText etFolderNaming, @NonNull Spinner spCreateNewStack,
            @NonNull Spinner spDownloadJpegImages, @NonNull Spinner spDownloadMovies,
            @NonNull Spinner spDownloadRawImages, @NonNull TextView tvFileNamingExample,
            @NonNull TextView tvFolderNamingExample) {
        this.rootView = rootView;
        this.btnImageSavingResetCounters = btnImageSavingResetCounters;
        this.btnSelectFolder = btnSelectFolder;
        this.etFileNaming = etFileNaming;
        this.etFolder = etFolder;
        this.etFolderNaming = etFolderNaming;
        this.spCreateNewStack = spCreateNewStack;
        this.spDownloadJpegImages = spDownloadJpegImages;
        this.spDownloadMovies = spDownloadMovies;
        this.spDownloadRawImages = spDownloadRawImages;
        this.tvFileNamingExample = tvFileNamingExample;
        this.tvFolderNamingExample = tvFolderNamingExample;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PrefImageSavingBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout parameters and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefImageSavingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the ScrollView root itself, which bind must
        // receive. Attaching is done separately below.
        View root = inflater.inflate(R.layout.pref_image_saving, parent, false);
        if (attachToParent) {
            // parent must be non-null here; a null parent with attachToParent set to true throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrefImageSavingBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view, with its id kept in id.
        int id;
        missingId: {
            // The eleven lookups run top to bottom. If a layout lacks both et_folder and
            // sp_downloadMovies, the block is left at et_folder, the fifth check, and only that id
            // is reported.
            id = R.id.btn_imageSavingResetCounters;
            Button btnImageSavingResetCounters = ViewBindings.findChildViewById(rootView, id);
            if (btnImageSavingResetCounters == null) {
                break missingId;
            }

            id = R.id.btn_selectFolder;
            Button btnSelectFolder = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectFolder == null) {
                break missingId;
            }

            id = R.id.et_fileNaming;
            EditText etFileNaming = ViewBindings.findChildViewById(rootView, id);
            if (etFileNaming == null) {
                break missingId;
            }

            id = R.id.et_folder;
            EditText etFolder = ViewBindings.findChildViewById(rootView, id);
            if (etFolder == null) {
                break missingId;
            }

            id = R.id.et_folderNaming;
            EditText etFolderNaming = ViewBindings.findChildViewById(rootView, id);
            if (etFolderNaming == null) {
                break missingId;
            }

            id = R.id.sp_createNewStack;
            Spinner spCreateNewStack = ViewBindings.findChildViewById(rootView, id);
            if (spCreateNewStack == null) {
                break missingId;
            }

            id = R.id.sp_downloadJpegImages;
            Spinner spDownloadJpegImages = ViewBindings.findChildViewById(rootView, id);
            if (spDownloadJpegImages == null) {
                break missingId;
            }

            id = R.id.sp_downloadMovies;
            Spinner spDownloadMovies = ViewBindings.findChildViewById(rootView, id);
            if (spDownloadMovies == null) {
                break missingId;
            }

            id = R.id.sp_downloadRawImages;
            Spinner spDownloadRawImages = ViewBindings.findChildViewById(rootView, id);
            if (spDownloadRawImages == null) {
                break missingId;
            }

            id = R.id.tv_fileNamingExample;
            TextView tvFileNamingExample = ViewBindings.findChildViewById(rootView, id);
            if (tvFileNamingExample == null) {
                break missingId;
            }

            id = R.id.tv_folderNamingExample;
            TextView tvFolderNamingExample = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderNamingExample == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ScrollView, even when every child
            // lookup succeeded.
            return new PrefImageSavingBinding((ScrollView) rootView, btnImageSavingResetCounters,
                    btnSelectFolder, etFileNaming, etFolder, etFolderNaming, spCreateNewStack,
                    spDownloadJpegImages, spDownloadMovies, spDownloadRawImages, tvFileNamingExample,
                    tvFolderNamingExample);
        }
        // id still holds the last value assigned before the break, which is the resource whose
        // lookup returned null; its name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
