/*
 * Runs a hyperfocal and depth-of-field dialog whose calculation is done by RemoteNative. Each edit
 * in the distance, focal length and aperture fields is parsed and sent right away, and each
 * spinner choice sends its control code with the chosen item id. The remaining methods fill the
 * spinners and set the result labels and input fields. Setting a field's text fires that field's
 * watcher, so the value is sent back through the same path. show registers the dialog with
 * RemoteNative after it appears, and dismiss reports the close before it goes.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.TaltaVel.AdapterString;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class HyperfocalCalcDialog extends Dialog{

    /**
     * Control codes shared with RemoteNative through hfItemSelected and the spinner-fill methods.
     * Only ctCoC and ctDistanceUnits map to a spinner and adapter, so calls with ctAperture return
     * without effect.
     */
    final int ctCoC  = 0;
    final int ctDistanceUnits = 1;
    final int ctAperture = 2;


    public static final int ctUpdateFocalLength = 1;
    AdapterString m_coc;
    AdapterString m_units;
    private Button m_btUpdate;
    private TextView m_lblDofResult;
    private TextView m_lblHFResult;
    private EditText m_edDistance;
    private EditText m_edFocalLen;
    private EditText m_edAperture;
    private Spinner m_spCoC;
    private Spinner m_spDistanceUnits;

    public HyperfocalCalcDialog(Context context) {
        super(context);
        // The title is set only on extra-large screens. requestWindowFeature has to precede
        // setContentView, which the order here keeps.
        if (MyApplication.screenSize() == MyApplication.ScreenSize.ssXlarge)
            setTitle(MyApplication.translateString(R.string.CC_Hyperfocal_Distance));
        else
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.hyperfocal_calc);
        m_btUpdate = findViewById(R.id.btn_hfCalcRefresh);
        m_btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteNative.hfCalculatorRefreshFL();
            }
        });
        m_lblDofResult = findViewById(R.id.lbl_hfDofValue);
        m_lblHFResult = findViewById(R.id.lbl_hfValue);
        m_edDistance = findViewById(R.id.et_hfDistance);
        m_edFocalLen = findViewById(R.id.et_hfCalcFocalLen);
        m_edAperture = findViewById(R.id.et_hfCalcAperture);
        m_spCoC = findViewById(R.id.sp_hfCoC);
        m_spDistanceUnits = findViewById(R.id.sp_hfDistanceUnits);
        // Sends the aperture after every edit. Partial input such as "" or "." makes
        // Float.parseFloat throw, and the stack trace is printed, so no value is sent until the
        // text parses again. Float.parseFloat reads "." as the decimal point in every locale.
        m_edAperture.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = m_edAperture.getText().toString();
                try {
                    float aperture = Float.parseFloat(str);
                    RemoteNative.hfCalculatorSetAperture(aperture);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        m_edDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same parse-and-send pattern for the subject distance.
                String str = m_edDistance.getText().toString();
                try {
                    float distance = Float.parseFloat(str);
                    RemoteNative.hfCalculatorSetDistance(distance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        m_edFocalLen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same parse-and-send pattern for the focal length, which accepts fractional input
                // such as "50.5".
                String str = m_edFocalLen.getText().toString();
                try {
                    float f = Float.parseFloat(str);
                    RemoteNative.hfCalculatorSetFocalLength(f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Both adapters start empty. Items arrive through addCbItem.
        m_coc = new AdapterString(context);
        m_units = new AdapterString(context);
        m_spCoC.setAdapter(m_coc);
        m_spDistanceUnits.setAdapter(m_units);
        // Each spinner gets its own PrefSelected, which works out the control code from the
        // spinner's identity.
        m_spCoC.setOnItemSelectedListener(new PrefSelected());
        m_spDistanceUnits.setOnItemSelectedListener(new PrefSelected());




    }


    private void enableUpdateFlButton(boolean bEnable) {
        m_btUpdate.setEnabled(bEnable);
    }

    void setDOF(String s)
    {
        if (s!=null) {
            m_lblDofResult.setText(s);
        }
    }


    void setHFDistance(String s)
    {
        if (s!=null) {
            m_lblHFResult.setText(s);
        }
    }


    void setDistanceToSubject(float f)
    {
        // Keeps at most one decimal, for example 2.34 becomes "2.3" and 3.0 becomes "3". The
        // separator is always ".", which Float.parseFloat reads back in every locale.
        DecimalFormat dcf  = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        m_edDistance.setText(dcf.format(f));
    }

    void setFocalLen(float f)
    {
        // Casting to int drops the fraction, so 55.9 becomes "55". The watcher then sends 55 back.
        m_edFocalLen.setText(String.valueOf((int)f));
    }

    void setAperture(float value)
    {
        // String.valueOf keeps the float's form, so 5.6f gives "5.6" and 8f gives "8.0".
        m_edAperture.setText(String.valueOf(value));
    }

    void setDofForHfDistance(String s)
    {

    }


    private class PrefSelected implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // A spinner that is not one of the two known ones gives -1 and is ignored.
            int ct = getControlTypeFromSpinner(parent);
            if (-1 == ct)
                return;
            AdapterString as = getAdapterByCt(ct);
            // Sends the item's id, not its position.
            RemoteNative.hfItemSelected(ct,as.idByPosition(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    AdapterString getAdapterByCt(int ct)
    {
        switch (ct)
        {
            case ctDistanceUnits: return m_units;
            case ctCoC: return m_coc;
        }
        return null;
    }

    Spinner getSpinnerByCt(int ct)
    {
        switch (ct)
        {
            case ctDistanceUnits: return m_spDistanceUnits;
            case ctCoC: return m_spCoC;
        }
        return null;        
    }

    int getControlTypeFromSpinner(View view)
    {
        if (view == m_spCoC)
            return ctCoC;
        if (view == m_spDistanceUnits)
            return ctDistanceUnits;
        return -1;
    }

    void addCbItem(int ct, String s, int id)
    {
        AdapterString a = getAdapterByCt(ct);
        if (null == a)
            return;
        a.addString(s,id);
    }

    void setCurrentItemInCb(int ct, int id)
    {
        Spinner sp = getSpinnerByCt(ct);
        AdapterString a = getAdapterByCt(ct);
        if (sp == null || a == null)
            return;
        // Maps the id to a position before selecting it, so callers work only in ids.
        sp.setSelection(a.positionById(id),true);
    }

    void clearCb(int ct)
    {
        AdapterString a = getAdapterByCt(ct);
        if (null == a)
            return;
        a.clear();
    }
    @Override
    public void dismiss() {
        // RemoteNative is told the dialog is closing before the dialog itself is dismissed.
        RemoteNative.hfCalculatorCloseDlg();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Registers only after super.show, so the dialog is on screen before RemoteNative is given
        // it.
        RemoteNative.hfCalculatorBeginShow(this,getClass());
    }
}
