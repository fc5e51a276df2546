/*
 * Time-lapse dialog that swaps a settings layout and a shooting layout inside one frame and
 * forwards user actions to RemoteNative. Edits to delay, interval and shot count are parsed and
 * sent as they are typed. The update*, set* and private *Changed methods write values from outside
 * into the labels and fields. A static instance and a static open flag let restore() reopen the
 * last constructed dialog. The same flag lets previewStarted and previewFinished hide the dialog
 * and show it again around a preview.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.TaltaVel.HeliconRemote2.HeliconRemoteActivity;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.TimeLapseControlTypes;

public class TimeLapseDialog extends Dialog {
    /**
     * Holds the most recently constructed dialog for restore(). m_bWindowIsOpened becomes true
     * only in show() or in the preview handler, both of which run on a constructed instance, so
     * m_instance is set whenever restore() sees the flag.
     */
    private static TimeLapseDialog m_instance = null;
    private static boolean m_bWindowIsOpened = false;

    /**
     * Always holds exactly one child, settingsLayout or shootingLayout; onBackPressed relies on
     * this to tell which screen is showing.
     */
    private final FrameLayout m_frame;
    private final View settingsLayout;
    private final View shootingLayout;
    private final EditText m_etDelay, m_etInterval, m_etNumShots;
    private final TextView m_lblTotalTimeSettings;
    private final ProgressBar m_progress;
    private final TextView m_lblNumShots, m_lblTimeToNextShot, m_lblTimeLeft;
    private final CheckBox m_cbEnableFB, m_cbEnableEB;
    private final TextView m_lblTotalNumShots, m_lblEBNumShots, m_lblFBNumShots;

    public TimeLapseDialog(Context context) {
        super(context);
        m_instance = this;
        if (MyApplication.screenSize() == MyApplication.ScreenSize.ssXlarge) {
            setTitle(context.getString(R.string.CC_TLS_Caption));
        }
        else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.time_lapse);

        m_frame = findViewById(R.id.timeLapseFrame);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both layouts are inflated once and kept, so switching between them preserves field
        // contents and the widget fields stay valid.
        settingsLayout = inflater.inflate(R.layout.time_lapse_settings, null);
        m_frame.removeAllViews();
        m_frame.addView(settingsLayout);

        Button btn = settingsLayout.findViewById(R.id.btn_timeLapsePreview);
        btn.setOnClickListener(view -> {
            RemoteNative.mainWindowTakePreview();
            // Sets the open flag, which previewStarted and previewFinished need before they hide
            // or reshow the dialog.
            m_bWindowIsOpened = true;
        });

        btn = settingsLayout.findViewById(R.id.btn_timeLapseStartShooting);
        btn.setOnClickListener(view -> RemoteNative.timeLapseStartShooting());

        btn = settingsLayout.findViewById(R.id.btn_timeLapseExit);
        btn.setOnClickListener(view -> RemoteNative.timeLapseClose());

        m_etDelay = settingsLayout.findViewById(R.id.et_timeLapseDelay);
        m_etInterval = settingsLayout.findViewById(R.id.et_timeLapseInterval);
        m_etNumShots = settingsLayout.findViewById(R.id.et_timeLapseNumShots);

        m_etDelay.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty, non-numeric or out-of-int-range text, such as a cleared field or
                // "99999999999", makes parseInt throw. The exception is caught and nothing is
                // sent, so RemoteNative keeps the last valid delay; "15" sends 15.
                String text = m_etDelay.getText().toString();
                try {
                    int iValue = Integer.parseInt(text);
                    RemoteNative.timeLapseSetDelay(iValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        m_etInterval.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same parsing rule as the delay field; a failed parse is also logged together
                // with the offending text.
                String text = m_etInterval.getText().toString();
                try {
                    int iValue = Integer.parseInt(text);
                    RemoteNative.timeLapseSetInterval(iValue);
                } catch (Exception e) {
                    MyApplication.log("Invalid interval value text: " + text + "\n" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        m_etNumShots.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same parsing rule as the delay field; invalid text sends nothing.
                String text = m_etNumShots.getText().toString();
                try {
                    int iValue = Integer.parseInt(text);
                    RemoteNative.timeLapseSetNumShots(iValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        m_lblTotalTimeSettings = settingsLayout.findViewById(R.id.lbl_timeLapseTotalTime);

        shootingLayout = inflater.inflate(R.layout.time_lapse_shooting, null);
        m_progress = shootingLayout.findViewById(R.id.pb_timeLapseProgress);
        m_lblNumShots = shootingLayout.findViewById(R.id.lbl_timeLapseNumberOfShots);
        m_lblTimeToNextShot = shootingLayout.findViewById(R.id.lbl_timeLapseTimeToNextShot);
        m_lblTimeLeft = shootingLayout.findViewById(R.id.lbl_timeLapseTimeLeft);
        btn = shootingLayout.findViewById(R.id.btn_timeLapseStopShooting);
        btn.setOnClickListener(view -> RemoteNative.timeLapseStopShooting());

        m_cbEnableFB = settingsLayout.findViewById(R.id.cb_enableFB);
        m_cbEnableFB.setOnCheckedChangeListener((compoundButton, checked) -> RemoteNative.timeLapseEnableFB(checked));

        m_cbEnableEB = settingsLayout.findViewById(R.id.cb_enableEB);
        m_cbEnableEB.setOnCheckedChangeListener((compoundButton, checked) -> RemoteNative.timeLapseEnableEB(checked));

        m_lblTotalNumShots = settingsLayout.findViewById(R.id.lbl_totalNumShots);
        m_lblEBNumShots = settingsLayout.findViewById(R.id.lbl_ebNumShots);
        m_lblFBNumShots = settingsLayout.findViewById(R.id.lbl_fbNumShots);

        // With cancel disabled, Back is handled only by the onBackPressed override below.
        setCancelable(false);
    }

    /**
     * Raises the open flag and notifies RemoteNative before the window appears. previewFinished
     * calls this too, so RemoteNative is notified each time the dialog returns after a preview.
     */
    public void show() {
        m_bWindowIsOpened = true;
        RemoteNative.timeLapseWindowOpened();
        super.show();
    }

    /**
     * Clears the flag before dismissing, so restore() and the preview callbacks no longer reopen
     * the dialog.
     */
    public void close() {
        m_bWindowIsOpened = false;
        dismiss();
    }

    public static void restore() {
        if (m_bWindowIsOpened) {
            m_instance.show();
        }
    }

    /**
     * Does not call super, so Back never dismisses the dialog directly. On the settings layout it
     * asks RemoteNative to close; on the shooting layout it does nothing.
     */
    public void onBackPressed() {
        if (m_frame.getChildCount() > 0) {
            View currentLayout = m_frame.getChildAt(0);
            if (currentLayout == settingsLayout) {
                RemoteNative.timeLapseClose();
            }
        }
    }

    /**
     * A null text leaves the label unchanged; the other String update methods follow the same
     * rule.
     */
    public void updateTotalTime(String text) {
        if (text != null)
            m_lblTotalTimeSettings.setText(text);
    }

    public void updateTimeToNextShot(String text) {
        if (text != null)
            m_lblTimeToNextShot.setText(text);
    }

    public void updateTimeRemaining(String text) {
        if (text != null)
            m_lblTimeLeft.setText(text);
    }

    public void switchView(boolean shooting) {
        // Clearing first keeps the frame at one child whichever layout is added.
        m_frame.removeAllViews();
        if (shooting)
            m_frame.addView(shootingLayout);
        else
            m_frame.addView(settingsLayout);
    }

    public void updateNumShots(String text) {
        if (text != null)
            m_lblNumShots.setText(text);
    }

    public void updateProgress(int value) {
        m_progress.setProgress(value);
    }

    /**
     * Negative values are ignored and leave the field as it is. setText also fires the field's
     * watcher, which parses the value and sends it back to RemoteNative.
     */
    private void setInterval(int timeLapseInterval) {
        if (timeLapseInterval >= 0)
            m_etInterval.setText(String.valueOf(timeLapseInterval));
    }

    private void setDelay(int timeLapseDelay) {
        if (timeLapseDelay >= 0)
            m_etDelay.setText(String.valueOf(timeLapseDelay));
    }

    /**
     * Accepts only counts above zero, so 0 or a negative count leaves the field unchanged.
     */
    private void setNumberOfShots(int timeLapseNumShots) {
        if (timeLapseNumShots > 0)
            m_etNumShots.setText(String.valueOf(timeLapseNumShots));
    }

    /**
     * Refreshes delay, shot count and interval from RemoteNative on every call, whatever the
     * control type. controlType then indexes TimeLapseControlTypes.values() and must be in range.
     * Only SwitchEB and SwitchFB change a checkbox; setChecked fires that checkbox's listener when
     * the value changes, which sends it back through timeLapseEnableEB or timeLapseEnableFB.
     */
    public void controlStateChanged(int controlType, boolean enabled, boolean check) {
        setDelay(RemoteNative.timeLapseDelay());
        setNumberOfShots(RemoteNative.timeLapseNumShots());
        setInterval(RemoteNative.timeLapseInterval());

        TimeLapseControlTypes ct = TimeLapseControlTypes.values()[controlType];
        switch (ct) {
            case SwitchEB:
                m_cbEnableEB.setEnabled(enabled);
                m_cbEnableEB.setChecked(check);
                break;
            case SwitchFB:
                m_cbEnableFB.setEnabled(enabled);
                m_cbEnableFB.setChecked(check);
                break;
            default:
                break;
        }
    }

    private void previewStarted() {
        //hide when preview started
        if (HeliconRemoteActivity.m_inst != null && m_bWindowIsOpened) {
            // Uses dismiss rather than close, so m_bWindowIsOpened stays true and previewFinished
            // can show the dialog again.
            dismiss();
            HeliconRemoteActivity.m_inst.setFullScreen(true);
        }
    }

    private void previewFinished() {
        //show when preview finished
        if (HeliconRemoteActivity.m_inst != null && m_bWindowIsOpened) {
            // Leaves full screen before show(), which also raises the flag again and notifies
            // RemoteNative.
            HeliconRemoteActivity.m_inst.setFullScreen(false);
            show();
        }
    }

    private void fbNumShotsChanged(int shots) {
        // The label appears only for more than one shot: 3 shows "3", while 0 or 1 hides it.
        // INVISIBLE keeps the label's space in the layout.
        if (shots > 1) {
            m_lblFBNumShots.setVisibility(View.VISIBLE);
            m_lblFBNumShots.setText(String.valueOf(shots));
        }
        else
            m_lblFBNumShots.setVisibility(View.INVISIBLE);
    }

    private void ebNumShotsChanged(int shots) {
        // Same rule as the focus-bracketing count: shown only above one shot.
        if (shots > 1) {
            m_lblEBNumShots.setVisibility(View.VISIBLE);
            m_lblEBNumShots.setText(String.valueOf(shots));
        }
        else
            m_lblEBNumShots.setVisibility(View.INVISIBLE);
    }

    private void totalNumShotsChanged(int shots) {
        // Shown for any value, including 0 and negative numbers.
        m_lblTotalNumShots.setText(String.valueOf(shots));
    }
}
