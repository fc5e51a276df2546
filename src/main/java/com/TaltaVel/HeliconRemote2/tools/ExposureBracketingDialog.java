/*
 * Runs an exposure bracketing dialog that native code drives. start() registers this dialog for
 * bracketing and main-window callbacks, registers the manual sub-dialog, then asks native to send
 * the current state. Native fills the three spinners through addCbItem, clearCb and
 * setCurrentItemInCb, and sets the controls' enabled state through controlStateChangedEB and
 * controlStateChangedMM. User choices go back as ids through the RemoteNative setters, and stop()
 * unregisters what start() registered. Static fields let close() and showManualDlg() reach the
 * most recently built dialog.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.TaltaVel.AdapterString;
import com.TaltaVel.HeliconRemote2.HeliconRemoteActivity;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.AdvancedExposureBracketingControlTypes;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.ExposureBracketingControlTypes;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.MainWindowControlTypes;

public class ExposureBracketingDialog extends Dialog {
    /**
     * Set by each constructor call, so close() dismisses only the newest dialog.
     */
    private static ExposureBracketingDialog instance = null;

    private final Spinner m_spNumShots;
    private final AdapterString m_numShots;
    private final TextView m_lblNumShots;

    private final Spinner m_spStep;
    private final AdapterString m_step;
    private final TextView m_lblStep;

    private final Spinner m_spMode;
    private final AdapterString m_mode;
    private final TextView m_lblMode;

    private final Button m_btnManual;
    private final Button m_btnInfo;
    private final Button m_btnTakePicture;

    /**
     * Static and replaced on each construction, so showManualDlg works without a dialog reference
     * but uses the newest sub-dialog.
     */
    private static AdvancedEbDlg m_ebAdvanced;

    public ExposureBracketingDialog(Context context) {
        super(context);
        instance = this;

        // Tablets keep a translated title; other screens drop the title bar, which must be
        // requested before setContentView.
        if (MyApplication.screenSize() == MyApplication.ScreenSize.ssXlarge) { // tablet
            setTitle(MyApplication.translateString(R.string.CC_ExBr_Title));
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        setContentView(R.layout.eb_dialog);

        // "Manual" button
        m_btnManual = findViewById(R.id.btn_ebManual);
        m_btnManual.setOnClickListener(view -> RemoteNative.exposureBracketingShowManualDlg());

        // "Info" button
        m_btnInfo = findViewById(R.id.btn_ebShowInfo);
        m_btnInfo.setOnClickListener(view -> {
            // The alert uses the activity as its context, so without a live activity nothing is
            // shown.
            if (HeliconRemoteActivity.m_inst == null)
                return;

            String infoHtml = RemoteNative.exposureBracketingInfo();
            if (infoHtml != null) {
                Spanned infoText = HtmlCompat.fromHtml(infoHtml, HtmlCompat.FROM_HTML_MODE_LEGACY);
                AlertDialog.Builder builder = new AlertDialog.Builder(HeliconRemoteActivity.m_inst);
                // Not cancelable, so the alert closes only through its continue button.
                builder.setMessage(infoText).setCancelable(false).setPositiveButton(R.string.cap_to_continue, null);
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        // "Number of shots" item
        m_lblNumShots = findViewById(R.id.lbl_ebNumShots);

        m_spNumShots = findViewById(R.id.sp_ebNumShots);
        m_numShots = new AdapterString(getContext());
        m_spNumShots.setAdapter(m_numShots);
        m_spNumShots.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Positions are turned into ids through the adapter before being sent. For example, if
            // a spinner holds ids 5 and 9, choosing the second entry sends 9.
            @Override public void onItemSelected(AdapterView<?> adapterView, View view, int idx, long l) { // idx - index in list - NOT id
                RemoteNative.exposureBracketingSetNumShots(m_numShots.idByPosition(idx));
            }
            @Override public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        // "Step" item
        m_lblStep = findViewById(R.id.lbl_ebStep);

        m_spStep = findViewById(R.id.sp_ebStep);
        m_step = new AdapterString(getContext());
        m_spStep.setAdapter(m_step);
        m_spStep.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> adapterView, View view, int idx, long l) { // idx - index in list - NOT id
                RemoteNative.exposureBracketingSetStep(m_step.idByPosition(idx));
            }
            @Override public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        // "Mode" item
        m_lblMode = findViewById(R.id.lbl_ebMode);

        m_spMode = findViewById(R.id.sp_ebMode);
        m_mode = new AdapterString(getContext());
        m_spMode.setAdapter(m_mode);
        m_spMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> adapterView, View view, int idx, long l) { // idx - index in list - NOT id
                RemoteNative.exposureBracketingSetMode(m_mode.idByPosition(idx));
            }
            @Override public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        // "Take picture" button
        m_btnTakePicture = findViewById(R.id.btn_ebShoot);
        m_btnTakePicture.setOnClickListener(view -> RemoteNative.mainWindowTakePicture());

        // Built once with this dialog; start() and stop() register and unregister it with native
        // alongside this one.
        m_ebAdvanced = new AdvancedEbDlg(getContext());

        // A touch outside the window dismisses the dialog.
        setCanceledOnTouchOutside(true);
    }

    public void start() {
        // Both bracketing objects are registered before exposureBracketingSendState, so the state
        // that native sends can reach them.
        RemoteNative.manualEBSetObject(m_ebAdvanced, m_ebAdvanced.getClass(), AdvancedExposureBracketingControlTypes.names());
        RemoteNative.exposureBracketingSetObject(this, getClass());
        RemoteNative.exposureBracketingSendState();

        // MainWindow
        RemoteNative.mainWindowSetObject(this, getClass(), MainWindowControlTypes.names());
    }

    public void stop() {
        // Mirrors start(), unregistering each object that start() registered.
        RemoteNative.exposureBracketingRemoveObject(this);
        RemoteNative.manualEBRemoveObject(m_ebAdvanced);

        // MainWindow
        RemoteNative.mainWindowRemoveObject(this);
    }

    public static void close() {
        if (instance != null)
            instance.dismiss();
    }

    public static void showManualDlg() {
        if (m_ebAdvanced != null)
            m_ebAdvanced.showDialog(RemoteNative.manualEBNumShots());
    }

///////////////////////////////////////////////////
// remote calls

    private void controlStateChangedEB(final int ctrlType, boolean bEnabled, boolean bVisible, boolean bFocus) {
        // ctrlType is an ordinal of ExposureBracketingControlTypes; a value outside the enum
        // throws ArrayIndexOutOfBoundsException, and types without a case change nothing. bVisible
        // and bFocus are unused.
        ExposureBracketingControlTypes ct = ExposureBracketingControlTypes.values()[ctrlType];
        switch (ct) {
            case NumShots:
                m_spNumShots.setEnabled(bEnabled);
                // The label follows the spinner's enabled state, so both show as disabled
                // together.
                m_lblNumShots.setEnabled(bEnabled);

                break;
            case Step:
                m_spStep.setEnabled(bEnabled);
                m_lblStep.setEnabled(bEnabled);
                break;
            case Mode:
                m_spMode.setEnabled(bEnabled);
                m_lblMode.setEnabled(bEnabled);
                break;
            case ManualBtn:
                m_btnManual.setEnabled(bEnabled);
                break;

            // additional
            case Info:
                m_btnInfo.setEnabled(bEnabled);
                break;
        }
    }

    private void controlStateChangedMM(final int ctrlType, boolean bEnabled, boolean bVisible, boolean bFocus) {
        // Same ordinal scheme against MainWindowControlTypes; only TakePicture is handled.
        MainWindowControlTypes ct = MainWindowControlTypes.values()[ctrlType];
        switch (ct) {
            case TakePicture:
                m_btnTakePicture.setEnabled(bEnabled);
                break;

            default:
                break;
        }
    }

    private void addCbItem(int ctrlType, String label, int id) {
        // Only NumShots, Step and Mode have adapters; other types get null and the call does
        // nothing.
        AdapterString ad = getEBControl_adapter(ctrlType);
        if (ad != null)
            ad.addString(label, id);
    }

    private void clearCb(int ctrlType) {
        AdapterString ad = getEBControl_adapter(ctrlType);
        if (ad != null)
            ad.clear();
    }

    private void setCurrentItemInCb(int ctrlType, int id) {
        Spinner sp = getEBControl_spinner(ctrlType);
        AdapterString ad = getEBControl_adapter(ctrlType);
        // The id is mapped to its current position; selecting a different position fires
        // onItemSelected, which sends that id back to native.
        if (sp != null && ad != null)
            sp.setSelection(ad.positionById(id));
    }

    private Spinner getEBControl_spinner(int ctrlType) {
        // Returns null for types that have no spinner, which the callers above check.
        ExposureBracketingControlTypes ct = ExposureBracketingControlTypes.values()[ctrlType];
        switch (ct) {
            case NumShots:   return m_spNumShots;
            case Step:       return m_spStep;
            case Mode:       return m_spMode;
                             default: return null;
        }
    }

    private AdapterString getEBControl_adapter(int ctrlType) {
        ExposureBracketingControlTypes ct = ExposureBracketingControlTypes.values()[ctrlType];
        switch (ct) {
            case NumShots:   return m_numShots;
            case Step:       return m_step;
            case Mode:       return m_mode;
            default:         return null;
        }
    }

    public void warnAboutDuplicates(boolean bWarn) {
        if (bWarn) {
            // Red MULTIPLY tints the Info button background while duplicates are reported; false
            // removes the tint.
            m_btnInfo.getBackground().setColorFilter(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY));
        } else {
            m_btnInfo.getBackground().clearColorFilter();
        }
    }
};
