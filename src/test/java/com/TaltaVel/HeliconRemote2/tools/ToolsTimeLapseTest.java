/*
 * Checks the time-lapse dialog opened from the Tools tab: its delay, interval and shot-count
 * fields, its switches and buttons, the shooting page, refilling from the engine, and hiding
 * during a preview. Engine calls are made through engineCall, and each sent call is read back from
 * RemoteNative's log, starting from a snapshot taken before the step. The resume helper pauses and
 * resumes the main activity so the test can see what the dialog does when the main window comes
 * back.
 */
package com.TaltaVel.HeliconRemote2.tools;

import static com.TaltaVel.HeliconRemote2.tools.ToolsTab.engineCall;
import static com.TaltaVel.HeliconRemote2.tools.ToolsTab.openTools;
import static com.TaltaVel.HeliconRemote2.tools.ToolsTab.since;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.TaltaVel.HeliconRemote2.HeliconRemoteActivity;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.HeliconRemote2.TestApp;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.TimeLapseControlTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ToolsTimeLapseTest
{
	/** The main window goes to the background and comes back. */
	private static void resume(HeliconRemoteActivity activity)
	{
		// Pause before resume follows the order of a real trip to the background; idling
		// afterwards lets any work posted on resume run.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
		TestApp.idle(10);
	}

	@Test
	public void timeLapseSendsFieldsSwitchesAndButtons()
	{
		HeliconRemoteActivity activity = TestApp.start();
		View tools = openTools(activity);
		// The dialog is created from a posted step, so the looper is idled before the latest
		// dialog is read.
		tools.findViewById(R.id.btn_showTimeLapseMenu).performClick();
		TestApp.idle(10);
		Dialog dlg = ShadowDialog.getLatestDialog();
		assertTrue(dlg instanceof TimeLapseDialog);
		assertTrue(dlg.isShowing());
		assertTrue(RemoteNative.getLog().contains("timeLapseWindowOpened()"));

		// "x" in the interval logs an error and the parse message and sends nothing; the empty
		// shot count sends nothing either.
		String before = RemoteNative.getLog();
		((EditText) dlg.findViewById(R.id.et_timeLapseDelay)).setText("5");
		((EditText) dlg.findViewById(R.id.et_timeLapseInterval)).setText("12");
		((EditText) dlg.findViewById(R.id.et_timeLapseNumShots)).setText("30");
		((EditText) dlg.findViewById(R.id.et_timeLapseInterval)).setText("x");
		((EditText) dlg.findViewById(R.id.et_timeLapseNumShots)).setText("");
		dlg.findViewById(R.id.cb_enableEB).performClick();
		dlg.findViewById(R.id.cb_enableFB).performClick();
		dlg.findViewById(R.id.btn_timeLapseStartShooting).performClick();
		// The Exit button and Back each send timeLapseClose(), which is why that line appears
		// twice.
		dlg.findViewById(R.id.btn_timeLapseExit).performClick();
		dlg.onBackPressed();
		assertEquals("timeLapseSetDelay(5)\ntimeLapseSetInterval(12)\ntimeLapseSetNumShots(30)\n"
			+ "Invalid interval value text: x\nFor input string: \"x\"\n"
			+ "timeLapseEnableEB(true)\ntimeLapseEnableFB(true)\ntimeLapseStartShooting()\n"
			+ "timeLapseClose()\ntimeLapseClose()\n", since(before));
	}

	@Test
	public void timeLapseShootingPageStopsAndIgnoresBack() throws Exception
	{
		View tools = openTools(TestApp.start());
		tools.findViewById(R.id.btn_showTimeLapseMenu).performClick();
		TimeLapseDialog dlg = (TimeLapseDialog) ShadowDialog.getLatestDialog();
		String before = RemoteNative.getLog();
		// switchView(true) shows the shooting page: the shot counter appears and the Exit button
		// is no longer in the view tree, so findViewById returns null.
		engineCall(dlg, "switchView", true);
		engineCall(dlg, "updateNumShots", "3 / 30");
		assertTrue(dlg.findViewById(R.id.lbl_timeLapseNumberOfShots).isShown());
		assertEquals(null, dlg.findViewById(R.id.btn_timeLapseExit));
		// Back on the shooting page sends nothing; the only line logged is from Stop.
		dlg.onBackPressed();
		dlg.findViewById(R.id.btn_timeLapseStopShooting).performClick();
		assertEquals("timeLapseStopShooting()\n", since(before));
		// The counter shows the engine's text exactly as passed.
		assertEquals("3 / 30", ((TextView) dlg.findViewById(R.id.lbl_timeLapseNumberOfShots)).getText().toString());
	}

	@Test
	public void timeLapseFieldsAreRefilledFromTheEngine() throws Exception
	{
		View tools = openTools(TestApp.start());
		tools.findViewById(R.id.btn_showTimeLapseMenu).performClick();
		TimeLapseDialog dlg = (TimeLapseDialog) ShadowDialog.getLatestDialog();
		EditText delay = dlg.findViewById(R.id.et_timeLapseDelay);
		EditText interval = dlg.findViewById(R.id.et_timeLapseInterval);
		EditText numShots = dlg.findViewById(R.id.et_timeLapseNumShots);
		delay.setText("4");
		interval.setText("9");
		numShots.setText("25");
		// Clearing the fields sends nothing, so the last sent values stay 4, 9 and 25.
		delay.setText("");
		interval.setText("");
		numShots.setText("");

		// On this report the dialog reads delay, interval and shot count back from the engine,
		// refilling the cleared fields, and sets the EB box to checked and disabled.
		engineCall(dlg, "controlStateChanged", TimeLapseControlTypes.SwitchEB.ordinal(), false, true);
		assertEquals("4", delay.getText().toString());
		assertEquals("9", interval.getText().toString());
		assertEquals("25", numShots.getText().toString());
		CheckBox eb = dlg.findViewById(R.id.cb_enableEB);
		assertTrue(eb.isChecked());
		assertFalse(eb.isEnabled());
		String log = RemoteNative.getLog();
		assertTrue(log.contains("timeLapseDelay()") && log.contains("timeLapseNumShots()") && log.contains("timeLapseInterval()"));
	}

	@Test
	public void timeLapsePreviewHidesTheDialogAndRestoreReopensIt() throws Exception
	{
		HeliconRemoteActivity activity = TestApp.start();
		View tools = openTools(activity);
		tools.findViewById(R.id.btn_showTimeLapseMenu).performClick();
		TimeLapseDialog dlg = (TimeLapseDialog) ShadowDialog.getLatestDialog();
		// Preview goes to the main window's preview call, not to a time-lapse call.
		dlg.findViewById(R.id.btn_timeLapsePreview).performClick();
		assertTrue(RemoteNative.getLog().contains("mainWindowTakePreview()"));

		// While a preview runs the dialog is hidden and the activity is full screen;
		// previewFinished reverses both.
		engineCall(dlg, "previewStarted");
		assertFalse(dlg.isShowing());
		assertTrue(activity.isFullScreen());
		engineCall(dlg, "previewFinished");
		assertTrue(dlg.isShowing());
		assertFalse(activity.isFullScreen());

		// Hidden by a preview, the dialog comes back when the main window resumes.
		engineCall(dlg, "previewStarted");
		assertFalse(dlg.isShowing());
		// A dialog hidden by a preview is shown again on resume.
		resume(activity);
		assertTrue(dlg.isShowing());

		// After an explicit close, resuming the activity does not bring the dialog back.
		dlg.close();
		resume(activity);
		assertFalse(dlg.isShowing());
	}
}
