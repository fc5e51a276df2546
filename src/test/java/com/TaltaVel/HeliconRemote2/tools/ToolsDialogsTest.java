/*
 * Drives the Tools tab's dialogs through their buttons, fields and spinners and checks each call
 * they make to the engine, as recorded in RemoteNative's log. Each test opens the Tools view,
 * opens a dialog from it and uses engineCall to play the engine's side: filling spinners,
 * reporting camera or recording state, or starting the phone camera and microphone. Expected log
 * text is cut from a snapshot taken just before the step under test. Where a spinner is touched,
 * sinceOnce folds Robolectric's doubled selection lines into one.
 */
package com.TaltaVel.HeliconRemote2.tools;

import static com.TaltaVel.HeliconRemote2.tools.ToolsTab.engineCall;
import static com.TaltaVel.HeliconRemote2.tools.ToolsTab.openTools;
import static com.TaltaVel.HeliconRemote2.tools.ToolsTab.select;
import static com.TaltaVel.HeliconRemote2.tools.ToolsTab.since;
import static com.TaltaVel.HeliconRemote2.tools.ToolsTab.sinceOnce;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioRecord;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentManager;

import com.TaltaVel.HeliconRemote2.HeliconRemoteActivity;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.HeliconRemote2.TestApp;
import com.TaltaVel.HeliconRemote2.Camera.CameraUtils;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.ContinuousShootingControlTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ToolsDialogsTest
{
	/**
	 * Used as the first argument of addCbItem, so the added items land in the continuous-shooting
	 * mode spinner.
	 */
	private static final int ctMode = ContinuousShootingControlTypes.ShootingMode.ordinal();

	/**
	 * The tab's stop/settings button opens the dialog, and the tab's start button sends the mode
	 * and shot count chosen there before starting.
	 */
	@Test
	public void continuousShootingModeShotsStartAndStop() throws Exception
	{
		View tools = openTools(TestApp.start());
		tools.findViewById(R.id.btn_stopShooting_Settings).performClick();
		ContinuousShootingDialog dlg = (ContinuousShootingDialog) ShadowDialog.getLatestDialog();
		assertTrue(dlg.isShowing());
		// Each item carries an engine value: the spinner shows "Low speed" at position 0 and "High
		// speed" at position 1, tied to 11 and 12.
		engineCall(dlg, "addCbItem", ctMode, "Low speed", 11);
		engineCall(dlg, "addCbItem", ctMode, "High speed", 12);

		String before = RemoteNative.getLog();
		// Selecting position 1 sends the item's value, 12, and not the position itself, as the
		// expected log shows.
		select(dlg.getWindow().getDecorView(), R.id.sp_contShootingMode, 1);
		((EditText) dlg.findViewById(R.id.et_contShootingNumShots)).setText("7");
		// The start button lives in the Tools view, not the dialog, yet it sends the dialog's
		// current mode and count first, then the start call.
		tools.findViewById(R.id.btn_continuousShooting).performClick();
		assertEquals("contShootingModeSelected(3, 12)\ncontShootingNumShotsSet(7)\ncontShootingStart()\n", sinceOnce(before));
		assertEquals("High speed", ((Spinner) dlg.findViewById(R.id.sp_contShootingMode)).getSelectedItem());

		// On a Canon camera the stop button stops instead of opening the dialog.
		dlg.dismiss();
		// After this report the same button acts on the camera directly: the dialog stays closed
		// and only contShootingStop() is logged.
		engineCall(dlg, "cameraChanged", true, true);
		tools.findViewById(R.id.btn_stopShooting_Settings).performClick();
		assertFalse(dlg.isShowing());
		// Uses since rather than sinceOnce and checks only the tail, because the log also holds
		// the earlier start sequence.
		assertTrue(since(before).endsWith("contShootingStop()\n"));
	}

	@Test
	public void continuousShootingSendsOnlyTwoToHundredShots() throws Exception
	{
		View tools = openTools(TestApp.start());
		tools.findViewById(R.id.btn_stopShooting_Settings).performClick();
		ContinuousShootingDialog dlg = (ContinuousShootingDialog) ShadowDialog.getLatestDialog();
		EditText numShots = dlg.findViewById(R.id.et_contShootingNumShots);
		String before = RemoteNative.getLog();
		// Only "2" and "100" reach the engine; 1, 101, 0 and -5 fall outside 2..100 and send
		// nothing, so the accepted range is inclusive at both ends.
		for (String text : new String[] { "1", "2", "100", "101", "0", "-5" })
			numShots.setText(text);
		assertEquals("contShootingNumShotsSet(2)\ncontShootingNumShotsSet(100)\n", since(before));

		// A count above the camera's maximum is shown in red.
		engineCall(dlg, "maxNumShotsChanged", 50);
		// 60 is above the reported maximum of 50, so the field turns red; 40 is within it and does
		// not.
		numShots.setText("60");
		assertEquals(Color.RED, numShots.getCurrentTextColor());
		numShots.setText("40");
		assertNotEquals(Color.RED, numShots.getCurrentTextColor());
	}

	/**
	 * Covers the calculator's three number fields, its two spinners, Refresh, the engine's answer
	 * and closing with Back, all in one log.
	 */
	@Test
	public void hyperfocalCalculatorSendsFieldsSpinnersRefreshAndClose() throws Exception
	{
		View tools = openTools(TestApp.start());
		tools.findViewById(R.id.btn_showHFCalc).performClick();
		HyperfocalCalcDialog dlg = (HyperfocalCalcDialog) ShadowDialog.getLatestDialog();
		assertTrue(dlg.isShowing());
		// The dialog reports itself to the engine when it is shown, before any field is touched.
		assertTrue(RemoteNative.getLog().contains("hfCalculatorBeginShow(HyperfocalCalcDialog, Class)"));
		// List 0 is the circle-of-confusion spinner and list 1 the distance units, as the
		// hfItemSelected lines below show.
		engineCall(dlg, "addCbItem", 0, "Full frame", 30);
		engineCall(dlg, "addCbItem", 0, "APS-C", 20);
		engineCall(dlg, "addCbItem", 1, "m", 1);
		engineCall(dlg, "addCbItem", 1, "ft", 2);

		String before = RemoteNative.getLog();
		View root = dlg.getWindow().getDecorView();
		((EditText) dlg.findViewById(R.id.et_hfDistance)).setText("2.5");
		((EditText) dlg.findViewById(R.id.et_hfCalcFocalLen)).setText("50");
		((EditText) dlg.findViewById(R.id.et_hfCalcAperture)).setText("5.6");
		// Position 1 of each spinner sends the value given with addCbItem: 20 for list 0 and 2 for
		// list 1.
		select(root, R.id.sp_hfCoC, 1);
		select(root, R.id.sp_hfDistanceUnits, 1);
		dlg.findViewById(R.id.btn_hfCalcRefresh).performClick();
		// The engine's result is shown in the label exactly as passed, units included.
		engineCall(dlg, "setHFDistance", "12.3 m");
		assertEquals("12.3 m", ((TextView) dlg.findViewById(R.id.lbl_hfValue)).getText().toString());
		// Back both closes the dialog and sends hfCalculatorCloseDlg(), the last line of the
		// expected log.
		dlg.onBackPressed();
		assertFalse(dlg.isShowing());
		assertEquals("hfCalculatorSetDistance(2.5)\nhfCalculatorSetFocalLength(50)\nhfCalculatorSetAperture(5.6)\n"
			+ "hfItemSelected(0, 20)\nhfItemSelected(1, 2)\nhfCalculatorRefreshFL()\nhfCalculatorCloseDlg()\n", sinceOnce(before));

		// The engine's distance goes back to it where the locale writes decimals with a comma.
		Locale locale = Locale.getDefault();
		// In this locale decimals are written with a comma, so the test checks that the value sent
		// back still uses a dot.
		Locale.setDefault(Locale.GERMANY);
		try
		{
			before = RemoteNative.getLog();
			// 2.34 comes back as "2.3": one decimal, with a point despite the locale.
			engineCall(dlg, "setDistanceToSubject", 2.34f);
			assertEquals("hfCalculatorSetDistance(2.3)\n", since(before));
		}
		finally
		{
			// Restored in finally so a failed assertion does not leave later tests running with
			// the changed locale.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void hyperfocalPartialInputSendsNothing()
	{
		View tools = openTools(TestApp.start());
		tools.findViewById(R.id.btn_showHFCalc).performClick();
		HyperfocalCalcDialog dlg = (HyperfocalCalcDialog) ShadowDialog.getLatestDialog();
		String before = RemoteNative.getLog();
		// None of these texts is a whole number, so none of the three fields may send anything;
		// the empty string also covers cleared fields.
		for (String text : new String[] { "", ".", "-", "e" })
		{
			((EditText) dlg.findViewById(R.id.et_hfDistance)).setText(text);
			((EditText) dlg.findViewById(R.id.et_hfCalcFocalLen)).setText(text);
			((EditText) dlg.findViewById(R.id.et_hfCalcAperture)).setText(text);
		}
		assertEquals("", since(before));
	}

	@Test
	public void videoToggleUnchecksItselfAndPhotoBrowserAsksTheEngine() throws Exception
	{
		HeliconRemoteActivity activity = TestApp.start();
		View tools = openTools(activity);
		ToggleButton video = tools.findViewById(R.id.btn_recordVideo);
		String before = RemoteNative.getLog();
		// The click asks the engine to toggle recording but leaves the button unchecked; the
		// button becomes checked only when the engine reports recording, below.
		video.performClick();
		assertFalse(video.isChecked());
		tools.findViewById(R.id.btn_photoBrowser).performClick();
		assertEquals("mainWindowToggleVideoRec()\nmainWindowShowPhotoBrowser()\n", since(before));

		// Back moves up in the shown photo browser; once it is closed, Back prompts to exit.
		Dialog latest = ShadowDialog.getLatestDialog();
		before = RemoteNative.getLog();
		// With the browser shown, Back asks the engine whether it is showing and then moves up in
		// it; no new dialog opens.
		activity.onBackPressed();
		assertEquals("mainWindowIsShowedPhotoBrowser()\nmainWindowPhotoBrowserMoveUp()\n", since(before));
		assertSame(latest, ShadowDialog.getLatestDialog());
		// The second Back shows a dialog different from the browser's, checked by identity against
		// the one saved earlier.
		activity.onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNotSame(latest, ShadowDialog.getLatestDialog());

		// The engine reports that recording runs.
		Tools fragment = FragmentManager.findFragment(tools);
		// The engine's report sets both the checked state and the button's text.
		engineCall(fragment, "controlStateChangedVideoRecording", true, true);
		assertTrue(video.isChecked());
		assertEquals("Stop video recording", video.getText().toString());
	}

	@Test
	public void eventsButtonOpensTriggersThatReportToTheEngine() throws Exception
	{
		View tools = openTools(TestApp.start());
		String before = RemoteNative.getLog();
		tools.findViewById(R.id.btn_events).performClick();
		EventTriggers dlg = (EventTriggers) ShadowDialog.getLatestDialog();
		assertTrue(dlg.isShowing());
		// The first item added becomes the selection, so its value, 1, is sent at once as
		// eventTriggersSpinnerItemSelected(2, 1).
		engineCall(dlg, "addCbItem", EventTriggers.ctMotionSource, "Back camera", 1);
		engineCall(dlg, "addCbItem", EventTriggers.ctMotionSource, "Front camera", 2);
		// The motion checkbox is trigger 0 and the microphone checkbox trigger 1, each sending
		// true when checked.
		dlg.findViewById(R.id.cb_eventsMotion).performClick();
		dlg.findViewById(R.id.cb_eventsMic).performClick();
		// Position 1 holds "Front camera", so its value, 2, is sent.
		select(dlg.getWindow().getDecorView(), R.id.sp_eventsMotionSource, 1);
		assertEquals("eventTriggersDialogInited(EventTriggers)\neventTriggersUpdateUi()\n"
			+ "eventTriggersSpinnerItemSelected(2, 1)\n"
			+ "eventTriggersTriggerEnabled(0, true)\neventTriggersTriggerEnabled(1, true)\n"
			+ "eventTriggersSpinnerItemSelected(2, 2)\n", sinceOnce(before));

		// Closing the dialog tells the engine it is gone.
		before = RemoteNative.getLog();
		dlg.onBackPressed();
		// The deinit report comes through the main looper, so it appears only after idling.
		TestApp.idle(10);
		assertFalse(dlg.isShowing());
		assertEquals("eventTriggersDialogDeinited()\n", since(before));
	}

	@Test
	public void eventsPassPhoneCameraFramesAndMicrophoneDataToTheEngine() throws Exception
	{
		// The device needs the camera feature and one back-facing camera before CameraUtils can
		// open the phone camera.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, info);
		HeliconRemoteActivity activity = TestApp.start();
		View tools = openTools(activity);
		tools.findViewById(R.id.btn_events).performClick();

		// The engine starts the phone camera; a frame arrives through the preview callback.
		EventTriggers.startPreview(CameraUtils.BackCamera);
		// The frame size is 320 × 240 × 3 / 2 = 115200 bytes, the length the engine's log line
		// carries.
		shadowOf(CameraUtils.activeCamera()).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
		EventTriggers.stopPreview();
		assertTrue(RemoteNative.getLog().contains("eventTriggersCameraImageReceived(byte[], 115200, 320, 240)"));

		// The engine starts the microphone; the recorder reports a period of sound.
		EventTriggers dlg = (EventTriggers) ShadowDialog.getLatestDialog();
		dlg.startAudioStreaming();
		// The recorder and its position listener are private, so reflection reaches them; the
		// listener's periodic call stands for one filled period of sound.
		AudioRecord recorder = ReflectionHelpers.getField(EventTriggers.m_audioStreamer, "m_recorder");
		AudioRecord.OnRecordPositionUpdateListener listener = ReflectionHelpers.getField(recorder, "mPositionListener");
		listener.onPeriodicNotification(recorder);
		// Stopping streaming after the callback shows that the data was passed on while the
		// recorder ran.
		dlg.stopAudioStreaming();
		assertTrue(RemoteNative.getLog().contains("eventTriggersAudioDataReceived(byte[], 4410)"));
	}
}
