/*
 * Shows the focus-bracketing controls, sends each user action to RemoteNative, and applies the
 * control state that comes back. onCreateView must run first, because it looks up every widget
 * that the listeners and update methods use. onResume registers the fragment, its class and the
 * FocusControlTypes and MainWindowControlTypes names with RemoteNative, then asks for the current
 * state. onPause removes the registration. The private update methods take ordinals of those two
 * enums and set enabled, checked and label state. PopUpDialog and its OK listener share the edit
 * mode and starting text between show and the OK press.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.TaltaVel.AdapterString;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.FocusControlTypes;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.MainWindowControlTypes;

import java.util.Locale;

public class FocusBracketing extends Fragment {
    private final FocusButtonClickListener m_focusClickListener = new FocusButtonClickListener();

    /**
     * Set only for the duration of controlStateChanged. FocusPointButtonClickListener returns at
     * once while it is true.
     */
    private boolean m_bChangingControls=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.focusbracketing,container,false);
        m_dofCalc =  new DofCalculator(getContext());
        m_directions = new AdapterString(getContext());
        // The spinner shows Forwards first with id 1 and Backwards second with id 0. The id, not
        // the list position, is what gets sent for the direction.
        m_directions.addString(getResources().getString(R.string.CC_Forwards_Caption).toLowerCase(Locale.getDefault()),1);
        m_directions.addString(getResources().getString(R.string.CC_Backwards_Caption).toLowerCase(Locale.getDefault()),0);


        m_numShotsIndicator = view.findViewById(R.id.lbl_numShots);
        m_numStepsIndicator = view.findViewById(R.id.lbl_numSteps);
        m_positionIndicator = view.findViewById(R.id.lbl_distanceBetweenPoints);
        m_cbAuto = view.findViewById(R.id.cb_autoIntervalMode);
        // The click listener runs after the box has toggled, so isChecked() already holds the new
        // value to send.
        m_cbAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteNative.focusBracketingSetAutoMode(m_cbAuto.isChecked());
            }
        });
        LinearLayout numStepsLayout = view.findViewById(R.id.numStepsLayout);
        LinearLayout numShotsLayout = view.findViewById(R.id.numShotsLayout);
        // Returning true consumes every touch on the row. The dialog opens only on ACTION_UP and
        // only while the steps label is enabled, so a disabled label makes the row inert.
        numStepsLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (m_numStepsIndicator.isEnabled() && event.getAction() == MotionEvent.ACTION_UP ) {
                    // true puts the dialog in interval (number of steps) mode, and false below
                    // puts it in number-of-shots mode.
                    m_popUp.show(true);
                }
                return true;
            }
        });
        numShotsLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (m_numShotsIndicator.isEnabled() && event.getAction() == MotionEvent.ACTION_UP ) {
                    m_popUp.show(false);
                }
                return true;
            }
        });


        // Created after the touch listeners are attached, which is fine because they only read
        // m_popUp when a touch arrives later.
        m_popUp = new PopUpDialog(getContext());
        m_btnBigToCam = view.findViewById(R.id.btn_bigStepToCamera);
        m_btnBigToInf = view.findViewById(R.id.btn_bigStepToInfty);
        m_btnMediumToCam = view.findViewById(R.id.btn_mediumStepToCamera);
        m_btnMediumToInf = view.findViewById(R.id.btn_mediumStepToInfty);
        m_btnSmallToCam = view.findViewById(R.id.btn_smallStepToCamera);
        m_btnSmallToInf = view.findViewById(R.id.btn_smallStepToInfty);
        // One listener serves all six step buttons and tells them apart by comparing view
        // identity.
        m_btnBigToCam.setOnClickListener(m_focusClickListener);
        m_btnBigToInf.setOnClickListener(m_focusClickListener);
        m_btnMediumToCam.setOnClickListener(m_focusClickListener);
        m_btnMediumToInf.setOnClickListener(m_focusClickListener);
        m_btnSmallToCam.setOnClickListener(m_focusClickListener);
        m_btnSmallToInf.setOnClickListener(m_focusClickListener);
        m_btnNear = view.findViewById(R.id.btn_storeNearPoint);
        m_btnFar = view.findViewById(R.id.btn_storeFarPoint);
        // A short tap moves focus to the stored near point. A long tap stores or clears that
        // point.
        m_btnNear.setOnClickListener(new FocusPointButtonClickListener());
        m_btnNear.setHapticFeedbackEnabled(true);
        m_btnNear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press toggles the stored point: it clears the point if one is stored,
                // otherwise it stores one. The button is then re-read from RemoteNative, so it
                // shows the real stored state rather than its own toggle. Returning true consumes
                // the press.
                if (RemoteNative.focusBracketingIsStoredNearest())
                    RemoteNative.focusBracketingClearNearest();
                else
                    RemoteNative.focusBracketingStoreNearest();
                m_btnNear.setChecked(RemoteNative.focusBracketingIsStoredNearest());
                return true;
            }
        });
        m_btnFar.setOnClickListener(new FocusPointButtonClickListener());
        m_btnFar.setHapticFeedbackEnabled(true);
        m_btnFar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same store-or-clear toggle as the near point, applied to the far point.
                if (RemoteNative.focusBracketingIsStoredFarest())
                    RemoteNative.focusBracketingClearFarest();
                else
                    RemoteNative.focusBracketingStoreFarest();
                m_btnFar.setChecked(RemoteNative.focusBracketingIsStoredFarest());
                return true;
            }
        });
        m_spDirection = view.findViewById(R.id.sp_direction);
        m_spDirection.setAdapter(m_directions);
        m_spDirection.setOnItemSelectedListener(new DirectionSelectedListener());
        m_btnDofCalc = view.findViewById(R.id.btn_dofCalc);
        m_btnDofCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_dofCalc.show();
            }
        });

        m_btnAutofocus = view.findViewById(R.id.btn_AF);
        m_btnAutofocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteNative.mainWindowStartAutofocusing();
            }
        });
        m_btnTakeStack = view.findViewById(R.id.btn_takeStack);
        m_btnTakeStack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteNative.mainWindowStartShooting();
            }
        });
        m_btnPreview = view.findViewById(R.id.btn_preview_focusPanel);
        m_btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteNative.mainWindowTakePreview();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both registrations come before focusBracketingSendState, so the state that call produces
        // has a registered receiver.
        RemoteNative.focusBracketingSetObject(this, getClass(), FocusControlTypes.names());
        RemoteNative.mainWindowSetObject(this, getClass(), MainWindowControlTypes.names());
        RemoteNative.focusBracketingSendState();
    }

    @Override
    public void onPause() {
        // The registrations are removed before super.onPause, so no more updates are routed to
        // this fragment once it stops.
        RemoteNative.focusBracketingRemoveObject(this);
        RemoteNative.mainWindowRemoveObject(this);
        super.onPause();
    }


    /**
     * controlType is an ordinal of FocusControlTypes, so a value outside its range makes
     * values()[controlType] throw ArrayIndexOutOfBoundsException. bVisible is not read, and enum
     * constants without a case leave every widget unchanged. The flag stays true during the switch
     * so the point buttons ignore clicks while their state is being set. For example, FocusButtons
     * with bEnabled false disables all six step buttons at once.
     */
    private void controlStateChanged(int controlType, boolean bEnabled, boolean bChecked, boolean bVisible)
    {
        m_bChangingControls = true;
        FocusControlTypes ct =  FocusControlTypes.values()[controlType];
        switch (ct)
        {
            case FocusButtons:
                m_btnBigToCam.setEnabled(bEnabled);
                m_btnMediumToCam.setEnabled(bEnabled);
                m_btnSmallToCam.setEnabled(bEnabled);
                m_btnBigToInf.setEnabled(bEnabled);
                m_btnMediumToInf.setEnabled(bEnabled);
                m_btnSmallToInf.setEnabled(bEnabled);
                break;
            case NearPoint:
                m_btnNear.setEnabled(bEnabled);
                m_btnNear.setChecked(bChecked);
                break;
            case FarPoint:
                m_btnFar.setEnabled(bEnabled);
                m_btnFar.setChecked(bChecked);
                break;
            case Auto:
                m_cbAuto.setEnabled(bEnabled);
                m_cbAuto.setChecked(bChecked);
                break;
            case NumShots:
                m_numShotsIndicator.setEnabled(bEnabled);
                break;
            case Interval:
                // Interval drives the number-of-steps label, the same label that opens the dialog
                // in steps mode.
                m_numStepsIndicator.setEnabled(bEnabled);
                break;
            case ShowDofCalculator:
                m_btnDofCalc.setEnabled(bEnabled);
                break;
            case Direction:
                m_spDirection.setEnabled(bEnabled);
                break;
        }
        m_bChangingControls = false;
    }

    /**
     * Only NumShots and Interval carry text. Other types fall through with no effect, and an
     * out-of-range ordinal throws as in controlStateChanged.
     */
    private void labelTextChanged(int controlType, String text)
    {
        FocusControlTypes ct = FocusControlTypes.values()[controlType];
        switch (ct)
        {
            case NumShots:
                m_numShotsIndicator.setText(text);
                break;
            case Interval:
                m_numStepsIndicator.setText(text);
                break;
        }
    }

    private void distanceBetweenPointsOrCurrentPositionChanged(String text)
    {
        m_positionIndicator.setText(text);
    }

    /**
     * Takes MainWindowControlTypes ordinals. Only the preview, autofocus and take-stack buttons
     * respond, and no m_bChangingControls guard is set here.
     */
    private void controlStateChangedMM(int controlType, boolean bEnabled, boolean bChecked, boolean bVisible)
    {
        MainWindowControlTypes ct =  MainWindowControlTypes.values()[controlType];
        switch (ct)
        {
            case FastPreview:
                m_btnPreview.setEnabled(bEnabled);
                break;
            case Autofocus:
                m_btnAutofocus.setEnabled(bEnabled);
                m_btnAutofocus.setChecked(bChecked);
                break;
            case StartShooting:
                m_btnTakeStack.setEnabled(bEnabled);
                break;
        }
    }

    private void progressChanged(int value)
    {
        // Does nothing while m_progress is null.
        if (m_progress != null)
            m_progress.setProgress(value);
    }

    /**
     * Integer codes passed to focusBracketingOnFocusButtonPressed. The step buttons send Small,
     * Medium and Big.
     */
    static class FocusStepSize {
        public static final int Small = 0;
        public static final int Medium = 1;
        public static final int Big = 2;
        public static final int Huge = 3;
    }

    /**
     * Direction codes for the step buttons. These are separate from the ids used in the direction
     * spinner.
     */
    static class FocusStepDirection {
        public static final int ToCamera = 0;
        public static final int ToInfinity = 1;
    }

    private class FocusButtonClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            // Falls through an identity chain, and a view matching no button sends nothing. For
            // example, the big step toward the camera sends size 2 and direction 0.
            if (v == m_btnBigToCam)
                RemoteNative.focusBracketingOnFocusButtonPressed(FocusStepSize.Big, FocusStepDirection.ToCamera);
            else
                if (v == m_btnBigToInf)
                    RemoteNative.focusBracketingOnFocusButtonPressed(FocusStepSize.Big, FocusStepDirection.ToInfinity);
                else
                    if (v == m_btnMediumToCam)
                        RemoteNative.focusBracketingOnFocusButtonPressed(FocusStepSize.Medium, FocusStepDirection.ToCamera);
                    else
                        if (v == m_btnMediumToInf)
                            RemoteNative.focusBracketingOnFocusButtonPressed(FocusStepSize.Medium, FocusStepDirection.ToInfinity);
                        else
                            if (v == m_btnSmallToCam)
                                RemoteNative.focusBracketingOnFocusButtonPressed(FocusStepSize.Small, FocusStepDirection.ToCamera);
                            else
                                if (v == m_btnSmallToInf)
                                    RemoteNative.focusBracketingOnFocusButtonPressed(FocusStepSize.Small, FocusStepDirection.ToInfinity);


        }
    }

    private class FocusPointButtonClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            if (m_bChangingControls)
                return;
            // The ToggleButton has already flipped by the time onClick runs, so both branches set
            // the checked state explicitly. With a stored point, the button is forced checked and
            // focus moves there. Without one, a toast points to the long tap and the button is
            // unchecked, which undoes the flip.
            if (v.getId() == R.id.btn_storeNearPoint)
            {
                if (RemoteNative.focusBracketingIsStoredNearest())
                {
                    ((ToggleButton)v).setChecked(true);
                    RemoteNative.focusBracketingOnMoveToNear();
                }
                else
                {
                    MyApplication.showToast(R.string.CC_Long_tap_To_Save_Focus_Point);
                    ((ToggleButton)v).setChecked(false);
                }
            }
            else
                if (v.getId() == R.id.btn_storeFarPoint)
            {
                if (RemoteNative.focusBracketingIsStoredFarest())
                {
                    ((ToggleButton)v).setChecked(true);
                    RemoteNative.focusBracketingOnMoveToFar();
                }
                else
                {
                    MyApplication.showToast(R.string.CC_Long_tap_To_Save_Focus_Point);
                    ((ToggleButton)v).setChecked(false);
                }

            }
        }
    }

    /**
     * Builds a new AlertDialog on each show. m_bEditNumSteps and m_startString carry the mode and
     * the text at open time to OkClickListener, so a second show before OK would overwrite them.
     */
    private class PopUpDialog
    {
        private PopUpDialog(Context context) {
            this.m_context = context;
        }
        private Context m_context;
        boolean m_bEditNumSteps = false;
        String m_startString="";

        public void show(boolean bEditNumSteps)
        {
            LayoutInflater inflater = (LayoutInflater)m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Both layouts are inflated on every show so that both EditText fields are fresh.
            // OkClickListener reads whichever one matches m_bEditNumSteps.
            View numStepsView = inflater.inflate(R.layout.focusbracketing_numsteps_dialog,null,false );
            View numShotsView = inflater.inflate(R.layout.focusbracketing_numshots_dialog,null,false );
            m_numStepsEdit = numStepsView.findViewById(R.id.et_numSteps);
            m_numShotsEdit = numShotsView.findViewById(R.id.et_numShots);
            AlertDialog alert = new AlertDialog.Builder(m_context)

                .setView(bEditNumSteps?numStepsView:numShotsView)
                .setPositiveButton(R.string.ALS_OK,m_okClickListener)
                .setNegativeButton(R.string.hint_cancel,null)
                .create();
            m_bEditNumSteps = bEditNumSteps;
            if (bEditNumSteps)
            {
               m_numStepsEdit.setText(m_numStepsIndicator.getText().toString());
               // "[?]" is the label text set when a value of 0 is entered. It opens in the editor
               // as "0".
               if (m_numStepsEdit.getText().toString().equals("[?]"))
                   m_numStepsEdit.setText("0");
                // Taken after the "[?]" substitution, so leaving "0" untouched counts as no
                // change.
                m_startString = m_numStepsEdit.getText().toString();
               m_numStepsEdit.requestFocus();
                m_numStepsEdit.selectAll();
            }
            else
            {
                m_numShotsEdit.setText(m_numShotsIndicator.getText().toString());
                if (m_numShotsEdit.getText().toString().equals("[?]"))
                    m_numShotsEdit.setText("0");
                m_startString = m_numShotsEdit.getText().toString();
                m_numShotsEdit.selectAll();
                m_numShotsEdit.requestFocus();
            }

            alert.show();
        }

        EditText m_numStepsEdit  = null;
        EditText m_numShotsEdit = null;
        OkClickListener m_okClickListener = new OkClickListener();
        private class OkClickListener implements DialogInterface.OnClickListener
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String s;
                if (m_bEditNumSteps)
                    s = m_numStepsEdit.getText().toString();
                else
                    s = m_numShotsEdit.getText().toString();
                // Unchanged text sends nothing. Text that fails to parse, including an empty
                // field, leaves i at 0. For example, "abc" sets the label to "[?]" and sends 0,
                // while "15" sets the label to "15" and sends 15.
                if (!s.equals(m_startString))
                {
                    int i = 0;
                    try {
                        i = Integer.parseInt(s);
                    }catch (Exception e)
                    {

                    }
                    if (m_bEditNumSteps)
                    {
                        // A nonzero value shows the raw typed text, so "015" is labelled "015" but
                        // sent as 15.
                        m_numStepsIndicator.setText(i == 0?"[?]":m_numStepsEdit.getText().toString());
                        RemoteNative.focusBracketingSetInterval(i);
                    }
                    else
                    {
                        m_numShotsIndicator.setText(i==0?"[?]":m_numShotsEdit.getText().toString());
                        RemoteNative.focusBracketingSetNumShots(i);
                    }
                }
            }
        }
    }

    /**
     * All widget fields stay null until onCreateView fills them in.
     */
    private ToggleButton m_btnNear=null, m_btnFar=null;
    private CheckBox m_cbAuto=null;
    private TextView m_numStepsIndicator=null;
    private TextView m_numShotsIndicator=null;
    private TextView m_positionIndicator=null;
    private ProgressBar m_progress=null;
    private Button m_btnSmallToInf=null, m_btnSmallToCam=null;
    private Button m_btnMediumToInf=null, m_btnMediumToCam=null;
    private Button m_btnBigToInf=null, m_btnBigToCam=null;
    private Spinner m_spDirection=null;
    private Button m_btnDofCalc=null;
    private PopUpDialog m_popUp=null;
    private DofCalculator m_dofCalc=null;
    private ToggleButton m_btnAutofocus=null;
    private Button m_btnTakeStack=null;
    private Button m_btnPreview=null;
    private AdapterString m_directions=null;


    private class DirectionSelectedListener implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Converts the position to the adapter id, so position 0 (forwards) sends 1 and
            // position 1 (backwards) sends 0.
            RemoteNative.focusBracketingSetDirection(m_directions.idByPosition(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
