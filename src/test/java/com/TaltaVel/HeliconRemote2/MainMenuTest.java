/*
 * Checks what each item of the main activity's options menu does and how Back behaves, using
 * Robolectric shadows to click menu items, read the newest dialog, and catch started activities
 * and services. Dialog tests go through menuDialog(), which clicks an item and returns the newest
 * dialog, and click(), which presses a button and then idles so its handler runs. Effects are read
 * from the next started intent, the dialog's state, and the text returned by
 * RemoteNative.getLog(). The exit test installs a security manager for the duration of one click
 * so that the process end can be observed.
 */
package com.TaltaVel.HeliconRemote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.TaltaVel.HeliconRemote2.tools.AboutDialog;
import com.TaltaVel.HeliconRemote2.tools.BugReportDialog;
import com.TaltaVel.HeliconRemote2.tools.RegistrationDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

/** The main window's options menu: Feedback, Register, Help, About, Exit, and the Back key. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
	private static String message(Dialog dialog)
	{
		// Reads the platform message view that AlertDialog fills from its message text.
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private static AlertDialog menuDialog(HeliconRemoteActivity activity, int itemId)
	{
		// Fails if the activity did not handle the item. The cast below fails if the newest dialog
		// is not an appcompat AlertDialog.
		assertTrue(shadowOf(activity).clickMenuItem(itemId));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		// Idles so that work the button posts has run before the caller checks the result.
		TestApp.idle(100);
	}

	@Test
	public void feedbackRatesSuggestsAndOpensBugReport()
	{
		HeliconRemoteActivity activity = TestApp.start();
		Application app = RuntimeEnvironment.getApplication();

		AlertDialog feedback = menuDialog(activity, R.id.menu_feedback);
		assertEquals("Please leave your feedback.", message(feedback));
		assertEquals("Rate us", feedback.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Suggest a feature", feedback.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertEquals("Report a bug", feedback.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		click(feedback, DialogInterface.BUTTON_POSITIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// Rate first tries a market: view intent for the app's own package.
		assertEquals("market://details?id=com.TaltaVel.HeliconRemote2", market.getDataString());

		// No store handles market: links, only a browser handles https: the web link is opened instead.
		shadowOf(app).checkActivities(true);
		// This component answers only https view intents, so with activity checks on, the market:
		// intent finds no handler while the web intent does.
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		click(menuDialog(activity, R.id.menu_feedback), DialogInterface.BUTTON_POSITIVE);
		assertEquals("https://play.google.com/store/apps/details?id=com.TaltaVel.HeliconRemote2",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(RemoteNative.getLog().contains("Rate us: failed to launch Google Play application"));
		// Turns resolution checks off again, so later starts in this test are recorded without
		// needing a handler.
		shadowOf(app).checkActivities(false);

		click(menuDialog(activity, R.id.menu_feedback), DialogInterface.BUTTON_NEUTRAL);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// Suggest wraps a plain-text send intent in a chooser with its own title.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Compose e-mail with:", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertEquals("support@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		click(menuDialog(activity, R.id.menu_feedback), DialogInterface.BUTTON_NEGATIVE);
		Dialog bugReport = ShadowDialog.getLatestDialog();
		// Report a bug shows a BugReportDialog.
		assertTrue(bugReport instanceof BugReportDialog);
		assertTrue(bugReport.isShowing());
	}

	@Test
	public void registerSendsTheKeyAndStaysOpenWhenRefused()
	{
		HeliconRemoteActivity activity = TestApp.start();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_register));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof RegistrationDialog);
		assertTrue(dialog.isShowing());
		// Opening the dialog asks the engine for the registration state.
		assertTrue(RemoteNative.getLog().contains("isRegistered()"));

		EditText key = dialog.findViewById(R.id.et_password);
		Button register = dialog.findViewById(R.id.btn_register);
		key.append("Ab3");
		assertFalse(register.isEnabled());
		key.append("9");
		// A three-character key keeps Register disabled, and the fourth character enables it.
		assertTrue(register.isEnabled());
		register.performClick();
		TestApp.idle(100);
		assertTrue(RemoteNative.getLog().contains("registerOnline(\"Ab39\")"));
		// The dialog is still showing after registerOnline, which is how this test checks that a
		// refused key leaves the dialog open.
		assertTrue(dialog.isShowing());

		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void registerKeepsOnlyLettersAndDigitsAndNeedsNetwork()
	{
		HeliconRemoteActivity activity = TestApp.start();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_register));
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText key = dialog.findViewById(R.id.et_password);
		key.append("ab-12");
		key.append("a b");
		// Input containing a hyphen or a space is rejected whole, not stripped, so both appends
		// leave the field empty.
		assertEquals("", key.getText().toString());
		key.append("ab12");
		assertEquals("ab12", key.getText().toString());

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Register shows an error dialog and never calls the engine.
		shadowOf(cm).setActiveNetworkInfo(null);
		dialog.findViewById(R.id.btn_register).performClick();
		TestApp.idle(100);
		assertEquals("An internet connection is required.", message(ShadowDialog.getLatestDialog()));
		assertFalse(RemoteNative.getLog().contains("registerOnline("));
		assertTrue(dialog.isShowing());
	}

	@Test
	public void helpOpensTheHelpPage()
	{
		HeliconRemoteActivity activity = TestApp.start();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_help));
		// Help starts a view intent for the help page instead of showing a dialog.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://remote-vendor.example/help/", intent.getDataString());
	}

	@Test
	public void aboutShowsVersionAndRegistrationState()
	{
		HeliconRemoteActivity activity = TestApp.start();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_about));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AboutDialog);
		assertTrue(dialog.isShowing());
		// The label shows the version name followed by the version code in parentheses.
		assertEquals("Version: 1.0 (1)", ((TextView) dialog.findViewById(R.id.lbl_about_version)).getText().toString());
		assertEquals("Unregistered", ((TextView) dialog.findViewById(R.id.lbl_about_registered_to)).getText().toString());
		assertTrue(RemoteNative.getLog().contains("isRegistered()"));
	}

	@Test
	public void backLeavesFullScreenThenPromptsToExit()
	{
		HeliconRemoteActivity activity = TestApp.start();
		// The activity starts in full screen so that the first Back has something to undo.
		activity.setFullScreen(true);
		Dialog before = ShadowDialog.getLatestDialog();
		activity.onBackPressed();
		assertFalse(activity.isFullScreen());
		// The same latest dialog shows that the first Back opened no prompt.
		assertSame(before, ShadowDialog.getLatestDialog());

		activity.onBackPressed();
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Do you want to exit the program or minimize it?", message(prompt));
		assertEquals("Exit", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Minimize", prompt.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertEquals("Cancel", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		click(prompt, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(prompt.isShowing());
		assertFalse(activity.isFinishing());

		// From the Exit menu item, even after Back's prompt was cancelled, Minimize only closes the prompt.
		AlertDialog fromMenu = menuDialog(activity, R.id.menu_exit);
		click(fromMenu, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(fromMenu.isShowing());
		assertFalse(activity.isFinishing());

		// This time Minimize on Back's prompt finishes the activity, unlike the same button from
		// the menu, and the engine gets no graceful shutdown.
		activity.onBackPressed();
		click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(activity.isFinishing());	// the default Back handling
		assertFalse(RemoteNative.getLog().contains("deinitGraceful()"));
	}

	@Test
	public void exitShutsDownGracefullyAndEndsTheProcess()
	{
		HeliconRemoteActivity activity = TestApp.start();
		Application app = RuntimeEnvironment.getApplication();
		// Starts the service the activity requested during startup, so Exit has a running
		// CoreService to stop.
		ServiceController<CoreService> service = Robolectric.buildService(CoreService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		assertTrue(CoreService.isStarted());

		AlertDialog prompt = menuDialog(activity, R.id.menu_exit);
		assertEquals("Do you want to exit the program or minimize it?", message(prompt));
		// An array holder lets the anonymous manager record the status.
		final Integer[] exitStatus = { null };
		// Every check passes except exit, which records the status and throws. The throw unwinds
		// out of the click instead of ending the test JVM.
		System.setSecurityManager(new SecurityManager()
		{
			// The empty override lets every other permission check pass while this manager is
			// installed.
			@Override public void checkPermission(Permission perm)
			{
			}

			@Override public void checkExit(int status)
			{
				exitStatus[0] = status;
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		try
		{
			click(prompt, DialogInterface.BUTTON_POSITIVE);
			// Reached only if the Exit click returned normally, meaning no exit was attempted.
			fail("the process was not ended");
		}
		catch (SecurityException e)
		{
			assertEquals(Integer.valueOf(0), exitStatus[0]);
		}
		finally
		{
			// Removes the manager even when an assertion fails, so later tests run without it.
			System.setSecurityManager(null);
		}
		assertTrue(activity.isFinishing());
		String log = RemoteNative.getLog();
		int deinit = log.indexOf("deinitGraceful()");
		assertTrue(deinit >= 0);
		// The graceful deinit must be logged before the service-stop line, and the service must
		// have stopped itself.
		assertTrue(log.indexOf("Stopping CoreService...") > deinit);
		assertFalse(CoreService.isStarted());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}
}
