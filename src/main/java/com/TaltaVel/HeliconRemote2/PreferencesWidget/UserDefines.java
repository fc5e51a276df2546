/*
 * Shows a panel with two spinners for live-view tap and long-tap actions, each backed by an
 * AdapterString, and passes choices to RemoteNative as integer control-type codes. show makes the
 * panel visible, registers this object and its class with RemoteNative, and asks it to fill the
 * UI. The package-private fill methods route a code and item ID to the matching adapter or
 * spinner. A pick is sent back as the code and the chosen item's ID, and hide unregisters the
 * object.
 */
package com.TaltaVel.HeliconRemote2.PreferencesWidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.TaltaVel.AdapterString;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;

public class UserDefines extends BasePreferences
{
    /**
     * These control-type codes are shared with RemoteNative. Only ctLiveViewTap and
     * ctLiveViewLongTap have a spinner here, so the other codes make every lookup return null.
     */
    public static final int ctHeliconRemoteTap      = 0;
    public static final int ctHeliconRemoteLongTap  = 1;
    public static final int ctLiveViewTap           = 2;
    public static final int ctLiveViewLongTap       = 4;
    private class PrefSelected implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            // -1 means the parent is neither stored spinner, so nothing is sent.
            int ct = getControlTypeFromSpinner(parent);
            if(-1 == ct)
                return;
            AdapterString adapterString = getAdapterByCt(ct);
            // The position is turned into the item's ID before it goes to RemoteNative.
            RemoteNative.prefUserDefinesSelected(ct, adapterString.idByPosition(position));
        }
        @Override
        public void onNothingSelected(AdapterView<?> arg0) {}
    };
    private ViewGroup      m_viewGroup;
    private PrefSelected   m_prefSelected;
    public  View           m_view;
    AdapterString          m_lvLongTap;
    AdapterString          m_lvTap;
    Spinner                m_spLVTap;
    Spinner                m_spLVLongTap;

    public UserDefines(Context context, ViewGroup parentGroup)
    {
        super(context);
        m_viewGroup = parentGroup;
        // The layout is inflated into a new LinearLayout, which becomes both m_view and the child
        // added to the parent group.
        LinearLayout linearLayout = new LinearLayout(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.prefuserdefines, linearLayout);
        m_viewGroup.addView(linearLayout);
        m_view = linearLayout;

        m_prefSelected = new PrefSelected();

        m_lvLongTap = new AdapterString(context);
        m_lvTap = new AdapterString(context);

        // These spinners are used without a null check, so the layout must contain sp_lvTap and
        // sp_lvLongTap or the constructor throws.
        m_spLVTap = m_view.findViewById(R.id.sp_lvTap);
        m_spLVTap.setAdapter(m_lvTap);
        m_spLVTap.setOnItemSelectedListener(m_prefSelected);
        m_spLVLongTap = m_view.findViewById(R.id.sp_lvLongTap);
        m_spLVLongTap.setAdapter(m_lvLongTap);
        m_spLVLongTap.setOnItemSelectedListener(m_prefSelected);

        m_view.setVisibility(View.INVISIBLE);
    }

    public void show()
    {
        if(m_view != null)
            m_view.setVisibility(View.VISIBLE);
        // The object is registered before RemoteNative is asked to fill the UI.
        RemoteNative.prefUserDefinesAddObject(this, this.getClass());
        RemoteNative.prefUserDefinesFillUI();
    }

    public  void hide()
    {
        if(m_view != null)
            m_view.setVisibility(View.INVISIBLE);
        RemoteNative.prefUserDefinesRemoveObject(this);
    }

    public void resetSettings()
    {
        RemoteNative.prefUserDefinesReset();
    }

    public void onAccept()
    {
        RemoteNative.prefUserDefinesOnAccept();
    }

    /**
     * Appends one entry for code ct; codes without an adapter, such as ctHeliconRemoteTap, are
     * ignored.
     */
    void addCbItem(int ct, final String name, int ID){
        AdapterString adapterString = getAdapterByCt(ct);
        if(null == adapterString)
            return;
        adapterString.addString(name, ID);
    }

    void clearCb(int ct){
        AdapterString adapterString = getAdapterByCt(ct);
        if(null == adapterString)
            return;
        adapterString.clear();
    }

    /**
     * Both the spinner and the adapter must exist for ct, so only codes 2 and 4 change a
     * selection. A changed selection can fire PrefSelected, which reports the choice back.
     */
    void setCurrentItemInCb(int ct, int ID){
        Spinner spinner = getSpinnerByCt(ct);
        AdapterString adapterString = getAdapterByCt(ct);
        if(null == spinner || null == adapterString)
            return;
        spinner.setSelection(adapterString.positionById(ID), true);
    }

    AdapterString getAdapterByCt(int ct){
        switch (ct)
        {
            case ctLiveViewTap: return m_lvTap;
            case ctLiveViewLongTap: return m_lvLongTap;
            default: break;
        }
        return null;
    }

    Spinner getSpinnerByCt(int ct)
    {
        switch (ct)
        {
            case ctLiveViewTap: return m_spLVTap;
            case ctLiveViewLongTap: return m_spLVLongTap;
            default: break;
        }
        return null;
    }

    /**
     * Compares by identity with the stored spinners; -1 marks any other view.
     */
    int getControlTypeFromSpinner(View spinnerView)
    {
        if(spinnerView == m_spLVTap)            return ctLiveViewTap;
        else if(spinnerView == m_spLVLongTap)   return ctLiveViewLongTap;
        return -1;
    }
}
