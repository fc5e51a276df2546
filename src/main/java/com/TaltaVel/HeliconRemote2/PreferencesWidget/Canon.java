/*
 * Builds the Canon preferences page from a layout and connects its five spinners to RemoteNative.
 * The adapters start empty; they gain items only through the package-private addCbItemCn, and
 * clearCbCn and setCurrentItemInCbCn manage them. Each of these maps an integer control type to
 * the matching adapter or spinner. User choices flow the other way: PrefSelected maps the touched
 * spinner back to its control type, turns the position into an item id and sends both to
 * RemoteNative. show registers this object and its class before filling the UI, and hide
 * unregisters it.
 */
package com.TaltaVel.HeliconRemote2.PreferencesWidget;

import android.app.Activity;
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

public class Canon extends BasePreferences
{
    public View m_view;
    Spinner     m_spFocus;
    Spinner     m_spPauseFS;
    Spinner     m_spPauseAF;
    Spinner     m_spMluDelay;
    Spinner     m_spKeepLcdOnDuringLv;
    AdapterString m_focus;
    AdapterString m_pauseFS;
    AdapterString m_pauseAF;
    AdapterString m_mluDelay;
    AdapterString m_keepLcdOnDuringLv;

    // Control types, one per spinner
    static final int ctFocusStep = 0;
    /**
     * These integers are the values sent to RemoteNative.prefCanonSelected and matched in the
     * lookups below, so each must stay unique and in step with them.
     */
    static final int ctPauseFS = 1;
    static final int ctPauseAF = 2;
    static final int ctMluDelay = 3;
    static final int ctEnableLcdDuringLV = 4;

    /**
     * Inflates the layout into a fresh LinearLayout that is added to parent. A spinner missing
     * from the layout is left null, and every later call for its control type is then silently
     * ignored.
     */
    public Canon(Context context, ViewGroup parent)
    {
        super(context);

        LinearLayout container = new LinearLayout(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.prefcanon, container);
        parent.addView(container);
        m_view = container;

        m_focus = new AdapterString(context);
        m_pauseFS = new AdapterString(context);
        m_pauseAF = new AdapterString(context);
        m_mluDelay = new AdapterString(context);
        m_keepLcdOnDuringLv = new AdapterString(context);

        // One listener serves all five spinners; it tells them apart by object identity.
        PrefSelected sel = new PrefSelected();

        m_spFocus = m_view.findViewById(R.id.sp_stepSize);
        if (null != m_spFocus)
        {
            m_spFocus.setAdapter(m_focus);
            m_spFocus.setOnItemSelectedListener(sel);
        }

        m_spPauseFS = m_view.findViewById(R.id.sp_pauseFS);
        if (null != m_spPauseFS)
        {
            m_spPauseFS.setAdapter(m_pauseFS);
            m_spPauseFS.setOnItemSelectedListener(sel);
        }

        m_spPauseAF = m_view.findViewById(R.id.sp_pauseAF);
        if (null != m_spPauseAF)
        {
            m_spPauseAF.setAdapter(m_pauseAF);
            m_spPauseAF.setOnItemSelectedListener(sel);
        }

        m_spMluDelay = m_view.findViewById(R.id.sp_mluDelay);
        if (null != m_spMluDelay)
        {
            m_spMluDelay.setAdapter(m_mluDelay);
            m_spMluDelay.setOnItemSelectedListener(sel);
        }

        m_spKeepLcdOnDuringLv = m_view.findViewById(R.id.sp_keepLcdOnDuringLv);
        if (null != m_spKeepLcdOnDuringLv)
        {
            m_spKeepLcdOnDuringLv.setAdapter(m_keepLcdOnDuringLv);
            m_spKeepLcdOnDuringLv.setOnItemSelectedListener(sel);
        }

        // The page stays invisible until show is called.
        m_view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void show()
    {
        if (null != m_view)
            m_view.setVisibility(View.VISIBLE);

        // Registration comes before fillUI starts the native show step, the same order
        // General.show uses.
        RemoteNative.prefCanonAddObject(this, getClass());
        fillUI();
    }

    @Override
    public void hide()
    {
        if (null != m_view)
            m_view.setVisibility(View.INVISIBLE);

        RemoteNative.prefCanonRemoveObject(this);
    }

    @Override
    public void resetSettings()
    {
        RemoteNative.prefCanonReset();
    }

    public void fillUI()
    {
        RemoteNative.prefCanonBeginShow();
    }

    @Override
    public void onAccept()
    {
        RemoteNative.prefCanonOnAccept();
    }

    /**
     * Appends one description with its item id; an unknown control type is ignored.
     */
    void addCbItemCn(int ct, String strDescription, int itemID)
    {
        AdapterString adapter = getAdapterByCt_Cn(ct);
        if (null == adapter)
            return;
        adapter.addString(strDescription, itemID);
    }

    void clearCbCn(int ct)
    {
        AdapterString adapter = getAdapterByCt_Cn(ct);
        if (null == adapter)
            return;
        adapter.clear();
    }

    /**
     * Converts the item id to a list position through the adapter. The selection change may fire
     * PrefSelected, which reports the choice back to RemoteNative.
     */
    void setCurrentItemInCbCn(int ct, int item)
    {
        Spinner spn = getSpinnerByCt_Cn(ct);
        AdapterString adapter = getAdapterByCt_Cn(ct);
        if (null == spn || null == adapter)
            return;
        spn.setSelection(adapter.positionById(item), true);
    }

    /**
     * Returns null for any value outside the five control types.
     */
    AdapterString getAdapterByCt_Cn(int ct)
    {
        AdapterString adapter = null;
        switch (ct)
        {
        case ctFocusStep: adapter = m_focus; break;
        case ctPauseFS: adapter = m_pauseFS; break;
        case ctPauseAF: adapter = m_pauseAF; break;
        case ctMluDelay: adapter = m_mluDelay; break;
        case ctEnableLcdDuringLV: adapter = m_keepLcdOnDuringLv; break;
        }
        return adapter;
    }

    Spinner getSpinnerByCt_Cn(int ct)
    {
        Spinner spinner = null;
        switch (ct)
        {
        case ctFocusStep: spinner = m_spFocus; break;
        case ctPauseFS: spinner = m_spPauseFS; break;
        case ctPauseAF: spinner = m_spPauseAF; break;
        case ctMluDelay: spinner = m_spMluDelay; break;
        case ctEnableLcdDuringLV: spinner = m_spKeepLcdOnDuringLv; break;
        }
        return spinner;
    }

    /**
     * Compares by identity with the stored spinners and returns -1 for any other view.
     */
    int getControlTypeFromSpinner_Cn(View spinner)
    {
        int ct = -1;
        if (spinner == m_spFocus) ct = ctFocusStep;
        else if (spinner == m_spPauseFS) ct = ctPauseFS;
        else if (spinner == m_spPauseAF) ct = ctPauseAF;
        else if (spinner == m_spMluDelay) ct = ctMluDelay;
        else if (spinner == m_spKeepLcdOnDuringLv) ct = ctEnableLcdDuringLV;
        return ct;
    }

    /**
     * Forwards a user's choice as a control type and item id rather than a list position.
     */
    private class PrefSelected implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
        {
            int ct = getControlTypeFromSpinner_Cn(parent);
            if (-1 == ct)
                return;
            // The adapter lookup cannot be null here, since ct came from one of the five known
            // spinners.
            int itemID = getAdapterByCt_Cn(ct).idByPosition(pos);
            RemoteNative.prefCanonSelected(ct, itemID);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {
        }
    }
}
