/*
 * Fragment for the tools panel: it inflates the layout, builds the time-lapse, hyperfocal,
 * continuous-shooting, exposure-bracketing and event dialogs, and wires the panel's buttons either
 * to showing them or to calling RemoteNative. The dialogs are created in onCreateView and used by
 * onResume and onPause, so that order of calls is needed. onResume registers this fragment and two
 * dialogs with RemoteNative, and onPause removes the same objects. The private controlStateChanged
 * methods take ints that are enum ordinals and enable or check panel buttons to match.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.ContinuousShootingControlTypes;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.MainWindowControlTypes;

public final class Tools extends Fragment {

    private Button m_btnShowTimeLapse;
    private ToggleButton m_btnToggleVideoRec;
    private Button m_btnShowEbDialog;

    private ExposureBracketingDialog m_ebDialog = null;
    private TimeLapseDialog m_timeLapse = null;
    private HyperfocalCalcDialog m_hfCalc = null;
    private ContinuousShootingDialog m_contShootingDlg = null;
    private EventTriggers m_events = null;

    // Ordinal of ExposureBracketingControlTypes.NumShots.
    private static final int ctEbNumShots = 0;


    @SuppressLint("NonConstantResourceId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tools_panel, container, false);
        Context context = getContext();

        // Created once per view; onResume dereferences m_timeLapse, m_ebDialog and
        // m_contShootingDlg without null checks.
        m_timeLapse = new TimeLapseDialog(context);
        m_btnShowTimeLapse = view.findViewById(R.id.btn_showTimeLapseMenu);
        m_btnShowTimeLapse.setOnClickListener(v -> { m_timeLapse.show(); });

        Button btnFindNetworkCameras = view.findViewById(R.id.btn_findNetworkCamera);
        // Unlike the other dialogs, a new selection dialog is built on every click.
        btnFindNetworkCameras.setOnClickListener(v -> { new NetworkCameraSelectionDialog(getContext()).show(); });

        m_btnToggleVideoRec = view.findViewById(R.id.btn_recordVideo);
        m_btnToggleVideoRec.setOnClickListener(v -> {
            // ToggleButton changes its state before the listener is called. Make it unchecked,
            // so that its state will be changed once we receive a status event from the library.
            if (m_btnToggleVideoRec.isChecked()) {
                m_btnToggleVideoRec.setChecked(false);
            }
            // The checked state is then set by controlStateChangedVideoRecording.
            RemoteNative.mainWindowToggleVideoRec();
        });

        m_hfCalc = new HyperfocalCalcDialog(context);
        Button btnShowHFCalc = view.findViewById(R.id.btn_showHFCalc);
        btnShowHFCalc.setOnClickListener(v -> { m_hfCalc.show(); });

        // This dialog receives the panel's start and stop shooting buttons instead of a click
        // listener being set here.
        m_contShootingDlg = new ContinuousShootingDialog(context,
                view.findViewById(R.id.btn_continuousShooting),
                view.findViewById(R.id.btn_stopShooting_Settings));

        m_ebDialog = new ExposureBracketingDialog(context);
        m_btnShowEbDialog = view.findViewById(R.id.btn_showEbDialog);
        m_btnShowEbDialog.setOnClickListener(v -> { m_ebDialog.show(); });

        Button btnPhotoBrowser = view.findViewById(R.id.btn_photoBrowser);
        btnPhotoBrowser.setOnClickListener(v -> { RemoteNative.mainWindowShowPhotoBrowser(); });

        m_events = new EventTriggers(context);
        Button btnEvents = view.findViewById(R.id.btn_events);
        btnEvents.setOnClickListener(v -> { m_events.show(); });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each names array is passed together with the object and its class; the
        // exposure-bracketing registration uses this fragment, not m_ebDialog.
        RemoteNative.mainWindowSetObject(this, getClass(), MainWindowControlTypes.names());
        RemoteNative.timeLapseSetObject(m_timeLapse, m_timeLapse.getClass());
        RemoteNative.exposureBracketingSetObject(this, getClass());
        // Requests the current bracketing state only after this fragment has been registered for
        // exposure bracketing.
        RemoteNative.exposureBracketingSendState();
        RemoteNative.contShootingAddObject(m_contShootingDlg, m_contShootingDlg.getClass(), ContinuousShootingControlTypes.names());

        m_ebDialog.start();
    }

    @Override
    public void onPause() {
        // Removes exactly the objects that onResume registered, before super.onPause().
        RemoteNative.mainWindowRemoveObject(this);
        RemoteNative.timeLapseRemoveObject(m_timeLapse);
        RemoteNative.exposureBracketingRemoveObject(this);
        RemoteNative.contShootingRemoveObject(m_contShootingDlg);

        m_ebDialog.stop();

        super.onPause();
    }

    /**
     * controlType is a MainWindowControlTypes ordinal: 4 selects TakePicture, whose enabled state
     * the time-lapse button copies; other values are ignored, and one outside 0 to 8 throws
     * ArrayIndexOutOfBoundsException.
     */
    private void controlStateChangedMM(int controlType, boolean enabled, boolean hasValue, boolean disabledAppearance) {
        switch (MainWindowControlTypes.values()[controlType]) {
            case TakePicture:
                m_btnShowTimeLapse.setEnabled(enabled);
                break;
        }
    }

    /**
     * controlType 0 is ExposureBracketingControlTypes.NumShots; the bracketing dialog button
     * follows its enabled state, and hasValue and disabledAppearance are not used.
     */
    private void controlStateChangedEB(int controlType, boolean enabled, boolean hasValue, boolean disabledAppearance) {
        if (controlType == ctEbNumShots) {
            m_btnShowEbDialog.setEnabled(enabled);
        }
    }

    /**
     * Sets both flags from the reported status, which is how the toggle ends up checked after its
     * click listener unchecked it.
     */
    private void controlStateChangedVideoRecording(boolean enabled, boolean checked) {
        m_btnToggleVideoRec.setEnabled(enabled);
        m_btnToggleVideoRec.setChecked(checked);
    }

}
