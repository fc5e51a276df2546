/*
 * Robolectric tests that drive the network camera list window and the camera-profile window
 * through clicks, long presses and popup menus. Each test checks two things: the calls recorded in
 * RemoteNative's log and the rows the windows show. openList starts the app once per test
 * instance, keeps it in m_activity and clicks the find-cameras button; the other helpers all work
 * on the dialog it returns. RemoteNative keeps both lists between windows, so several tests close
 * a window with Back and reopen it to check that the rows come back. closeDialogs runs after every
 * test so that no window opened in one test is still showing in the next.
 */
package com.TaltaVel.HeliconRemote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;

/**
 * Network cameras and Nikon profiles, reached from the Tools tab: what the windows show and what
 * reaches the native stand-in, which keeps both lists and shows them back through the windows.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCamerasTest
{
	/**
	 * Null until the first openList of a test, which starts the app and selects the page. Later
	 * calls only reopen the list. JUnit makes a new instance for each test, so every test starts
	 * the app afresh.
	 */
	private HeliconRemoteActivity m_activity;

	/**
	 * Walks a copy of the shown-dialog list, so dismissing a dialog does not act on the list being
	 * iterated.
	 */
	@After
	public void closeDialogs()
	{
		// NikonProfilesDialog keeps a static "shown" flag, which only its dismiss clears.
		for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs()))
			d.dismiss();
	}

	/**
	 * Steps the type spinner through all four positions. Position 0 gives port 0, positions 1 and
	 * 2 fill fixed ports and keep the field disabled, and position 3 fills 4316 and enables the
	 * field. The camera is then saved at position 2, so the logged add carries port 15740 and type
	 * 2.
	 */
	@Test
	public void addReportsCameraWithPortOfItsTypeAndReopenedListShowsIt()
	{
		Dialog list = openList();
		// A fresh app starts with an empty camera table.
		assertEquals(0, table(list).getChildCount());
		list.findViewById(R.id.btn_addNetworkCamera).performClick();
		Dialog edit = ShadowDialog.getLatestDialog();
		assertTrue(edit.isShowing());
		EditText port = edit.findViewById(R.id.et_networkCameraPort);
		Spinner type = edit.findViewById(R.id.sp_networkCamType);
		// Idling lets the spinner's selection callback run and fill the port field; without it the
		// asserts would read the text from before.
		TestApp.idle(100);
		assertEquals("Auto", type.getSelectedItem());
		assertEquals("0", port.getText().toString());
		assertFalse(port.isEnabled());
		// ports[i] is the port expected at spinner position i + 1.
		String[] ports = { "49152", "15740" };
		for (int i = 0; i < ports.length; i++)
		{
			type.setSelection(i + 1);
			TestApp.idle(100);
			assertEquals(ports[i], port.getText().toString());
			assertFalse(port.isEnabled());
		}
		// The remote-server type offers its default port, and the port can be changed.
		type.setSelection(3);
		TestApp.idle(100);
		assertEquals("4316", port.getText().toString());
		assertTrue(port.isEnabled());
		// Back to position 2, so the saved camera takes that type's fixed port, 15740.
		type.setSelection(2);
		TestApp.idle(100);
		((EditText) edit.findViewById(R.id.et_networkCamName)).setText("D850");
		((EditText) edit.findViewById(R.id.et_networkCamAddress)).setText("127.0.0.1");
		edit.findViewById(R.id.btn_networkCamEditOk).performClick();
		assertFalse(edit.isShowing());
		assertTrue(RemoteNative.getLog().contains("networkCameraAdded(\"D850\", \"127.0.0.1\", 15740, 2)"));
		// A row's label joins name and address with a newline.
		assertEquals("D850\n127.0.0.1", label(list, 0));

		// Back closes the window and logs networkCamerasWindowClosed. The reopened list is a new
		// Dialog whose row is rebuilt from what RemoteNative kept.
		list.onBackPressed();
		assertTrue(RemoteNative.getLog().endsWith("networkCamerasWindowClosed()\n"));
		Dialog reopened = openList();
		assertNotSame(list, reopened);
		assertTrue(RemoteNative.getLog().endsWith("networkCamerasWindowBeginShow(NetworkCameraSelectionDialog, Class)\n"));
		assertEquals(1, table(reopened).getChildCount());
		assertEquals("D850\n127.0.0.1", label(reopened, 0));
	}

	/**
	 * Adds cameras at type positions 0 and 1, then edits the second through its popup menu. The
	 * edit dialog opens filled from that camera, including the 49152 port of type 1. OK then sends
	 * the row's list index with the changed name.
	 */
	@Test
	public void editFillsDialogFromRowAndPassesListIndex()
	{
		Dialog list = openList();
		addCamera(list, "A", "127.0.0.2", 0);
		addCamera(list, "B", "127.0.0.3", 1);
		// Long-pressing row 1 opens its popup menu, with Edit first and Delete second.
		PopupMenu popup = longPress(table(list).getChildAt(1));
		assertEquals("Edit", popup.getMenu().getItem(0).getTitle().toString());
		assertEquals("Delete", popup.getMenu().getItem(1).getTitle().toString());
		popup.getMenu().performIdentifierAction(R.id.menu_network_camera_edit, 0);
		Dialog edit = ShadowDialog.getLatestDialog();
		assertTrue(edit.isShowing());
		EditText name = edit.findViewById(R.id.et_networkCamName);
		// Idling lets the edit dialog fill its fields and spinner before they are read.
		TestApp.idle(100);
		assertEquals("B", name.getText().toString());
		assertEquals("127.0.0.3", ((EditText) edit.findViewById(R.id.et_networkCamAddress)).getText().toString());
		assertEquals("49152", ((EditText) edit.findViewById(R.id.et_networkCameraPort)).getText().toString());
		assertEquals("Canon", ((Spinner) edit.findViewById(R.id.sp_networkCamType)).getSelectedItem());
		name.setText("B2");
		edit.findViewById(R.id.btn_networkCamEditOk).performClick();
		// The second camera: index 1, while the stand-in's id for it is 2.
		assertTrue(RemoteNative.getLog().contains("networkCameraEdited(1, \"B2\", \"127.0.0.3\", 49152, 1)"));
		// Row 0 is untouched and row 1 is relabelled in place.
		assertEquals("A\n127.0.0.2", label(list, 0));
		assertEquals("B2\n127.0.0.3", label(list, 1));

		list.onBackPressed();
		// The edited name also survives closing and reopening the list.
		assertEquals("B2\n127.0.0.3", label(openList(), 1));
	}

	/**
	 * Both deletes log networkCameraRemoved(0), because the argument is the row's position at the
	 * time of the click. After the first removal the second camera moves up to row 0.
	 */
	@Test
	public void deleteAsksEngineByListIndexAndRowGoesWhenRemoved()
	{
		Dialog list = openList();
		addCamera(list, "A", "127.0.0.2", 0);
		addCamera(list, "B", "127.0.0.3", 0);
		menu(list, 0, R.id.menu_network_camera_delete);
		assertTrue(RemoteNative.getLog().endsWith("networkCameraRemoved(0)\n"));
		// The row leaves the table as soon as the removal is logged, with no reopen needed.
		assertEquals(1, table(list).getChildCount());
		assertEquals("B\n127.0.0.3", label(list, 0));
		// B is now first: index 0, id 2.
		menu(list, 0, R.id.menu_network_camera_delete);
		assertTrue(RemoteNative.getLog().endsWith("networkCameraRemoved(0)\n"));
		assertEquals(0, table(list).getChildCount());
	}

	/**
	 * Checking the second row's box logs that camera's id, 2, not its row index, 1. After
	 * reopening, only that row's box is checked.
	 */
	@Test
	public void persistenceBoxReportsItsCamera()
	{
		Dialog list = openList();
		addCamera(list, "A", "127.0.0.2", 0);
		addCamera(list, "B", "127.0.0.3", 0);
		CheckBox box = table(list).getChildAt(1).findViewById(R.id.networkCamerasList_cb_persistent);
		assertFalse(box.isChecked());
		// performClick toggles the box and fires its change listener.
		box.performClick();
		assertTrue(RemoteNative.getLog().endsWith("networkCamerasPersistencyChanged(2)\n"));

		list.onBackPressed();
		TableLayout rows = table(openList());
		assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.networkCamerasList_cb_persistent)).isChecked());
		assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.networkCamerasList_cb_persistent)).isChecked());
	}

	/**
	 * Clicking Manage twice leaves the same dialog on top and logs a single BeginShow. Once Back
	 * has closed it, the next click builds a new dialog and logs a second BeginShow.
	 */
	@Test
	public void manageNikonProfilesOpensOneWindowAtATime()
	{
		Dialog list = openList();
		View manage = list.findViewById(R.id.btn_manageNikonProfiles);
		manage.performClick();
		Dialog profiles = ShadowDialog.getLatestDialog();
		assertTrue(profiles.isShowing());
		manage.performClick();
		assertSame(profiles, ShadowDialog.getLatestDialog());
		// count tallies every exact occurrence in the whole log, so a second BeginShow anywhere
		// would fail here.
		assertEquals(1, count(RemoteNative.getLog(), "nikonProfilesWindowBeginShow(NikonProfilesDialog)"));

		profiles.onBackPressed();
		assertTrue(RemoteNative.getLog().endsWith("nikonProfilesWindowClosed()\n"));
		manage.performClick();
		assertNotSame(profiles, ShadowDialog.getLatestDialog());
		assertEquals(2, count(RemoteNative.getLog(), "nikonProfilesWindowBeginShow(NikonProfilesDialog)"));
	}

	/**
	 * Typed "ABCD EFGH1" reaches the engine as "ABCD EFGH": the digit is dropped while the letters
	 * and the space stay. The profile row shows that text and is still there after reopening.
	 */
	@Test
	public void addNikonProfileByGuidKeepsOnlyLettersAndReopenedWindowShowsIt()
	{
		Dialog profiles = openProfiles();
		addProfile(profiles, "ABCD EFGH1");
		assertTrue(RemoteNative.getLog().contains("nikonProfilesAddProfile(\"ABCD EFGH\")"));
		assertEquals("ABCD EFGH", profileText(profiles, 0, R.id.nikonProfilesList_profileGUID));

		profiles.onBackPressed();
		Dialog reopened = openProfiles();
		assertEquals(1, profileTable(reopened).getChildCount());
		assertEquals("ABCD EFGH", profileText(reopened, 0, R.id.nikonProfilesList_profileGUID));
	}

	/**
	 * The password dialog closes on its button and the typed text goes out in the request. The
	 * profile table stays empty afterwards.
	 */
	@Test
	public void fetchWithPasswordOnlyReachesEngine()
	{
		Dialog profiles = openProfiles();
		profiles.findViewById(R.id.btn_fetchNikonProfiles).performClick();
		Dialog password = ShadowDialog.getLatestDialog();
		((EditText) password.findViewById(R.id.et_nikonProfilesPassword)).setText("secret");
		password.findViewById(R.id.btn_nikonprofilesEnterPassword).performClick();
		assertFalse(password.isShowing());
		assertTrue(RemoteNative.getLog().endsWith("nikonProfilesRequest(\"secret\")\n"));
		assertEquals(0, profileTable(profiles).getChildCount());
	}

	/**
	 * Profile calls take ids, not row positions. Setting row 1 active logs id 2 and marks that row
	 * " (active)". Deleting row 0 then logs id 1, which differs from camera removal, where the row
	 * index is sent.
	 */
	@Test
	public void longPressSetsActiveAndDeletesProfile()
	{
		Dialog profiles = openProfiles();
		addProfile(profiles, "AAAA");
		addProfile(profiles, "BBBB");
		PopupMenu popup = longPress(profileTable(profiles).getChildAt(1));
		assertEquals("Set active", popup.getMenu().getItem(0).getTitle().toString());
		assertEquals("Delete", popup.getMenu().getItem(1).getTitle().toString());
		popup.getMenu().performIdentifierAction(R.id.menu_nikon_profile_set_active, 0);
		assertTrue(RemoteNative.getLog().endsWith("nikonProfilesSetCurrentProfile(2)\n"));
		assertEquals("AAAA", profileText(profiles, 0, R.id.nikonProfilesList_profileName));
		assertEquals("BBBB (active)", profileText(profiles, 1, R.id.nikonProfilesList_profileName));

		// Deletes the first profile, which is not the active one.
		longPress(profileTable(profiles).getChildAt(0)).getMenu().performIdentifierAction(R.id.menu_nikon_profile_delete, 0);
		assertTrue(RemoteNative.getLog().endsWith("nikonProfilesRemoveProfileWithId(1)\n"));
		assertEquals(1, profileTable(profiles).getChildCount());

		profiles.onBackPressed();
		Dialog reopened = openProfiles();
		assertEquals(1, profileTable(reopened).getChildCount());
		// After reopening, the one remaining profile still carries its active mark.
		assertEquals("BBBB (active)", profileText(reopened, 0, R.id.nikonProfilesList_profileName));
	}

	@Test
	public void helpOpensWifiHelpPage()
	{
		openProfiles().findViewById(R.id.btn_nikonProfilesHelp).performClick();
		// The help link's intent is read from the main activity's shadow, where the click recorded
		// it.
		Intent intent = shadowOf(m_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://remote-vendor.example/help/wifi/#NikonWT", intent.getDataString());
	}

	/** Starts the app once, selects the Tools tab and clicks its network cameras button. */
	private Dialog openList()
	{
		// The app starts and the page is chosen only once per test; later calls just click the
		// button again.
		if (m_activity == null)
		{
			m_activity = TestApp.start();
			((ViewPager) m_activity.findViewById(R.id.leftPanel)).setCurrentItem(3);
			TestApp.idle(100);
		}
		m_activity.findViewById(R.id.btn_findNetworkCamera).performClick();
		TestApp.idle(100);
		// The latest shown dialog is the list; the assert fails if the click opened nothing.
		Dialog list = ShadowDialog.getLatestDialog();
		assertTrue(list.isShowing());
		return list;
	}

	/**
	 * Goes through a freshly opened list window, so each call also opens one more list dialog.
	 */
	private Dialog openProfiles()
	{
		Dialog list = openList();
		list.findViewById(R.id.btn_manageNikonProfiles).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * typePosition is a spinner position. Idling before OK lets the selection listener fill the
	 * port, so the saved camera carries its type's port.
	 */
	private static void addCamera(Dialog list, String name, String address, int typePosition)
	{
		list.findViewById(R.id.btn_addNetworkCamera).performClick();
		Dialog edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.et_networkCamName)).setText(name);
		((EditText) edit.findViewById(R.id.et_networkCamAddress)).setText(address);
		((Spinner) edit.findViewById(R.id.sp_networkCamType)).setSelection(typePosition);
		TestApp.idle(100);
		edit.findViewById(R.id.btn_networkCamEditOk).performClick();
	}

	/**
	 * Types into the GUID dialog and submits it; the helper fails unless the dialog closes on OK.
	 */
	private static void addProfile(Dialog profiles, String typed)
	{
		profiles.findViewById(R.id.btn_addNikonProfile).performClick();
		Dialog guid = ShadowDialog.getLatestDialog();
		((EditText) guid.findViewById(R.id.et_nikonProfilesGuid)).setText(typed);
		guid.findViewById(R.id.btn_nikonprofilesEnterGuid).performClick();
		assertFalse(guid.isShowing());
	}

	/** Long-presses the row and clicks an item of the menu it opens. */
	private static void menu(Dialog list, int row, int itemId)
	{
		longPress(table(list).getChildAt(row)).getMenu().performIdentifierAction(itemId, 0);
	}

	/**
	 * Fails the test if no listener handled the long click, then returns the popup menu the row's
	 * listener opened last.
	 */
	private static PopupMenu longPress(View row)
	{
		assertTrue(row.performLongClick());
		return ShadowPopupMenu.getLatestPopupMenu();
	}

	private static TableLayout table(Dialog list)
	{
		return list.findViewById(R.id.networkCamerasList_table);
	}

	private static String label(Dialog list, int row)
	{
		return ((TextView) table(list).getChildAt(row).findViewById(R.id.networkCamerasList_lbl_name_address)).getText().toString();
	}

	private static TableLayout profileTable(Dialog profiles)
	{
		return profiles.findViewById(R.id.nikonProfiles_table);
	}

	private static String profileText(Dialog profiles, int row, int id)
	{
		return ((TextView) profileTable(profiles).getChildAt(row).findViewById(id)).getText().toString();
	}

	/**
	 * Splitting on the quoted text with limit -1 keeps trailing empty pieces, so pieces minus one
	 * is the number of occurrences: "aXbX" split on "X" gives a, b and an empty piece, which
	 * counts 2. Quoting makes the parentheses in call text match literally.
	 */
	private static int count(String text, String part)
	{
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}
