/*
 * Presents the continuous-shooting settings: a mode spinner and a shot-count field inside the
 * dialog, plus start and stop buttons that live outside it and are handed in. User choices go out
 * through RemoteNative. Incoming state arrives through package-private methods that address
 * controls by an int, an ordinal of ContinuousShootingControlTypes. Only ShootingMode has a
 * spinner and adapter, so the item methods ignore other types. The m_bCurrentCameraIsCanon flag,
 * set by cameraChanged, decides whether the stop button stops shooting or opens this dialog.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.content.res.AppCompatResources;

import com.TaltaVel.AdapterString;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.ContinuousShootingControlTypes;

import java.lang.reflect.Method;

public class ContinuousShootingDialog extends Dialog {

    private final Spinner m_spShootingMode;
    private final EditText m_etNumShots;
    private final View m_btnStart;
    private final View m_btnStop;
    boolean m_bCurrentCameraIsCanon = false;
    /**
     * This is the shot limit: -1 until maxNumShotsChanged is called, and any value of zero or less
     * means no limit is checked.
     */
    int m_maxNumShots = -1;
    /**
     * It is set once, at the end of the constructor, from the field's normal colour before
     * anything turns it red, and it is used to undo the red.
     */
    int m_defaultTextColor;

    private final AdapterString m_shootingMode;

    public ContinuousShootingDialog(Context context, View startButton, View stopButton) {
        super(context);
        // Only extra-large screens get a title; elsewhere the title bar is removed, which must
        // happen before setContentView below.
        if (MyApplication.screenSize() == MyApplication.ScreenSize.ssXlarge) {
            setTitle(MyApplication.translateString(R.string.CC_Continuous_Shooting));
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contents = inflater.inflate(R.layout.continuousshooting_dialog, null);
        setContentView(contents);

        m_shootingMode = new AdapterString(context);
        m_spShootingMode = contents.findViewById(R.id.sp_contShootingMode);
        m_spShootingMode.setAdapter(m_shootingMode);
        m_spShootingMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner is mapped back to its control type, and the adapter turns the
                // position into the item id given to addCbItem, which is what RemoteNative
                // receives.
                int controlType = getControlTypeFromSpinner(parent);
                if (-1 == controlType) return;
                RemoteNative.contShootingModeSelected(controlType, getAdapterByCt(controlType).idByPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        m_etNumShots = contents.findViewById(R.id.et_contShootingNumShots);
        m_etNumShots.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String strValue = m_etNumShots.getText().toString();
                // Only counts from 2 to 100 are sent. With a limit of 50, typing 60 sends 60 and
                // shows it red, while 150 sends nothing and keeps the old colour. Non-numeric text
                // throws NumberFormatException, which is caught and printed.
                try {
                    int value = Integer.parseInt(strValue);
                    if ( value > 1 && value < 101 ) {
                        RemoteNative.contShootingNumShotsSet(value );
                        if ( m_maxNumShots > 0 && m_maxNumShots < Integer.parseInt(m_etNumShots.getText().toString())) {
                            m_etNumShots.setTextColor(Color.RED);
                        } else {
                            m_etNumShots.setTextColor(m_defaultTextColor);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        m_btnStart = startButton;
        m_btnStop = stopButton;
        m_btnStart.setOnClickListener(view -> RemoteNative.contShootingStart());
        // With the flag set, this button stops shooting; otherwise it shows this dialog, matching
        // the settings icon that cameraChanged gives it.
        m_btnStop.setOnClickListener(view -> {
            if (m_bCurrentCameraIsCanon) {
                RemoteNative.contShootingStop();
            } else {
                show();
            }
        });
        m_defaultTextColor = m_etNumShots.getTextColors().getDefaultColor();
        this.setCanceledOnTouchOutside(true);
    }

    void controlStateChangedContinuousShooting(int controlType, boolean enabled, boolean readonly, boolean invisible) {
        View control = null;
        // controlType indexes the enum values, so an out-of-range int throws
        // ArrayIndexOutOfBoundsException. Hidden controls use INVISIBLE and so keep their layout
        // space. A Stop state is applied only while the flag is set.
        switch (ContinuousShootingControlTypes.values()[controlType]) {
            case ShootingMode:
                control = m_spShootingMode;
                break;
            case NumShots:
                control = m_etNumShots;
                break;
            case Start:
                control = m_btnStart;
                break;
            case Stop:
                if (m_bCurrentCameraIsCanon)
                    control = m_btnStop;
                break;
        }
        if (control != null) {
            control.setEnabled(enabled);
            control.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        }
        // Without the flag, the stop button follows Start's enabled state instead; e.g. when Start
        // is disabled, the settings button is disabled too.
        if (!m_bCurrentCameraIsCanon && control == m_btnStart) {
            m_btnStop.setEnabled(enabled);
        }
    }

    /**
     * As in the text watcher, a value of zero or less means no known limit. Text that does not
     * parse leaves the colour unchanged.
     */
    void maxNumShotsChanged(int value ) {
        m_maxNumShots = value;
        try {
            int currentValue = Integer.parseInt(m_etNumShots.getText().toString());
            if ( m_maxNumShots > 0 && m_maxNumShots < currentValue ) {
                m_etNumShots.setTextColor(Color.RED);
            } else {
                m_etNumShots.setTextColor(m_defaultTextColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On connection, the flag is recorded and the stop button's background is swapped; without the
     * flag the button is enabled because it opens settings. On disconnection the button is just
     * disabled.
     */
    void cameraChanged(boolean cameraConnected, boolean isCanon) {
        if (cameraConnected) {
            m_bCurrentCameraIsCanon = isCanon;
            Drawable drawable;
            if (isCanon) {
                drawable = AppCompatResources.getDrawable(getContext(), R.drawable.btn_stop);
            } else {
                drawable = AppCompatResources.getDrawable(getContext(), R.drawable.btn_settings);
                m_btnStop.setEnabled(true);
            }
            if (drawable != null) {
                // setBackground(Drawable) is looked up by reflection, and if the lookup fails
                // setBackgroundDrawable is called instead; a failed invoke is only printed.
                Class<?>[] cArg = new Class<?>[1];
                cArg[0] = Drawable.class;
                Method setBackgroundMethod = null;
                try {
                    setBackgroundMethod = m_btnStop.getClass().getMethod("setBackground", cArg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (setBackgroundMethod != null) try {
                    setBackgroundMethod.invoke(m_btnStop, drawable);
                }
                catch (Exception e) { e.printStackTrace(); }
                else m_btnStop.setBackgroundDrawable(drawable);
            }
        } else {
            m_btnStop.setEnabled(false);
        }
    }

    /**
     * setText fires the text watcher, so a count from 2 to 100 set here is sent straight back to
     * RemoteNative.
     */
    void setNumShots(int num) {
        m_etNumShots.setText(String.valueOf(num));
    }

    void addCbItem(int controlType, String name, int id) {
        AdapterString cbAdapter = getAdapterByCt(controlType);
        if (cbAdapter == null) return;
        cbAdapter.addString(name, id);
    }

    void clearCb(int controlType) {
        AdapterString adapter = getAdapterByCt(controlType);
        if (adapter == null) return;
        adapter.clear();
    }

    /**
     * The adapter turns the item id into a spinner position; types without a spinner return early.
     */
    void setCurrentItemInCb(int controlType, int itemId) {
        Spinner cb = getSpinnerByCt(controlType);
        final AdapterString adapter = getAdapterByCt(controlType);
        if (cb == null || adapter == null) return;
        int new_position = adapter.positionById(itemId);
        cb.setSelection(new_position, true);
    }

    /**
     * Only ShootingMode has an adapter; other types give null, which addCbItem and clearCb treat
     * as a no-op.
     */
    AdapterString getAdapterByCt(int controlType) {
        switch (ContinuousShootingControlTypes.values()[controlType]) {
            case ShootingMode:
                return m_shootingMode;
            default:
                return null;
        }
    }

    Spinner getSpinnerByCt(int controlType) {
        switch (ContinuousShootingControlTypes.values()[controlType]) {
            case ShootingMode:
                return m_spShootingMode;
            default:
                return null;
        }
    }

    /**
     * This is the inverse of getSpinnerByCt: it returns the ShootingMode ordinal for the mode
     * spinner and -1 for any other view.
     */
    int getControlTypeFromSpinner(View spinner) {
        if (spinner == m_spShootingMode) return ContinuousShootingControlTypes.ShootingMode.ordinal();
        return -1;
    }
}
