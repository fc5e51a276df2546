/*
 * Builds the shooting preferences page: four numeric fields (flash recharge pause, big step,
 * medium step, custom exposure) and three spinners (preview quality and the two live-view
 * switches). Every value is tied to a ct code shared with RemoteNative. show registers this object
 * and then asks native to fill the page through the package-private setters, which route a code to
 * its edit text or spinner. A spinner choice sends the row's id to native. onAccept parses and
 * sends each number on its own and then asks native to accept.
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
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;

public class Shoot extends BasePreferences {

    /**
     * ctHugeStep has no control here, so values sent for it are dropped.
     */
    public static final int ctPause = 0;
    public static final int ctHugeStep = 1;
    public static final int ctBigStep = 2;
    public static final int ctMediumStep = 3;
    public static final int ctCustomExposure = 4;
    public static final int ctPreviewQuality = 5;
    public static final int ctDisableLvForShooting = 6;
    public static final int ctDisableLvAfterShooting = 7;

    public View m_view;

    private ViewGroup m_viewGroup;

    /**
     * Each field starts as null and is assigned in the constructor from the inflated layout.
     */
    private EditText m_etFlashRechargePause	= null;
    private EditText m_etBigStep	= null;
    private EditText m_etMediumStep	= null;
    private EditText m_etCustomExposure	= null;
    private AdapterString m_previewQuality	= null;
    private Spinner m_spPreviewQuality	= null;
    private AdapterString m_disableLVForShooting	= null;
    private Spinner m_spDisableLVForShooting	= null;
    private AdapterString m_disableLVAfterShooting	= null;
    private Spinner m_spDisableLVAfterShooting	= null;

    public Shoot(Context context, ViewGroup viewGroup )
    {
        super(context);

        m_viewGroup = viewGroup;

        LinearLayout ll = new LinearLayout( context);
        LayoutInflater ltInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ltInflater.inflate(R.layout.prefshoot,ll);
        m_viewGroup.addView(ll);
        m_view =ll;

        // The four edit texts are not null-checked. onAccept reads each of them, so each must
        // exist in the layout.
        m_etFlashRechargePause = ll.findViewById(R.id.et_flashRechargePause);
        m_etBigStep	= ll.findViewById(R.id.et_bigStep);
        m_etMediumStep	= ll.findViewById(R.id.et_mediumStep);
        m_etCustomExposure	= ll.findViewById(R.id.et_customExposure);

        m_previewQuality = new AdapterString(context);
        m_spPreviewQuality = ll.findViewById(R.id.sp_previewQuality);
        // This spinner is used without a null check, so the layout must contain sp_previewQuality.
        // The two live-view spinners below are checked.
        m_spPreviewQuality.setAdapter(m_previewQuality);
        m_spPreviewQuality.setOnItemSelectedListener(new PrefSelected());

        m_disableLVForShooting = new AdapterString(context);
        m_spDisableLVForShooting = ll.findViewById(R.id.sp_disableLvForShooting);
        if(null != m_spDisableLVForShooting) {
            m_spDisableLVForShooting.setAdapter(m_disableLVForShooting);
            m_spDisableLVForShooting.setOnItemSelectedListener(new PrefSelected());
        }

        m_disableLVAfterShooting = new AdapterString(context);
        m_spDisableLVAfterShooting = ll.findViewById(R.id.sp_disableLvAfterShooting);
        if(null != m_spDisableLVAfterShooting) {
            m_spDisableLVAfterShooting.setAdapter(m_disableLVAfterShooting);
            m_spDisableLVAfterShooting.setOnItemSelectedListener(new PrefSelected());
        }

        // The page stays hidden, keeping its layout space, until show.
        m_view.setVisibility(View.INVISIBLE);
    }

    /**
     * Writes n as a decimal string into the field for codes 0, 2, 3 or 4; any other code is
     * dropped.
     */
    void setValueControlSh(int ct,int n)
    {
        String str = Integer.toString(n);
        EditText editText = getEditTextByCt_Sh( ct );
        if( null != editText)
        {
            editText.setText(str);
        }
    }

    /**
     * Same routing as setValueControlSh, but the text is written as given, with no conversion.
     */
    void setTextControlSh(int ct,String str)
    {
        EditText editText = getEditTextByCt_Sh( ct );
        if( null != editText)
        {
            editText.setText(str);
        }
    }

    /**
     * Only codes 5, 6 and 7 have adapters; other codes are ignored.
     */
    void	addCbItem(int ct,String name,int id) {

        AdapterString adapterString = getAdapterByCt(ct);
        if( null == adapterString)
            return;

        adapterString.addString(name, id);
    }

    void clearCb( int ct )
    {
        AdapterString adapterString = getAdapterByCt(ct);
        if( null == adapterString)
            return;

        adapterString.clear();
    }

    /**
     * Finds the row for id and selects it with animation. A programmatic selection can also fire
     * PrefSelected, which sends the id back to native.
     */
    void setCurrentItemInCb(int ct,int id) {

        Spinner spinner = getSpinnerByCt(ct);
        AdapterString adapterString = getAdapterByCt(ct);
        if( null == spinner || null == adapterString)
            return;

        int pos = adapterString.positionById(id);
        spinner.setSelection(pos,true);
    }

    AdapterString getAdapterByCt(int ct){

        switch(ct) {
            case ctPreviewQuality : return m_previewQuality;
            case ctDisableLvForShooting : return m_disableLVForShooting;
            case ctDisableLvAfterShooting : return m_disableLVAfterShooting;
        }
        return null;
    }
    Spinner getSpinnerByCt(int ct){

        switch(ct) {
            case ctPreviewQuality : return m_spPreviewQuality;
            case ctDisableLvForShooting : return m_spDisableLVForShooting;
            case ctDisableLvAfterShooting : return m_spDisableLVAfterShooting;
        }
        return null;
    }

    /**
     * Matches by reference; a view that is not one of the three spinners gives -1.
     */
    int getControlTypeFromSpinner(View v )
    {
        if( v == m_spPreviewQuality )	return ctPreviewQuality;
        if( v == m_spDisableLVForShooting ) return ctDisableLvForShooting;
        if( v == m_spDisableLVAfterShooting ) return ctDisableLvAfterShooting;
        return -1;
    }

    @Override
    public void show( )
    {
        if( null != m_view) {
            m_view.setVisibility(View.VISIBLE);
        }

        // The object is registered before native is asked to fill the page.
        RemoteNative.prefShootAddObject(this, getClass() );
        RemoteNative.prefShootFillUI();
    }

    @Override
    public void hide( ){
        if( null != m_view){
            m_view.setVisibility(View.INVISIBLE);
        }
        // Unregisters this object from native; the widgets keep their current contents.
        RemoteNative.prefShootRemoveObject(this);
    }

    @Override
    public void resetSettings() {
        // Only native state is reset; widgets are not cleared here.
        RemoteNative.prefShootReset();
    }

    @Override
    public void onAccept( )
    {
        // Sends pause, then medium step, big step and custom exposure. An empty or non-numeric
        // field is skipped silently with no log, and accept still runs.
        try{ RemoteNative.prefShootSetInt(ctPause, Integer.parseInt(m_etFlashRechargePause.getText().toString())); }catch (Exception e){}
        try{ RemoteNative.prefShootSetInt(ctMediumStep, Integer.parseInt(m_etMediumStep.getText().toString())); }catch (Exception e){}
        try{ RemoteNative.prefShootSetInt(ctBigStep, Integer.parseInt(m_etBigStep.getText().toString())); }catch (Exception e){}
        try{ RemoteNative.prefShootSetInt(ctCustomExposure, Integer.parseInt(m_etCustomExposure.getText().toString())); }catch (Exception e){}

        RemoteNative.prefShootOnAccept();
    }

    EditText getEditTextByCt_Sh(int ct)
    {
        switch(ct) {
            case ctPause : return m_etFlashRechargePause;
            case ctBigStep : return m_etBigStep;
            case ctMediumStep : return m_etMediumStep;
            case ctCustomExposure : return m_etCustomExposure;
        }
        return null;
    }

    /**
     * Holds no state; it works out the code from the spinner that fired, so one class serves all
     * three spinners.
     */
    private class PrefSelected implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            int ct = getControlTypeFromSpinner( adapterView );
            if( -1 == ct )
                return;

            // The code here is always 5, 6 or 7, so the adapter is never null.
            AdapterString adapter = getAdapterByCt(ct);

            int id = adapter.idByPosition(i);

            // Native receives the adapter's id for row i, not the position itself.
            RemoteNative.prefShootingSelected(ct, id);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {}
    }

}
