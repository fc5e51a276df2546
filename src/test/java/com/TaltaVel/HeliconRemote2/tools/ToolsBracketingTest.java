/*
 * Robolectric tests of the exposure bracketing dialog opened from the Tools tab, and of the
 * per-frame advanced dialog behind its Manual button. The ToolsTab helpers open the tab, call a
 * dialog's methods by name as the engine would (engineCall), pick spinner positions (select) and
 * cut RemoteNative's log from a saved copy (since, sinceOnce). Spinners are given items before
 * anything is picked, because a pick is reported by item id. The advanced dialog shows as many
 * frame rows as the chosen shot count, and its static bShouldBeShown records whether it is open.
 */
package com.TaltaVel.HeliconRemote2.tools;

import static com.TaltaVel.HeliconRemote2.tools.ToolsTab.engineCall;
import static com.TaltaVel.HeliconRemote2.tools.ToolsTab.openTools;
import static com.TaltaVel.HeliconRemote2.tools.ToolsTab.select;
import static com.TaltaVel.HeliconRemote2.tools.ToolsTab.since;
import static com.TaltaVel.HeliconRemote2.tools.ToolsTab.sinceOnce;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.HeliconRemote2.TestApp;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.AdvancedExposureBracketingControlTypes;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.ExposureBracketingControlTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsBracketingTest
{
	/**
	 * Starts a new app on every call, opens the Tools tab and clicks its bracketing button, then
	 * returns the dialog on top.
	 */
	private static ExposureBracketingDialog openEb()
	{
		View tools = openTools(TestApp.start());
		tools.findViewById(R.id.btn_showEbDialog).performClick();
		TestApp.idle(10);
		return (ExposureBracketingDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void exposureBracketingSpinnersInfoAndTakePicture() throws Exception
	{
		ExposureBracketingDialog dlg = openEb();
		assertTrue(dlg.isShowing());
		// The engine fills the three spinners with its items.
		for (ExposureBracketingControlTypes ct : new ExposureBracketingControlTypes[] {
				ExposureBracketingControlTypes.NumShots, ExposureBracketingControlTypes.Step, ExposureBracketingControlTypes.Mode })
		{
			// Item ids are 10 + ordinal and 20 + ordinal. Picking position 1 sends 20 + ordinal,
			// so the logged 20, 21 and 24 follow from ordinals 0, 1 and 4.
			engineCall(dlg, "addCbItem", ct.ordinal(), "first", 10 + ct.ordinal());
			engineCall(dlg, "addCbItem", ct.ordinal(), "second", 20 + ct.ordinal());
		}
		View root = dlg.getWindow().getDecorView();
		String before = RemoteNative.getLog();
		select(root, R.id.sp_ebNumShots, 1);
		select(root, R.id.sp_ebStep, 1);
		select(root, R.id.sp_ebMode, 1);
		dlg.findViewById(R.id.btn_ebShowInfo).performClick();
		dlg.findViewById(R.id.btn_ebShoot).performClick();
		assertEquals("exposureBracketingSetNumShots(20)\nexposureBracketingSetStep(21)\nexposureBracketingSetMode(24)\n"
			+ "exposureBracketingInfo()\nmainWindowTakePicture()\n", sinceOnce(before));
		assertEquals("second", ((Spinner) dlg.findViewById(R.id.sp_ebMode)).getSelectedItem());
		// The stand-in gives no info text, so no message box opens.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Info and Shoot open no other dialog; the bracketing dialog stays on top.
		assertSame(dlg, ShadowDialog.getLatestDialog());
	}

	/**
	 * Item ids equal shot counts. Choosing 5 shows frame rows up to 5 with row 6 hidden; choosing
	 * 3 on a second open shows rows up to 3 only.
	 */
	@Test
	public void manualButtonOpensTheAdvancedDialogWithARowPerFrame() throws Exception
	{
		ExposureBracketingDialog dlg = openEb();
		int numShots = ExposureBracketingControlTypes.NumShots.ordinal();
		engineCall(dlg, "addCbItem", numShots, "3", 3);
		engineCall(dlg, "addCbItem", numShots, "5", 5);
		View root = dlg.getWindow().getDecorView();
		select(root, R.id.sp_ebNumShots, 1);
		String before = RemoteNative.getLog();
		dlg.findViewById(R.id.btn_ebManual).performClick();
		TestApp.idle(10);
		Dialog advanced = ShadowDialog.getLatestDialog();
		assertTrue(advanced instanceof AdvancedEbDlg);
		assertTrue(advanced.isShowing());
		assertTrue(AdvancedEbDlg.bShouldBeShown);
		// Opening the advanced dialog logs the manual-dialog call, then asks the engine for the
		// shot count.
		assertEquals("exposureBracketingShowManualDlg()\nmanualEBNumShots()\n", since(before));
		assertTrue(advanced.findViewById(R.id.sp_ebAdvSs5).isShown());
		assertFalse(advanced.findViewById(R.id.sp_ebAdvSs6).isShown());
		advanced.findViewById(R.id.btn_ebClose).performClick();
		assertFalse(advanced.isShowing());

		// Reuses the same bracketing dialog with the first item, 3 shots.
		select(root, R.id.sp_ebNumShots, 0);
		dlg.findViewById(R.id.btn_ebManual).performClick();
		TestApp.idle(10);
		advanced = ShadowDialog.getLatestDialog();
		assertTrue(advanced.findViewById(R.id.sp_ebAdvSs3).isShown());
		assertFalse(advanced.findViewById(R.id.sp_ebAdvSs4).isShown());
	}

	/** Opens the advanced dialog through the Manual button, the given number of shots chosen. */
	private static AdvancedEbDlg openAdvanced(int shots) throws Exception
	{
		// Offers "1" and the wanted count, picks the count, opens the advanced dialog, and gives
		// every advanced control type three items with ids 100 to 102.
		ExposureBracketingDialog eb = openEb();
		engineCall(eb, "addCbItem", ExposureBracketingControlTypes.NumShots.ordinal(), "1", 1);
		engineCall(eb, "addCbItem", ExposureBracketingControlTypes.NumShots.ordinal(), "" + shots, shots);
		select(eb.getWindow().getDecorView(), R.id.sp_ebNumShots, 1);
		eb.findViewById(R.id.btn_ebManual).performClick();
		AdvancedEbDlg dlg = (AdvancedEbDlg) ShadowDialog.getLatestDialog();
		for (int ct = 0; ct < AdvancedExposureBracketingControlTypes.values().length; ct++)
			for (int id = 0; id < 3; id++)
				engineCall(dlg, "addCbItem", ct, "value " + id, 100 + id);
		return dlg;
	}

	/**
	 * Frame rows are numbered from 1 in view ids and from 0 in the log, and positions are sent
	 * rather than ids. Ss2 at position 2 logs manualEBSetCurrentSs(1, 2), and Preview3 logs
	 * manualEBPreview(2).
	 */
	@Test
	public void advancedDialogShowsRowsSendsChangesPreviewsAndAccepts() throws Exception
	{
		AdvancedEbDlg dlg = openAdvanced(3);
		assertTrue(dlg.findViewById(R.id.sp_ebAdvSs3).isShown());
		assertFalse(dlg.findViewById(R.id.sp_ebAdvSs4).isShown());
		assertFalse(dlg.findViewById(R.id.btn_ebAdvPreview4).isShown());

		View root = dlg.getWindow().getDecorView();
		String before = RemoteNative.getLog();
		select(root, R.id.sp_ebAdvSs2, 2);
		select(root, R.id.sp_ebAdvIso1, 1);
		select(root, R.id.sp_ebAdvAv3, 2);
		dlg.findViewById(R.id.btn_ebAdvPreview3).performClick();
		String log = sinceOnce(before);
		assertTrue(log, log.contains("manualEBSetCurrentSs(1, 2)\n"));
		assertTrue(log, log.contains("manualEBSetCurrentIso(0, 1)\n"));
		assertTrue(log, log.contains("manualEBSetCurrentAv(2, 2)\n"));
		assertTrue(log, log.endsWith("manualEBPreview(2)\n"));

		// The engine reports a new state: each row shows what the stand-in kept.
		engineCall(dlg, "onStateChanged");
		// Position 2 holds "value 2", the value picked earlier for these rows.
		assertEquals("value 2", ((Spinner) dlg.findViewById(R.id.sp_ebAdvSs2)).getSelectedItem());
		assertEquals("value 2", ((Spinner) dlg.findViewById(R.id.sp_ebAdvAv3)).getSelectedItem());

		// OK closes the dialog, clears bShouldBeShown and logs the accept last.
		dlg.findViewById(R.id.btn_ebOk).performClick();
		assertFalse(dlg.isShowing());
		assertFalse(AdvancedEbDlg.bShouldBeShown);
		assertTrue(since(before), since(before).endsWith("manualEBAccept()\n"));
	}

	/**
	 * Once a value has changed, Back only shows a toast and the dialog stays open. Close rejects
	 * the change and closes it.
	 */
	@Test
	public void modifiedAdvancedDialogOnlyHintsOnBackUntilClosed() throws Exception
	{
		AdvancedEbDlg dlg = openAdvanced(2);
		select(dlg.getWindow().getDecorView(), R.id.sp_ebAdvSs1, 1);
		dlg.onBackPressed();
		assertTrue(dlg.isShowing());
		assertEquals("Please accept or reject the changes", ShadowToast.getTextOfLatestToast());

		String before = RemoteNative.getLog();
		dlg.findViewById(R.id.btn_ebClose).performClick();
		assertFalse(dlg.isShowing());
		assertEquals("manualEBReject()\n", since(before));

		// Unmodified, Back closes the dialog.
		dlg.showDialog(2);
		dlg.onBackPressed();
		assertFalse(dlg.isShowing());
	}
}
