/*
 * Builds the general preferences page: thirteen spinners backed by adapters that pair each entry
 * with an id, plus one numeric text field. Control types are ControlType ordinals exchanged as
 * plain ints with RemoteNative. getAdapterByCt_Gn and getSpinnerByCt_Gn turn an ordinal into a
 * widget, and getControlTypeFromSpinner_Gn turns a spinner back into its ordinal when the user
 * picks an item. The focus peaking colour spinner uses a colour adapter filled through addColor,
 * while the other spinners take text through addCbItemGn. The text field is written by
 * setNumericValue and read only in onAccept, when its value is sent before the native accept call.
 */
package com.TaltaVel.HeliconRemote2.PreferencesWidget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.TaltaVel.AdapterString;
import com.TaltaVel.Adapters.AdapterColor;
import com.TaltaVel.Adapters.AdapterWithIds;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;

public class General extends BasePreferences
{
    public View m_view;
    private PrefSelected m_prefSelected;
    private Spinner m_spFastPreview;
    private Spinner m_spReviewTime;
    private Spinner m_spLvMode;
    private Spinner m_spLvRotation;
    private Spinner m_spFlipHorizontally;
    private Spinner m_spFlipVertically;
    private Spinner m_spFocusPeakingSensitivity;
    private Spinner m_spFocusPeakingColor;
    private Spinner m_spGrid;
    private Spinner m_spLvAveraging;
    private Spinner m_spAutoStartLv;
    private Spinner m_spOrientation;
    private Spinner m_spLvBrightnessBoost;
    private EditText m_etHistoTransparency;
    private AdapterString m_fastPreviewPause;
    private AdapterString m_reviewTime;
    private AdapterString m_lvMode;
    private AdapterString m_lvRotation;
    private AdapterString m_lvFlipHorizontally;
    private AdapterString m_lvFlipVertically;
    private AdapterString m_focusPeakingSensitivity;
    private AdapterColor m_focusPeakingColor;
    private AdapterString m_grid;
    private AdapterString m_lvAveraging;
    private AdapterString m_autoStartLv;
    private AdapterString m_orientation;
    private AdapterString m_lvBrightnessBoost;
    private ViewGroup m_viewGroup;

    /**
     * Ordinals are the ints sent to and received from RemoteNative, so reordering or inserting
     * constants changes every mapping. HistoTransparency has the text field; Language and
     * Background have no widget on this page, so lookups for them return null.
     */
    enum ControlType
    {
        HistoTransparency,
        Language,
        FastPreviewPause,
        ReviewTime,
        LiveView,
        Rotation,
        FlipHorizontally,
        FlipVertically,
        Background,
        FocusPeakingSensitivity,
        FocusPeakingColor,
        Grid,
        LiveViewAveraging,
        ActivateLiveViewOnStartup,
        Orientation,
        LvBrightness
    };

    /**
     * Unlike the Canon page, nothing here checks findViewById for null, so every id used below
     * must exist in the layout or the constructor throws a NullPointerException.
     */
    public General(Context context, ViewGroup parent)
    {
        super(context);

        m_viewGroup = parent;
        LinearLayout container = new LinearLayout(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.prefgeneral, container);
        m_viewGroup.addView(container);
        m_view = container;

        // A single listener is shared by all thirteen spinners and resolves each one by identity.
        m_prefSelected = new PrefSelected();

        m_fastPreviewPause = new AdapterString(context);
        m_reviewTime = new AdapterString(context);
        m_lvMode = new AdapterString(context);
        m_lvRotation = new AdapterString(context);
        m_lvFlipHorizontally = new AdapterString(context);
        m_lvFlipVertically = new AdapterString(context);
        m_focusPeakingSensitivity = new AdapterString(context);
        m_focusPeakingColor = new AdapterColor(context);
        m_grid = new AdapterString(context);
        m_lvAveraging = new AdapterString(context);
        m_autoStartLv = new AdapterString(context);
        m_orientation = new AdapterString(context);
        m_lvBrightnessBoost = new AdapterString(context);

        m_spFastPreview = m_view.findViewById(R.id.sp_fastPreviewPause);
        m_spFastPreview.setAdapter(m_fastPreviewPause);
        m_spFastPreview.setOnItemSelectedListener(m_prefSelected);

        m_spReviewTime = m_view.findViewById(R.id.sp_reviewTime);
        m_spReviewTime.setAdapter(m_reviewTime);
        m_spReviewTime.setOnItemSelectedListener(m_prefSelected);

        m_spLvMode = m_view.findViewById(R.id.sp_lvMode);
        m_spLvMode.setAdapter(m_lvMode);
        m_spLvMode.setOnItemSelectedListener(m_prefSelected);

        m_spLvRotation = m_view.findViewById(R.id.sp_lvRotation);
        m_spLvRotation.setAdapter(m_lvRotation);
        m_spLvRotation.setOnItemSelectedListener(m_prefSelected);

        m_spFlipHorizontally = m_view.findViewById(R.id.sp_lvFlipHorizontally);
        m_spFlipHorizontally.setAdapter(m_lvFlipHorizontally);
        m_spFlipHorizontally.setOnItemSelectedListener(m_prefSelected);

        m_spFlipVertically = m_view.findViewById(R.id.sp_lvFlipVertically);
        m_spFlipVertically.setAdapter(m_lvFlipVertically);
        m_spFlipVertically.setOnItemSelectedListener(m_prefSelected);

        m_spFocusPeakingSensitivity = m_view.findViewById(R.id.sp_focusPeakingSensitivity);
        m_spFocusPeakingSensitivity.setAdapter(m_focusPeakingSensitivity);
        m_spFocusPeakingSensitivity.setOnItemSelectedListener(m_prefSelected);

        m_spFocusPeakingColor = m_view.findViewById(R.id.sp_focusPeakingColor);
        m_spFocusPeakingColor.setAdapter(m_focusPeakingColor);
        m_spFocusPeakingColor.setOnItemSelectedListener(m_prefSelected);

        m_spGrid = m_view.findViewById(R.id.sp_showGrid);
        m_spGrid.setAdapter(m_grid);
        m_spGrid.setOnItemSelectedListener(m_prefSelected);

        m_spLvAveraging = m_view.findViewById(R.id.sp_lvAveraging);
        m_spLvAveraging.setAdapter(m_lvAveraging);
        m_spLvAveraging.setOnItemSelectedListener(m_prefSelected);

        m_spAutoStartLv = m_view.findViewById(R.id.sp_autoStartLv);
        m_spAutoStartLv.setAdapter(m_autoStartLv);
        m_spAutoStartLv.setOnItemSelectedListener(m_prefSelected);

        m_spOrientation = m_view.findViewById(R.id.sp_orientation);
        m_spOrientation.setAdapter(m_orientation);
        m_spOrientation.setOnItemSelectedListener(m_prefSelected);

        m_spLvBrightnessBoost = m_view.findViewById(R.id.sp_lvBrightnessBoost);
        m_spLvBrightnessBoost.setAdapter(m_lvBrightnessBoost);
        m_spLvBrightnessBoost.setOnItemSelectedListener(m_prefSelected);

        // The text field gets no listener; its contents reach RemoteNative only through onAccept.
        m_etHistoTransparency = m_view.findViewById(R.id.et_histoTransparency);

        // Hidden until show is called.
        m_view.setVisibility(View.INVISIBLE);
    }

    public void show()
    {
        if (null != m_view)
            m_view.setVisibility(View.VISIBLE);

        // The object and its class are registered with RemoteNative before it is asked to fill the
        // UI.
        RemoteNative.prefGeneralAddObject(this, getClass());
        RemoteNative.prefGeneralFillUI();
    }

    public void hide()
    {
        if (null != m_view)
            m_view.setVisibility(View.INVISIBLE);
        // Unregisters the page so RemoteNative no longer holds it while hidden.
        RemoteNative.prefGeneralRemoveObject(this);
    }

    @Override
    public void resetSettings()
    {
        RemoteNative.prefGeneralReset();
    }

    @Override
    public void onAccept()
    {
        // Text that is not a whole int, such as an empty field, letters or a number beyond int
        // range, throws here. The exception is swallowed and no value is sent. For example "40"
        // sends 40, while "" or "4.5" sends nothing.
        try
        {
            int val = Integer.parseInt(m_etHistoTransparency.getText().toString());
            RemoteNative.prefGeneralNumericValueChanged(ControlType.HistoTransparency.ordinal(), val);
        }
        catch (Exception e)
        {
        }

        // Runs whether or not the transparency value could be parsed.
        RemoteNative.prefGeneralOnAccept();
    }

    /**
     * Text items only; colour items go through addColor. The cast assumes the control type maps to
     * an AdapterString. Language, Background and HistoTransparency return null and are ignored.
     */
    void addCbItemGn(int controlType, String text, int id)
    {
        AdapterString adapter = (AdapterString)getAdapterByCt_Gn(controlType);
        if (null == adapter)
            return;
        adapter.addString(text, id);
    }

    void clearCbGn(int controlType)
    {
        // Uses the common AdapterWithIds type, so this clears the colour adapter as well as the
        // text ones.
        AdapterWithIds adapter = getAdapterByCt_Gn(controlType);
        if (null == adapter)
            return;
        adapter.clear();
    }

    /**
     * Maps the id to a list position in the adapter. Setting the selection may fire PrefSelected
     * and send the choice back to RemoteNative.
     */
    void setCurrentItemInCbGn(int controlType, int id)
    {
        Spinner spn = getSpinnerByCt_Gn(controlType);
        AdapterWithIds adapter = getAdapterByCt_Gn(controlType);
        if (null == spn || null == adapter)
            return;
        spn.setSelection(adapter.positionById(id), true);
    }

    /**
     * Only the histogram transparency control holds a number; any other control type is ignored.
     */
    void setNumericValue(int controlType, int val)
    {
        if (controlType == ControlType.HistoTransparency.ordinal())
            m_etHistoTransparency.setText(String.valueOf(val));
    }

    /**
     * Each colour is given as separate red, green and blue values plus an id; other control types
     * are ignored.
     */
    void addColor(int controlType, int r, int g, int b, int id)
    {
        if (controlType == ControlType.FocusPeakingColor.ordinal())
        {
            m_focusPeakingColor.addColor(r, g, b, id);
        }
    }

    /**
     * The int indexes ControlType.values(), so a negative value or one of 16 or more throws
     * ArrayIndexOutOfBoundsException before the switch. For example 10 selects FocusPeakingColor
     * and returns m_focusPeakingColor, while 0, 1 and 8 fall through to null.
     */
    AdapterWithIds getAdapterByCt_Gn(int controlType)
    {
        AdapterWithIds adapter = null;
        switch (ControlType.values()[controlType])
        {
        case FastPreviewPause: adapter = m_fastPreviewPause; break;
        case ReviewTime: adapter = m_reviewTime; break;
        case LiveView: adapter = m_lvMode; break;
        case Rotation: adapter = m_lvRotation; break;
        case FlipHorizontally: adapter = m_lvFlipHorizontally; break;
        case FlipVertically: adapter = m_lvFlipVertically; break;
        case FocusPeakingSensitivity: adapter = m_focusPeakingSensitivity; break;
        case FocusPeakingColor: adapter = m_focusPeakingColor; break;
        case Grid: adapter = m_grid; break;
        case LiveViewAveraging: adapter = m_lvAveraging; break;
        case ActivateLiveViewOnStartup: adapter = m_autoStartLv; break;
        case Orientation: adapter = m_orientation; break;
        case LvBrightness: adapter = m_lvBrightnessBoost; break;
        }
        return adapter;
    }

    /**
     * Same mapping and range rule as getAdapterByCt_Gn, returning the spinner instead of its
     * adapter.
     */
    Spinner getSpinnerByCt_Gn(int controlType)
    {
        Spinner spinner = null;
        switch (ControlType.values()[controlType])
        {
        case FastPreviewPause: spinner = m_spFastPreview; break;
        case ReviewTime: spinner = m_spReviewTime; break;
        case LiveView: spinner= m_spLvMode; break;
        case Rotation: spinner = m_spLvRotation; break;
        case FlipHorizontally: spinner = m_spFlipHorizontally; break;
        case FlipVertically: spinner = m_spFlipVertically; break;
        case FocusPeakingSensitivity: spinner = m_spFocusPeakingSensitivity; break;
        case FocusPeakingColor: spinner = m_spFocusPeakingColor; break;
        case Grid: spinner = m_spGrid; break;
        case LiveViewAveraging: spinner = m_spLvAveraging; break;
        case ActivateLiveViewOnStartup: spinner = m_spAutoStartLv; break;
        case Orientation: spinner = m_spOrientation; break;
        case LvBrightness: spinner = m_spLvBrightnessBoost; break;
        }
        return spinner;
    }

    /**
     * Returns the ordinal of the matching ControlType, or -1 for a view that is not one of the
     * thirteen spinners.
     */
    int getControlTypeFromSpinner_Gn(View spinner)
    {
        int ct = -1;
        if (spinner == m_spFastPreview) ct = ControlType.FastPreviewPause.ordinal();
        else if (spinner == m_spReviewTime) ct = ControlType.ReviewTime.ordinal();
        else if (spinner == m_spLvMode) ct = ControlType.LiveView.ordinal();
        else if (spinner == m_spLvRotation) ct = ControlType.Rotation.ordinal();
        else if (spinner == m_spFlipHorizontally) ct = ControlType.FlipHorizontally.ordinal();
        else if (spinner == m_spFlipVertically) ct = ControlType.FlipVertically.ordinal();
        else if (spinner == m_spFocusPeakingSensitivity) ct = ControlType.FocusPeakingSensitivity.ordinal();
        else if (spinner == m_spFocusPeakingColor) ct = ControlType.FocusPeakingColor.ordinal();
        else if (spinner == m_spGrid) ct = ControlType.Grid.ordinal();
        else if (spinner == m_spLvAveraging) ct = ControlType.LiveViewAveraging.ordinal();
        else if (spinner == m_spAutoStartLv) ct = ControlType.ActivateLiveViewOnStartup.ordinal();
        else if (spinner == m_spOrientation) ct = ControlType.Orientation.ordinal();
        else if (spinner == m_spLvBrightnessBoost) ct = ControlType.LvBrightness.ordinal();
        return ct;
    }

    /**
     * Translates a spinner position into the item id stored in its adapter before reporting it.
     */
    private class PrefSelected implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
        {
            int ct = getControlTypeFromSpinner_Gn(parent);
            if (-1 == ct)
                return;
            // The lookup is non-null because ct came from a known spinner; idByPosition works for
            // the colour adapter too through AdapterWithIds.
            int itemID = getAdapterByCt_Gn(ct).idByPosition(pos);
            // The ordinal and item id go to RemoteNative; nothing is stored on the Java side.
            RemoteNative.prefGeneralSelected(ct, itemID);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {
        }
    }
}
