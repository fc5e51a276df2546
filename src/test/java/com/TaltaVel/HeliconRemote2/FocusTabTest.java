/*
 * Drives the Focus tab and its DOF calculator dialog, and checks what reaches the native log, the
 * toasts shown and the intents started. Each test starts the main window and selects the tab
 * through focusTab. Engine.call plays the engine where a label must hold a value first. Exact
 * sequences are compared from an Engine.mark. The helpers open the calculator, open a row's number
 * pop-up with a touch, and confirm a pop-up with its OK button.
 */
package com.TaltaVel.HeliconRemote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.TaltaVel.HeliconRemote2.tools.DofCalculator;
import com.TaltaVel.HeliconRemote2.tools.FocusBracketing;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.FocusControlTypes;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Focus tab (FocusBracketing) and its DOF calculator. */
@RunWith(RobolectricTestRunner.class)
public class FocusTabTest
{
	@Test
	public void stepButtonsSendStepSizeAndDirection()
	{
		HeliconRemoteActivity activity = focusTab();
		int mark = Engine.mark();
		int[] buttons = { R.id.btn_bigStepToInfty, R.id.btn_mediumStepToInfty, R.id.btn_smallStepToInfty,
				R.id.btn_smallStepToCamera, R.id.btn_mediumStepToCamera, R.id.btn_bigStepToCamera };
		for (int id : buttons)
			activity.findViewById(id).performClick();
		// The first number is the step size (2 big, 1 medium, 0 small) and the second the
		// direction (1 towards infinity, 0 towards the camera).
		assertEquals("focusBracketingOnFocusButtonPressed(2, 1)\nfocusBracketingOnFocusButtonPressed(1, 1)\n"
				+ "focusBracketingOnFocusButtonPressed(0, 1)\nfocusBracketingOnFocusButtonPressed(0, 0)\n"
				+ "focusBracketingOnFocusButtonPressed(1, 0)\nfocusBracketingOnFocusButtonPressed(2, 0)\n", Engine.logSince(mark));
	}

	@Test
	public void longPressStoresOrClearsNearAndFarAndTapMovesToThem()
	{
		HeliconRemoteActivity activity = focusTab();
		ToggleButton near = activity.findViewById(R.id.btn_storeNearPoint);
		ToggleButton far = activity.findViewById(R.id.btn_storeFarPoint);
		near.performLongClick();
		far.performLongClick();
		assertTrue(near.isChecked());
		assertTrue(far.isChecked());
		assertTrue(RemoteNative.getLog().contains("focusBracketingStoreNearest()"));
		assertTrue(RemoteNative.getLog().contains("focusBracketingStoreFarest()"));

		near.performClick();
		far.performClick();
		// A tap would toggle a ToggleButton, yet both stay checked: with a point stored, the tap
		// moves focus to it and keeps the state.
		assertTrue(near.isChecked());
		assertTrue(far.isChecked());
		assertTrue(RemoteNative.getLog().contains("focusBracketingOnMoveToNear()"));
		assertTrue(RemoteNative.getLog().contains("focusBracketingOnMoveToFar()"));

		near.performLongClick();
		far.performLongClick();
		assertFalse(near.isChecked());
		assertFalse(far.isChecked());
		assertTrue(RemoteNative.getLog().contains("focusBracketingClearNearest()"));
		assertTrue(RemoteNative.getLog().contains("focusBracketingClearFarest()"));
	}

	@Test
	public void tapOnNearOrFarWithNothingStoredShowsTheHintAndMovesNowhere()
	{
		HeliconRemoteActivity activity = focusTab();
		for (int id : new int[] { R.id.btn_storeNearPoint, R.id.btn_storeFarPoint })
		{
			ToggleButton button = activity.findViewById(id);
			// Cleared before each tap, so the toast text checked below comes from this button.
			ShadowToast.reset();
			button.performClick();
			assertFalse(button.isChecked());
			assertEquals("Long tap to save the focus point", ShadowToast.getTextOfLatestToast());
		}
		// This prefix covers both focusBracketingOnMoveToNear and focusBracketingOnMoveToFar.
		assertFalse(RemoteNative.getLog().contains("focusBracketingOnMoveTo"));
	}

	@Test
	public void directionAutoIntervalAfTakeStackAndPreviewReachTheEngine()
	{
		HeliconRemoteActivity activity = focusTab();
		Spinner direction = activity.findViewById(R.id.sp_direction);
		assertEquals(2, direction.getCount());
		assertEquals("forwards", direction.getAdapter().getItem(0));
		assertEquals("backwards", direction.getAdapter().getItem(1));
		int mark = Engine.mark();
		direction.setSelection(1);
		// The idle lets the selection listener run before the next selection is made.
		TestApp.idle(500);
		direction.setSelection(0);
		TestApp.idle(500);
		activity.findViewById(R.id.cb_autoIntervalMode).performClick();
		activity.findViewById(R.id.btn_AF).performClick();
		activity.findViewById(R.id.btn_takeStack).performClick();
		activity.findViewById(R.id.btn_preview_focusPanel).performClick();
		String log = Engine.logSince(mark);
		assertTrue(log, log.contains("focusBracketingSetDirection(0)\n"));
		// endsWith pins the order of the last five calls. The last direction sent, after position
		// 0 ("forwards") was selected, is 1, so the value sent is not the spinner position. The
		// auto-interval click sends true.
		assertTrue(log, log.endsWith("focusBracketingSetDirection(1)\nfocusBracketingSetAutoMode(true)\n"
				+ "mainWindowStartAutofocusing()\nmainWindowStartShooting()\nmainWindowTakePreview()\n"));
	}

	@Test
	public void stepsAndShotsRowsOpenPopUpsThatSendTheNumber()
	{
		HeliconRemoteActivity activity = focusTab();
		FocusBracketing focus = Engine.fragment(activity, FocusBracketing.class);
		// The steps row belongs to the Interval control type and the shots row to NumShots, so
		// each label is set through its own type.
		Engine.call(focus, "labelTextChanged", FocusControlTypes.Interval.ordinal(), "[?]");
		Engine.call(focus, "labelTextChanged", FocusControlTypes.NumShots.ordinal(), "[?]");
		TextView steps = activity.findViewById(R.id.lbl_numSteps);
		TextView shots = activity.findViewById(R.id.lbl_numShots);

		// "[?]" starts the pop-up at "0"; a changed number is shown and sent.
		EditText edit = popUp(activity.findViewById(R.id.numStepsLayout), R.id.et_numSteps);
		assertEquals("0", edit.getText().toString());
		edit.setText("12");
		ok();
		assertEquals("12", steps.getText().toString());
		assertTrue(RemoteNative.getLog().contains("focusBracketingSetInterval(12)"));

		// Text that is no number sends 0 and shows "[?]".
		edit = popUp(activity.findViewById(R.id.numShotsLayout), R.id.et_numShots);
		assertEquals("0", edit.getText().toString());
		edit.setText("x");
		ok();
		assertEquals("[?]", shots.getText().toString());
		assertTrue(RemoteNative.getLog().contains("focusBracketingSetNumShots(0)"));

		// OK with the text unchanged sends nothing.
		int mark = Engine.mark();
		edit = popUp(activity.findViewById(R.id.numStepsLayout), R.id.et_numSteps);
		// The pop-up reopens with the label's current text, 12.
		assertEquals("12", edit.getText().toString());
		ok();
		assertEquals("", Engine.logSince(mark));
	}

	@Test
	public void dofCalculatorSendsTheFieldsAndClosesWithOkOrClose()
	{
		HeliconRemoteActivity activity = focusTab();
		DofCalculator dof = openDofCalculator(activity);
		// Opening the dialog logs dofCalculatorBeginShow with the dialog and a class as its
		// arguments.
		assertTrue(RemoteNative.getLog().contains("dofCalculatorBeginShow(DofCalculator, Class)"));
		assertEquals("Recommended step size:", ((TextView) dof.findViewById(R.id.et_dofCalcResultLabel)).getText().toString());

		// The correction-factor help link opens the help page at its section.
		TextView hint = dof.findViewById(R.id.lbl_corrFactorSetupHint);
		assertEquals("How to set up the correction factor", hint.getText().toString());
		// The label's text carries exactly one URLSpan. Clicking it starts an ACTION_VIEW intent
		// for the help page, with the correction-factor section as the fragment.
		URLSpan[] links = ((Spanned) hint.getText()).getSpans(0, hint.length(), URLSpan.class);
		assertEquals(1, links.length);
		links[0].onClick(hint);
		Intent help = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("https://remote-vendor.example/help/#HR_CORECTION_FACTOR", help.getDataString());

		// The mark follows the opening, so only the field and button calls are compared.
		int mark = Engine.mark();
		((EditText) dof.findViewById(R.id.et_dofCalcAperture)).setText("5.6");
		((EditText) dof.findViewById(R.id.et_dofCalcFocalLen)).setText("100");
		((EditText) dof.findViewById(R.id.et_dofCalcCorrFactor)).setText("1.5");
		dof.findViewById(R.id.btn_dofCalcRefresh).performClick();
		dof.findViewById(R.id.btn_dofCalcOk).performClick();
		assertFalse(dof.isShowing());
		// Each setText sends its field's value at once, in the order typed, before the calls from
		// Refresh and OK; OK also closes the dialog.
		assertEquals("dofCalculatorSetAperture(5.6)\ndofCalculatorSetFocalLength(100)\ndofCalculatorSetCorrFactor(1.5)\n"
				+ "dofCalculatorRefreshFL()\ndofCalculatorOnOk()\n", Engine.logSince(mark));

		dof = openDofCalculator(activity);
		dof.findViewById(R.id.btn_dofCalcClose).performClick();
		assertFalse(dof.isShowing());
		// Close sends dofCalculatorCloseDlg as the last entry and closes the dialog.
		assertTrue(RemoteNative.getLog().endsWith("dofCalculatorCloseDlg()\n"));
	}

	@Test
	public void dofCalculatorSendsNothingForPartialInput()
	{
		HeliconRemoteActivity activity = focusTab();
		DofCalculator dof = openDofCalculator(activity);
		int mark = Engine.mark();
		for (int id : new int[] { R.id.et_dofCalcAperture, R.id.et_dofCalcFocalLen, R.id.et_dofCalcCorrFactor })
		{
			((EditText) dof.findViewById(id)).setText(".");
			((EditText) dof.findViewById(id)).setText("");
		}
		// Neither "." nor empty text is a number, so none of the three fields sends a value.
		assertEquals("", Engine.logSince(mark));
	}

	private static HeliconRemoteActivity focusTab()
	{
		HeliconRemoteActivity activity = TestApp.start();
		((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
		TestApp.idle(1000);
		return activity;
	}

	private static DofCalculator openDofCalculator(HeliconRemoteActivity activity)
	{
		activity.findViewById(R.id.btn_dofCalc).performClick();
		TestApp.idle(100);
		// The cast fails if the latest dialog is not the calculator.
		DofCalculator dof = (DofCalculator) ShadowDialog.getLatestDialog();
		assertTrue(dof.isShowing());
		return dof;
	}

	/** Taps the row and returns the edit field of the pop-up it opens. */
	private static EditText popUp(View row, int editId)
	{
		// A down touch and then an up touch at (1, 1), 10 ms apart, make the tap;
		// MotionEvent.obtain takes down time, event time, action, x, y and meta state.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
		TestApp.idle(100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The pop-up is the latest AlertDialog, and its edit field is found among the dialog's own
		// views.
		assertTrue(dialog.isShowing());
		return dialog.findViewById(editId);
	}

	private static void ok()
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button is OK; the idle after it lets the dialog close before isShowing is
		// checked.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle(100);
		assertFalse(dialog.isShowing());
	}
}
