/*
 * Fragment panel that shows live-view, focus-bracketing and advanced-settings state in a toggle
 * button and five checkboxes, and sends the user's changes to RemoteNative. While resumed, it
 * registers itself and its class with four RemoteNative channels and asks three of them to send
 * their state; onPause removes all four registrations. User actions go out through the click
 * handlers and CheckboxListener. Incoming state arrives through the private controlStateChanged*
 * and checkBoxStateChanged methods, each of which maps an int control id to one widget. The widget
 * fields are set in onCreateView, so the state methods need the view to exist first.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.TaltaVel.HeliconRemote2.HeliconRemoteActivity;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.AdvancedSettingsControlTypes;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.FocusControlTypes;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.MainWindowControlTypes;

public final class PanelLiveView extends Fragment {

    /**
     * Control codes compared with the int ids received below: 0 is checked in
     * controlStateChangedLv, and 1 is checked in checkBoxStateChanged and
     * controlStateChangedHisto.
     */
    private static final int ctShowOverlayHistogram = 0;
    private static final int ctDetectOverexposure = 1;

    public void setProgressValue(int progress) {
    }

    public void showProgress(boolean show) {
    }

    /**
     * True only while controlStateChangedMM is updating m_btnLv; the button's click listener
     * returns at once while it is set.
     */
    private boolean m_bControlsChanging = false;
    private ToggleButton m_btnLv = null;
    private CheckBox m_cbDOFPreview = null;
    private CheckBox m_cbHighlightFocused = null;
    private CheckBox m_cbHighlightOverexposed = null;
    private CheckBox m_cbShowOverlayHistogram = null;
    private CheckBox m_cbEnableLvExpSim = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View res = inflater.inflate(R.layout.liveview_panel, container, false);
        m_btnLv = res.findViewById(R.id.btn_lv_lvPanel);
        m_btnLv.setOnClickListener(v -> {
            if (m_bControlsChanging)
                return;

            // Undoes the toggle made by the click itself, so the button's checked state changes
            // only when controlStateChangedMM reports the live-view state.
            m_btnLv.setChecked(false);
            RemoteNative.mainWindowSwitchLiveView();
        });
        Button btnFullScreen = res.findViewById(R.id.btn_fullscreen_lvPanel);
        btnFullScreen.setOnClickListener(v -> {
            if (HeliconRemoteActivity.m_inst != null)
                HeliconRemoteActivity.m_inst.toggleFullScreen();
        });

        CheckboxListener listener = new CheckboxListener();
        m_cbDOFPreview = res.findViewById(R.id.cb_dofPreview);
        m_cbDOFPreview.setOnCheckedChangeListener(listener);
        m_cbHighlightFocused = res.findViewById(R.id.cb_higlightFocused);
        m_cbHighlightFocused.setOnCheckedChangeListener(listener);
        m_cbHighlightOverexposed = res.findViewById(R.id.cb_higlightOverexposed);
        m_cbHighlightOverexposed.setOnCheckedChangeListener(listener);
        m_cbShowOverlayHistogram = res.findViewById(R.id.cb_showHistogramOverlay);
        m_cbShowOverlayHistogram.setOnCheckedChangeListener(listener);
        m_cbEnableLvExpSim = res.findViewById(R.id.cb_enableLvExposureSimulation);
        m_cbEnableLvExpSim.setOnCheckedChangeListener(listener);
        return res;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each SendState call comes after its matching SetObject call, so this fragment is already
        // registered when the state is sent; the main-window channel is registered but not asked
        // for state.
        RemoteNative.mainWindowSetObject(this, getClass(), MainWindowControlTypes.names());
        RemoteNative.focusBracketingSetObject(this, getClass(), FocusControlTypes.names());
        RemoteNative.focusBracketingSendState();
        RemoteNative.liveViewSetObject(this, getClass());
        RemoteNative.liveViewSendState();
        RemoteNative.advancedSettingsSetObject(this, getClass(), AdvancedSettingsControlTypes.names());
        RemoteNative.advancedSettingsSendState();
    }

    public void onPause() {
        // Removes the same four registrations made in onResume before the base class pauses.
        RemoteNative.focusBracketingRemoveObject(this);
        RemoteNative.mainWindowRemoveObject(this);
        RemoteNative.liveViewRemoveObject(this);
        RemoteNative.advancedSettingsRemoveObject(this);
        super.onPause();
    }

    /**
     * One listener serves all five checkboxes and picks the RemoteNative call by comparing the
     * source view with each field by identity. Android also fires it when setChecked changes a
     * value, so state applied by the methods below is passed back through these calls; no guard
     * flag is used here.
     */
    private class CheckboxListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == m_cbHighlightFocused)
                RemoteNative.focusBracketingOnHighlightToggled(isChecked);
            else if (buttonView == m_cbHighlightOverexposed)
                RemoteNative.liveViewHighlightOverexposed(isChecked);
            else if (buttonView == m_cbDOFPreview)
                RemoteNative.focusBracketingOnDofPreviewToggled(isChecked);
            else if (buttonView == m_cbShowOverlayHistogram)
                RemoteNative.liveViewShowOverlayHistogram(isChecked);
            else if (buttonView == m_cbEnableLvExpSim) {
                RemoteNative.setLvExposureSimulation(isChecked);
            }
        }
    }

    /**
     * controlType indexes FocusControlTypes.values(), so it must lie in the enum's range or the
     * lookup throws ArrayIndexOutOfBoundsException. Only DofPreview and HighlightFocusedAreas
     * change a widget, and visible is not used.
     */
    private void controlStateChanged(int controlType, boolean enabled, boolean check, boolean visible) {
        FocusControlTypes ct = FocusControlTypes.values()[controlType];
        switch (ct) {
            case DofPreview:
                m_cbDOFPreview.setEnabled(enabled);
                m_cbDOFPreview.setChecked(check);
                break;
            case HighlightFocusedAreas:
                m_cbHighlightFocused.setChecked(check);
                m_cbHighlightFocused.setEnabled(enabled);
                break;
            default:
                break;
        }
    }

    /**
     * The two FocusControlTypes ordinals are tested first, so id 1 reaches the overexposure
     * checkbox only if neither of those ordinals is 1. Only the checked state changes; enabled
     * state is left alone.
     */
    private void checkBoxStateChanged(int checkBoxId, boolean isChecked) {
        if (checkBoxId == FocusControlTypes.DofPreview.ordinal()) {
            m_cbDOFPreview.setChecked(isChecked);
        } else if (checkBoxId == FocusControlTypes.HighlightFocusedAreas.ordinal()) {
            m_cbHighlightFocused.setChecked(isChecked);
        } else if (checkBoxId == ctDetectOverexposure) {
            m_cbHighlightOverexposed.setChecked(isChecked);
        }
    }

    /**
     * Only code 0 has an effect, and only on the overlay-histogram checkbox's checked state;
     * enabled and visible are ignored.
     */
    private void controlStateChangedLv(int controlType, boolean enabled, boolean check, boolean visible) {
        if (controlType == ctShowOverlayHistogram) {
            m_cbShowOverlayHistogram.setChecked(check);
        }
    }

    /**
     * controlType indexes AdvancedSettingsControlTypes.values() and must be in range; only
     * ctLvExpSim updates a widget.
     */
    private void controlStateChangedAS(int controlType, boolean enabled, boolean check, boolean visible) {
        AdvancedSettingsControlTypes ct = AdvancedSettingsControlTypes.values()[controlType];
        switch (ct) {
            case ctLvExpSim:
                m_cbEnableLvExpSim.setEnabled(enabled);
                m_cbEnableLvExpSim.setChecked(check);
                break;
            default:
                break;
        }
    }

    /**
     * For code 1, enabled applies to both the overexposure and the overlay-histogram checkboxes,
     * while check applies only to the overexposure one.
     */
    private void controlStateChangedHisto(int controlType, boolean enabled, boolean check, boolean visible) {
        if (controlType == ctDetectOverexposure) {
            m_cbHighlightOverexposed.setEnabled(enabled);
            m_cbHighlightOverexposed.setChecked(check);
            m_cbShowOverlayHistogram.setEnabled(enabled);
        }
    }

    /**
     * The update is wrapped in m_bControlsChanging so the button's click listener ignores input
     * meanwhile. controlType indexes MainWindowControlTypes.values(), and only LiveView changes
     * the button.
     */
    private void controlStateChangedMM(int controlType, boolean enabled, boolean check, boolean visible) {
        m_bControlsChanging = true;
        MainWindowControlTypes ct = MainWindowControlTypes.values()[controlType];
        switch (ct) {
            case LiveView:
                m_btnLv.setEnabled(enabled);
                m_btnLv.setChecked(check);
                break;
            default:
                break;
        }
        m_bControlsChanging = false;
    }

    private void distanceBetweenPointsOrCurrentPositionChanged(String newValue) {
    }

    private void progressChanged(int newValue) {

    }

    private void labelTextChanged(int labelId, String text) {

    }

}
