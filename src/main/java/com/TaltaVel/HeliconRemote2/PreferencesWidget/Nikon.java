/*
 * Builds the Nikon preferences page, which has a step size field, a maximum step field and a
 * step-limit spinner, and connects them to RemoteNative by ct codes 0, 1 and 2. show registers
 * this object and then asks native to fill the widgets. A selection on the spinner sends the row's
 * id to native and enables the maximum step field only when that id is non-zero. onAccept parses
 * and sends both numbers and then asks native to accept.
 */
package com.TaltaVel.HeliconRemote2.PreferencesWidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.TaltaVel.AdapterString;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;

public class Nikon extends BasePreferences {

    /**
     * The step size code is private but is still sent to native in onAccept.
     */
    private static final int ctStepSize = 0;
    public static final int ctEnableStepLimit = 1;
    public static final int ctMaxStepAmount = 2;
	public View m_view;
    private ViewGroup m_viewGroup;

    private AdapterString m_enableSafeStep = null;
    private Spinner m_spEnableSafeStep = null;
    private EditText m_etStepSize = null;
    private EditText m_etMaxStep = null;

    public Nikon(Context context, ViewGroup viewGroup ) {

        super(context);

        m_viewGroup = viewGroup;

        LinearLayout ll = new LinearLayout( context);
        LayoutInflater ltInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into a new LinearLayout lets the page be added, shown and hidden as one view.
        ltInflater.inflate(R.layout.prefnikon,ll);
        m_viewGroup.addView(ll);

        m_view =ll;

        m_etStepSize = ll.findViewById(R.id.et_stepSize);
        m_etMaxStep = m_view.findViewById(R.id.et_nikonMaxStepSize);
        m_enableSafeStep = new AdapterString(context);
        m_spEnableSafeStep = m_view.findViewById(R.id.sp_nikonEnableStepLimitation);
        if( null != m_spEnableSafeStep) {
            m_spEnableSafeStep.setAdapter(m_enableSafeStep);
            m_spEnableSafeStep.setOnItemSelectedListener(new PrefSelected());
        }

        // A missing widget is only logged here. Nothing is thrown, so construction completes.
        if( null == m_etStepSize || null == m_etMaxStep || null == m_spEnableSafeStep )
            MyApplication.log("m_etStepSize == null || m_etMaxStep == null || m_spEnableSafeStep == null");

        // The page stays hidden, but keeps its layout space, until show.
        m_view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void show( )
    {
        if( null != m_view) {
            m_view.setVisibility(View.VISIBLE);
        }
        // Registration comes before the fill request made through fillUI.
        RemoteNative.prefNikonAddObject(this, getClass() );
        fillUI( );
    }

    @Override
    public void hide( )
    {
        if( null != m_view){
            m_view.setVisibility(View.INVISIBLE);
        }
        RemoteNative.prefNikonRemoveObject(this);
    }

    @Override
    public void resetSettings() {
        RemoteNative.prefNikonReset();
    }

    /**
     * Asks native to push the current values into the widgets.
     */
    public void fillUI( )
    {
        RemoteNative.prefNikonFillUI();
    }

    @Override
    public void onAccept( )
    {
        // Each parse has its own try block, so a field that fails (for example "" or "12a") is
        // skipped without stopping the other. Accept always runs afterwards.
        try{
            RemoteNative.prefNikonNumberChanged(ctStepSize, Integer.parseInt(m_etStepSize.getText().toString()));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try{
            RemoteNative.prefNikonNumberChanged(ctMaxStepAmount, Integer.parseInt(m_etMaxStep.getText().toString()));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        RemoteNative.prefNikonOnAccept();
    }

    /**
     * Only ctEnableStepLimit has an adapter; other codes are ignored.
     */
    void addCbItem(int ct,String name,int id) {

        AdapterString adapterString = getAdapterByCt(ct);
        if( null == adapterString)
            return;

        adapterString.addString(name, id);
    }

    void clearCb( int ct ) {

        AdapterString adapterString = getAdapterByCt(ct);
        if( null == adapterString)
            return;

        adapterString.clear();
    }
    void setCurrentItemInCb(int ct,int id) {

        Spinner spinner = getSpinnerByCt(ct);
        AdapterString adapterString = getAdapterByCt(ct);
        if( null == spinner || null == adapterString)
            return;

        int pos = adapterString.positionById(id);
        spinner.setSelection(pos,true );
        // Keeps the max step field in step with the limit choice, for example id 0 disables it and
        // id 1 enables it. PrefSelected applies the same rule to user choices.
        if( spinner == m_spEnableSafeStep)
            m_etMaxStep.setEnabled(id != 0);
    }

    AdapterString getAdapterByCt(int ct){

        // The position of default in a Java switch doesn't matter, so every code but
        // ctEnableStepLimit returns null.
        switch(ct) {
            default:return null;
            case ctEnableStepLimit : return m_enableSafeStep;
        }
    }
    Spinner getSpinnerByCt(int ct){

        switch(ct) {
            default:return null;
            case ctEnableStepLimit : return m_spEnableSafeStep;
        }
    }

    EditText getEditTextByCt(int ct){

        switch(ct) {
            default: return null;
            case ctStepSize : return m_etStepSize;
            case ctMaxStepAmount : return m_etMaxStep;
        }
    }

    private class PrefSelected implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
        {
            // Only the step-limit spinner maps to a code; any other view gives -1 and is ignored.
            int ct = getControlTypeFromSpinner( adapterView );
            if( -1 == ct )
                return;

            AdapterString adapter = getAdapterByCt(ct);
            int id = adapter.idByPosition(i);
            if( adapterView == m_spEnableSafeStep)
                m_etMaxStep.setEnabled(id != 0);

            RemoteNative.prefNikonSelected(ct, id);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {}
    }

    int getControlTypeFromSpinner(View v )
    {
        if( v == m_spEnableSafeStep )	return ctEnableStepLimit;
        return -1;
    }

    /**
     * Writes n as a decimal string, so 25 becomes "25". Code 1 and unknown codes have no edit
     * text, so the call does nothing.
     */
    private void numberChanged(int ct, int n) {

        String str = Integer.toString(n);

        EditText editText = getEditTextByCt( ct );

        if( null != editText)
            editText.setText(str);
    }
}
