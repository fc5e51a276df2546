/*
 * Shows a preferences panel with two spinners, focus step and pause, each filled by its own
 * AdapterString, and passes every choice to RemoteNative. show makes the panel visible and
 * registers this object, its class and the control-type names with RemoteNative. It then asks
 * RemoteNative to begin showing. The package-private fill methods take a control-type ordinal and
 * an item ID and route them to the matching adapter or spinner. A user's pick is sent back as the
 * ordinal plus the chosen item's ID, and hide unregisters the object.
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

public class Sony extends BasePreferences
{
    /**
     * One listener serves both spinners and tells them apart by comparing the parent view with the
     * stored spinner fields.
     */
    private class PrefSelected implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            SonyPreferencesControlTypes ct = getControlTypeFromSpinner_Sony(parent);
            AdapterString adapter = getAdapterByCt_Sony(ct);
            // The adapter turns the spinner position into the ID the item was added with, so
            // RemoteNative receives IDs, not list indexes.
            RemoteNative.prefSonySelected(ct.ordinal(), adapter.idByPosition(position));
        }
        @Override
        public void onNothingSelected(AdapterView<?> arg0) {}
    }

    public View m_view;

    AdapterString m_focus;
    AdapterString m_pauseFS;

    Spinner m_spFocus;
    Spinner m_spPauseFS;

    public Sony(Context context, ViewGroup parentGroup)
    {
        super(context);

        LinearLayout linearLayout = new LinearLayout(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into a new LinearLayout, and that wrapper becomes both m_view and
        // the child of parentGroup.
        inflater.inflate(R.layout.prefsony, linearLayout);
        parentGroup.addView(linearLayout);
        m_view = linearLayout;

        m_focus = new AdapterString(context);
        m_pauseFS = new AdapterString(context);

        PrefSelected prefSelected = new PrefSelected();

        // If the layout lacks a spinner, it stays null: setCurrentItemInCbSony then skips that
        // type, while items are still added to its adapter.
        m_spFocus = m_view.findViewById(R.id.sp_stepSize);
        if(null != m_spFocus) {
            m_spFocus.setAdapter(m_focus);
            m_spFocus.setOnItemSelectedListener(prefSelected);
        }
        m_spPauseFS = m_view.findViewById(R.id.sp_pauseFS);
        if(null != m_spPauseFS) {
            m_spPauseFS.setAdapter(m_pauseFS);
            m_spPauseFS.setOnItemSelectedListener(prefSelected);
        }

        m_view.setVisibility(View.INVISIBLE);
    }

    public void show()
    {
        if(m_view != null)
            m_view.setVisibility(View.VISIBLE);
        // Registration happens before fillUI asks RemoteNative to begin showing.
        RemoteNative.prefSonyAddObject(this, this.getClass(), SonyPreferencesControlTypes.names());
        fillUI();
    }

    public  void hide()
    {
        if(m_view != null)
            m_view.setVisibility(View.INVISIBLE);
        RemoteNative.prefSonyRemoveObject(this);
    }

    public void resetSettings()
    {
        RemoteNative.prefSonyReset();
    }

    public void fillUI()
    {
        RemoteNative.prefSonyBeginShow();
    }

    public void onAccept()
    {
        RemoteNative.prefSonyOnAccept();
    }

    /**
     * ct is an ordinal of SonyPreferencesControlTypes, so values()[ct] throws
     * ArrayIndexOutOfBoundsException outside 0..1.
     */
    void addCbItemSony(int ct, final String name, int ID)
    {
        AdapterString adapterString = getAdapterByCt_Sony(SonyPreferencesControlTypes.values()[ct]);
        if(null == adapterString)
            return;
        adapterString.addString(name, ID);
    }

    void clearCbSony(int ct)
    {
        AdapterString adapterString = getAdapterByCt_Sony(SonyPreferencesControlTypes.values()[ct]);
        if(null == adapterString)
            return;
        adapterString.clear();
    }

    /**
     * The item is found by ID through the adapter. The true argument animates the change, and a
     * changed selection can fire PrefSelected, which reports the choice back.
     */
    void setCurrentItemInCbSony(int ct, int ID)
    {
        Spinner spinner = getSpinnerByCt_Sony(ct);
        AdapterString adapterString = getAdapterByCt_Sony(SonyPreferencesControlTypes.values()[ct]);
        if(null == spinner || null == adapterString)
            return;
        spinner.setSelection(adapterString.positionById(ID), true);
    }

    AdapterString getAdapterByCt_Sony(SonyPreferencesControlTypes controlType)
    {
        switch(controlType)
        {
            case ctFocusStep:       return m_focus;
            case ctPauseFS:         return m_pauseFS;
            default: break;
        }
        return null;
    }

    /**
     * Takes a raw ordinal, unlike getAdapterByCt_Sony, which takes the enum value; both return
     * null for a type with no control.
     */
    Spinner getSpinnerByCt_Sony(int ct)
    {
        switch(SonyPreferencesControlTypes.values()[ct])
        {
            case ctFocusStep:       return m_spFocus;
            case ctPauseFS:         return m_spPauseFS;
            default:                break;
        }
        return null;
    }

    SonyPreferencesControlTypes getControlTypeFromSpinner_Sony(View spinnerView)
    {
        if     (spinnerView == m_spFocus)       return SonyPreferencesControlTypes.ctFocusStep;
        else if(spinnerView == m_spPauseFS)     return SonyPreferencesControlTypes.ctPauseFS;
        return null;
    }
}
