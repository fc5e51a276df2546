/*
 * Calls the static show methods of MyApplication and a hand-built CustomDialog, then inspects the
 * resulting alert dialog or toasts and what reaches the native log. latest() fails unless the
 * newest platform AlertDialog is showing, and message() reads its message view, so HTML input is
 * checked through its rendered plain text. Button clicks are followed by an idle so posted
 * handlers run. Log checks take the log's tail after a recorded length, to isolate what one click
 * caused.
 */
package com.TaltaVel.HeliconRemote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.TaltaVel.HeliconRemote2.tools.BugReportDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The messages the engine asks MyApplication and CustomDialog to show. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest
{
	private static AlertDialog latest()
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static TextView message(AlertDialog dialog)
	{
		return dialog.findViewById(android.R.id.message);
	}

	@Test
	public void showMessageRendersHtmlWithTappableLinks()
	{
		HeliconRemoteActivity activity = TestApp.start();
		// The HTML is rendered: tags become styling, and the anchor becomes a single URLSpan.
		MyApplication.showMessage("Note", "<b>Camera</b> found, see <a href=\"https://remote-vendor.example/help\">help</a>");

		AlertDialog dialog = latest();
		TextView text = message(dialog);
		assertEquals("Camera found, see help", text.getText().toString());
		assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
		URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
		assertEquals(1, links.length);
		// Clicking the span makes the activity start a view intent for its href.
		links[0].onClick(text);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://remote-vendor.example/help", view.getDataString());
		assertEquals("Continue", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The log keeps the raw HTML exactly as passed in.
		assertTrue(RemoteNative.getLog().contains("Showing message: caption = Note, text = <b>Camera</b>"));
	}

	@Test
	public void showErrorMessageButtonOpensBugReport()
	{
		TestApp.start();
		// showErrorMessage takes the text before the caption, the opposite of showMessage's order.
		MyApplication.showErrorMessage("Lost <i>connection</i>", "Error");

		AlertDialog dialog = latest();
		assertEquals("Lost connection", message(dialog).getText().toString());
		assertEquals("Back", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The positive button closes the error dialog and opens a bug report.
		assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		TestApp.idle(100);
		assertFalse(dialog.isShowing());
		Dialog report = ShadowDialog.getLatestDialog();
		assertTrue(report instanceof BugReportDialog);
		assertTrue(report.isShowing());
	}

	@Test
	public void timeoutMessageTellsTheEngineEachChoice()
	{
		TestApp.start();
		// Abort and Report both send true and Continue sends false. Only Report also opens a bug
		// report.
		int[] buttons = { DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE };
		String[] words = { "Abort waiting", "Continue waiting", "Report a bug" };
		String[] calls = { "mainWindowEndOfTimeoutMessage(true)", "mainWindowEndOfTimeoutMessage(false)", "mainWindowEndOfTimeoutMessage(true)" };
		for (int i = 0; i < buttons.length; i++)
		{
			MyApplication.showTimeoutMessage();
			AlertDialog dialog = latest();
			assertEquals("Waiting for the image failed. Please report a bug. Restart the camera if the problem persists.",
					message(dialog).getText().toString());
			assertEquals(words[i], dialog.getButton(buttons[i]).getText().toString());
			// The length is taken before the click, so the substring holds only what this click
			// logged.
			int before = RemoteNative.getLog().length();
			dialog.getButton(buttons[i]).performClick();
			TestApp.idle(100);
			assertFalse(dialog.isShowing());
			String log = RemoteNative.getLog().substring(before);
			// startsWith allows further log lines to follow the engine call.
			assertTrue(log, log.startsWith(calls[i]));
			assertEquals(i == 2, ShadowDialog.getLatestDialog() instanceof BugReportDialog);
		}
	}

	@Test
	public void freeMessageOffersThePurchaseLink()
	{
		HeliconRemoteActivity activity = TestApp.start();
		MyApplication.showFreeMessage("Free version", "Only <b>5</b> shots");

		AlertDialog dialog = latest();
		assertEquals("Only 5 shots", message(dialog).getText().toString());
		assertTrue(message(dialog).getMovementMethod() instanceof LinkMovementMethod);
		assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// Positive opens the purchase page without telling the engine that a purchase was made.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle(100);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://remote-vendor.example/purchase/", view.getDataString());
		assertFalse(RemoteNative.getLog().contains("purchaseMade"));
	}

	@Test
	public void toastIsRepeatedWhileALongTextIsRead()
	{
		TestApp.start();
		ShadowToast.reset();
		MyApplication.showToast("Short");
		TestApp.idle(10000);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Short", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		String text = new String(new char[200]).replace('\0', 'x');	// 200 * 40 + 1500 ms: shown at 0, 2.8, 5.6 and 8.4 s
		MyApplication.showToast(text);
		TestApp.idle(10000);
		// A fifth show would fall at 11.2 s, after the 10 s idle ends.
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void customDialogReportsThePressedButtonAndReleasesEveryId() throws Exception
	{
		TestApp.start();
		CustomDialog custom = new CustomDialog();
		custom.setTextAndTitle("Delete <b>3</b> images?", "Camera");
		custom.addButton("Yes", CustomDialog.dbrPositive, 11);
		custom.addButton("No", CustomDialog.dbrNegative, 12);
		custom.addButton("Later", CustomDialog.dbrNeutral, 13);
		// Role 7 is none of the three dialog roles.
		custom.addButton("Odd", 7, 14);
		custom.show();

		AlertDialog dialog = latest();
		assertEquals("Delete 3 images?", message(dialog).getText().toString());
		assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Back does not dismiss the dialog, so one of its buttons must be pressed.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());

		int before = RemoteNative.getLog().length();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestApp.idle(100);
		assertFalse(dialog.isShowing());
		// Only the pressed id is reported. Then every added id, including the one with the unknown
		// role, is released in the order it was added.
		assertEquals("buttonPressed(12)\nreleaseButtonId(11)\nreleaseButtonId(12)\nreleaseButtonId(13)\nreleaseButtonId(14)\n",
				RemoteNative.getLog().substring(before));
		// The unknown role leaves only a log line, and show() still displayed the dialog.
		assertTrue(RemoteNative.getLog().contains("Trying to create a dialog with unknown button role 7"));
	}
}
