/*
 * Robolectric tests that open the settings activity from the main menu and drive its page list,
 * checking which RemoteNative calls each action logs and in what order. openSettings builds
 * PreferencesActivity from the intent the menu click started, then looks up the page list and the
 * frame. The frame holds one child per page in row order, and only the chosen child is visible.
 * mark and logSinceMark cut the shared log so an assertion sees only the calls made after a point.
 * page reads the activity's private page objects by reflection, so a test can fill their spinners
 * before picking an item.
 */
package com.TaltaVel.HeliconRemote2.PreferencesWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.TaltaVel.HeliconRemote2.HeliconRemoteActivity;
import com.TaltaVel.HeliconRemote2.PreferencesActivity;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.HeliconRemote2.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/**
 * The settings screen opened from the main window's menu: its page list, the seven pages and what
 * each sends to the engine. The engine's own calls into a page (filling its lists) are made here as
 * the engine would make them, since the native stand-in invents no camera data.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest
{
	// Row order of the page list; the pages sit in the frame in the same order
	private static final String[] ROWS = { "Interface", "Controls", "Shooting", "Image saving", "Nikon", "Canon", "Sony" };
	/**
	 * Each page's name as it appears in its log prefix and its AddObject argument, at the same
	 * index as ROWS.
	 */
	private static final String[] PAGES = { "General", "UserDefines", "Shoot", "ImageSaving", "Nikon", "Canon", "Sony" };
	/**
	 * The call each page logs right after AddObject when shown; the last two pages log BeginShow
	 * where the others log FillUI.
	 */
	private static final String[] FILL = { "FillUI", "FillUI", "FillUI", "FillUI", "FillUI", "BeginShow", "BeginShow" };

	/**
	 * Kept because the folder picker is started, and answered, through the main activity.
	 */
	private HeliconRemoteActivity m_main;
	private PreferencesActivity m_prefs;
	private ListView m_list;
	private ViewGroup m_frame;
	/**
	 * Length of the log at the last mark(); logSinceMark returns everything after it.
	 */
	private int m_logMark;

	private void openSettings()
	{
		m_main = TestApp.start();
		shadowOf(m_main).clickMenuItem(R.id.menu_settings);
		Intent intent = shadowOf(m_main).getNextStartedActivity();
		assertEquals(PreferencesActivity.class.getName(), intent.getComponent().getClassName());
		// Marked before the activity is built, so the first page's AddObject and FillUI fall after
		// the mark.
		mark();
		m_prefs = Robolectric.buildActivity(PreferencesActivity.class, intent).setup().get();
		// Idling lets the messages the new activity posted run before its views are looked up.
		TestApp.idle(300);
		m_list = m_prefs.findViewById(R.id.tabType);
		m_frame = m_prefs.findViewById(R.id.prefFrame);
	}

	private void mark()
	{
		m_logMark = RemoteNative.getLog().length();
	}

	private String logSinceMark()
	{
		return RemoteNative.getLog().substring(m_logMark);
	}

	private void tapRow(int row)
	{
		// The shadow's performItemClick runs the list's item-click listener; the idle lets any
		// work it posted finish.
		shadowOf(m_list).performItemClick(row);
		TestApp.idle(100);
	}

	/**
	 * Builds a page's log prefix, for example prefGeneral for row 0 and prefShoot for row 2.
	 */
	private static String pref(int row)
	{
		return "pref" + (row == 2 ? "Shoot" : PAGES[row]);
	}

	/**
	 * The cast is unchecked: T is whatever type the caller assigns to. A wrong field name throws
	 * NoSuchFieldException and fails the test.
	 */
	@SuppressWarnings("unchecked")
	private <T> T page(String field) throws Exception
	{
		Field f = PreferencesActivity.class.getDeclaredField(field);
		f.setAccessible(true);
		return (T) f.get(m_prefs);
	}

	/**
	 * Frame children are pages in row order, so row picks the page to search.
	 */
	private <T extends View> T view(int row, int id)
	{
		return m_frame.getChildAt(row).findViewById(id);
	}

	private void type(int row, int id, String text)
	{
		((EditText) view(row, id)).setText(text);
	}

	/** Picks the second item of a page's spinner as the user does, then checks the engine got it. */
	private void pickSecond(int row, int spinnerId, String expected)
	{
		// The first idle runs pending spinner setup before the mark so it stays out of the checked
		// log; the second lets the selection listener report. The log is the assertion message.
		Spinner spinner = view(row, spinnerId);
		TestApp.idle(100);
		mark();
		spinner.setSelection(1);
		TestApp.idle(100);
		assertTrue(logSinceMark(), logSinceMark().contains(expected + "\n"));
	}

	/**
	 * Background of the selected list row; unselected rows are black.
	 */
	private int highlight()
	{
		return ContextCompat.getColor(m_prefs, R.color.helicon_remote_background);
	}

	private int rowColor(int row)
	{
		// Assumes the row background is a ColorDrawable; any other drawable throws
		// ClassCastException.
		return ((ColorDrawable) m_list.getChildAt(row).getBackground()).getColor();
	}

	/**
	 * The page list shows the seven rows in ROWS order with the first highlighted. The first page
	 * is on display and the rest are invisible, and its AddObject is logged right before its
	 * FillUI.
	 */
	@Test
	public void settingsOpenFromMainMenuOnTheFirstPage()
	{
		openSettings();

		assertEquals(ROWS.length, m_list.getChildCount());
		for (int i = 0; i < ROWS.length; i++)
			assertEquals(ROWS[i], ((TextView) m_list.getChildAt(i).findViewById(R.id.adapterText)).getText().toString());
		assertEquals(highlight(), rowColor(0));
		assertTrue(view(0, R.id.et_histoTransparency).isShown());
		for (int i = 1; i < ROWS.length; i++)
			assertEquals(View.INVISIBLE, m_frame.getChildAt(i).getVisibility());
		assertTrue(logSinceMark().contains("prefGeneralAddObject(General, Class)\nprefGeneralFillUI()\n"));
	}

	/**
	 * Visits every page in turn, then returns to the first. Each tap logs OnAccept and
	 * RemoveObject for the page left, then AddObject and the fill call for the page shown. Going
	 * from 0 to 1 logs prefGeneralOnAccept, prefGeneralRemoveObject(General),
	 * prefUserDefinesAddObject(UserDefines, Class), then prefUserDefinesFillUI. Only row 6's
	 * AddObject has a String[] argument.
	 */
	@Test
	public void tappingARowAcceptsAndHidesThePageLeftThenShowsAndHighlightsTheChosenOne()
	{
		openSettings();

		int[] order = { 1, 2, 3, 4, 5, 6, 0 };
		int cur = 0;
		for (int next : order)
		{
			mark();
			tapRow(next);
			// Row 6's AddObject also takes a String[] argument.
			String added = PAGES[next] + ", Class" + (next == 6 ? ", String[]" : "");
			String expected = pref(cur) + "OnAccept()\n" + pref(cur) + "RemoveObject(" + PAGES[cur] + ")\n"
					+ pref(next) + "AddObject(" + added + ")\n" + pref(next) + FILL[next] + "()\n";
			assertTrue(logSinceMark(), logSinceMark().contains(expected));
			assertEquals(View.VISIBLE, m_frame.getChildAt(next).getVisibility());
			assertEquals(View.INVISIBLE, m_frame.getChildAt(cur).getVisibility());
			assertEquals(highlight(), rowColor(next));
			assertEquals(Color.BLACK, rowColor(cur));
			cur = next;
		}
	}

	/**
	 * On each page, two items with ids 20 and 21 are added and the second is picked. The logged
	 * call carries the control type and the item id, 21, not the spinner position, 1.
	 */
	@Test
	public void spinnerChoicesAreSentAsControlTypeAndItemId() throws Exception
	{
		openSettings();

		General general = page("m_widgetGeneral");
		int grid = General.ControlType.Grid.ordinal();
		general.addCbItemGn(grid, "Off", 20);
		general.addCbItemGn(grid, "Thirds", 21);
		pickSecond(0, R.id.sp_showGrid, "prefGeneralSelected(" + grid + ", 21)");
		int peaking = General.ControlType.FocusPeakingColor.ordinal();
		general.addColor(peaking, 255, 0, 0, 30);
		general.addColor(peaking, 0, 255, 0, 31);
		pickSecond(0, R.id.sp_focusPeakingColor, "prefGeneralSelected(" + peaking + ", 31)");
		// The colour spinner's selected view paints its bar with the picked item's red, green and
		// blue values, here 0, 255, 0.
		Spinner colours = view(0, R.id.sp_focusPeakingColor);
		View bar = colours.getSelectedView().findViewById(R.id.colorBar);
		assertEquals(Color.GREEN, ((ColorDrawable) bar.getBackground()).getColor());

		tapRow(1);
		UserDefines userDefines = page("m_widgetUserDefines");
		userDefines.addCbItem(UserDefines.ctLiveViewLongTap, "Zoom", 20);
		userDefines.addCbItem(UserDefines.ctLiveViewLongTap, "Focus", 21);
		pickSecond(1, R.id.sp_lvLongTap, "prefUserDefinesSelected(4, 21)");

		tapRow(2);
		Shoot shoot = page("m_widgetShoot");
		shoot.addCbItem(Shoot.ctDisableLvForShooting, "No", 20);
		shoot.addCbItem(Shoot.ctDisableLvForShooting, "Yes", 21);
		pickSecond(2, R.id.sp_disableLvForShooting, "prefShootingSelected(6, 21)");

		tapRow(3);
		ImageSaving imageSaving = page("m_widgetImageSaving");
		imageSaving.addCbItemCn(ImageSaving.ctJpegDestination, "Camera", 20);
		imageSaving.addCbItemCn(ImageSaving.ctJpegDestination, "Phone", 21);
		pickSecond(3, R.id.sp_downloadJpegImages, "prefImageSavingSelected(9, 21)");

		// Nikon's maximum step can be typed only while the step limit is on (an id other than 0)
		tapRow(4);
		Nikon nikon = page("m_widgetNikon");
		nikon.addCbItem(Nikon.ctEnableStepLimit, "Off", 0);
		nikon.addCbItem(Nikon.ctEnableStepLimit, "On", 1);
		// Selecting the item with id 0 turns the limit off, which disables the maximum-step field.
		nikon.setCurrentItemInCb(Nikon.ctEnableStepLimit, 0);
		assertFalse(view(4, R.id.et_nikonMaxStepSize).isEnabled());
		// Picking the item with id 1 logs it and enables the field.
		pickSecond(4, R.id.sp_nikonEnableStepLimitation, "prefNikonSelected(1, 1)");
		assertTrue(view(4, R.id.et_nikonMaxStepSize).isEnabled());

		tapRow(5);
		Canon canon = page("m_widgetCanon");
		canon.addCbItemCn(Canon.ctMluDelay, "0 s", 20);
		canon.addCbItemCn(Canon.ctMluDelay, "1 s", 21);
		pickSecond(5, R.id.sp_mluDelay, "prefCanonSelected(3, 21)");

		tapRow(6);
		Sony sony = page("m_widgetSony");
		sony.addCbItemSony(SonyPreferencesControlTypes.ctPauseFS.ordinal(), "1 s", 20);
		sony.addCbItemSony(SonyPreferencesControlTypes.ctPauseFS.ordinal(), "2 s", 21);
		pickSecond(6, R.id.sp_pauseFS, "prefSonySelected(1, 21)");
	}

	/**
	 * Typed numbers are sent only when the page is left, right before OnAccept. The shooting page
	 * sends field 0, then 3, 2 and 4, so the medium step goes before the big step, whatever order
	 * the fields were typed in.
	 */
	@Test
	public void numberFieldsGoOutOnAccept()
	{
		openSettings();

		type(0, R.id.et_histoTransparency, "40");
		mark();
		tapRow(2);
		assertTrue(logSinceMark().contains("prefGeneralNumericValueChanged(0, 40)\nprefGeneralOnAccept()\n"));

		type(2, R.id.et_flashRechargePause, "500");
		type(2, R.id.et_bigStep, "30");
		type(2, R.id.et_mediumStep, "10");
		type(2, R.id.et_customExposure, "8");
		mark();
		tapRow(4);
		assertTrue(logSinceMark().contains("prefShootSetInt(0, 500)\nprefShootSetInt(3, 10)\nprefShootSetInt(2, 30)\n"
				+ "prefShootSetInt(4, 8)\nprefShootOnAccept()\n"));

		type(4, R.id.et_stepSize, "5");
		type(4, R.id.et_nikonMaxStepSize, "50");
		mark();
		tapRow(5);
		assertTrue(logSinceMark().contains("prefNikonNumberChanged(0, 5)\nprefNikonNumberChanged(2, 50)\nprefNikonOnAccept()\n"));
	}

	/**
	 * Text that does not parse ("abc", "", "8s", "12a") sends nothing for that field, while the
	 * other fields and OnAccept still go out. startsWith shows that no call for the skipped step
	 * field comes first.
	 */
	@Test
	public void aFieldThatIsNotANumberIsSkippedAndAcceptStillRuns()
	{
		openSettings();

		type(0, R.id.et_histoTransparency, "abc");
		mark();
		tapRow(2);
		assertFalse(logSinceMark().contains("prefGeneralNumericValueChanged"));
		assertTrue(logSinceMark().contains("prefGeneralOnAccept()\n"));

		type(2, R.id.et_flashRechargePause, "500");
		type(2, R.id.et_bigStep, "");
		type(2, R.id.et_mediumStep, "10");
		type(2, R.id.et_customExposure, "8s");
		mark();
		tapRow(4);
		assertTrue(logSinceMark().contains("prefShootSetInt(0, 500)\nprefShootSetInt(3, 10)\nprefShootOnAccept()\n"));

		type(4, R.id.et_stepSize, "12a");
		type(4, R.id.et_nikonMaxStepSize, "50");
		mark();
		tapRow(5);
		assertTrue(logSinceMark().startsWith("prefNikonNumberChanged(2, 50)\nprefNikonOnAccept()\n"));
	}

	/**
	 * Naming text goes out as it is typed, and the reset button logs at once. The folder field
	 * stays disabled and empty until the picker answers. The picked tree,
	 * "primary%3ADCIM%2FCamera", is shown as DCIM/Camera. On leaving the page both naming texts
	 * are sent again, field 5 before field 2, before OnAccept.
	 */
	@Test
	public void imageSavingSendsNamingResetsCountersAndShowsThePickedFolder()
	{
		openSettings();
		tapRow(3);

		mark();
		type(3, R.id.et_fileNaming, "IMG_[n]");
		type(3, R.id.et_folderNaming, "Stack_[d]");
		view(3, R.id.btn_imageSavingResetCounters).performClick();
		assertEquals("prefImageSavingSetText(2, \"IMG_[n]\")\nprefImageSavingSetText(5, \"Stack_[d]\")\n"
				+ "prefImageSavingResetCounters()\n", logSinceMark());

		EditText folder = view(3, R.id.et_folder);
		assertFalse(folder.isEnabled());
		assertEquals("", folder.getText().toString());
		view(3, R.id.btn_selectFolder).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(m_main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
		Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADCIM%2FCamera");
		// The result is delivered through the main activity's shadow, because that is where the
		// picker intent was started.
		shadowOf(m_main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
		assertEquals("DCIM/Camera", folder.getText().toString());

		mark();
		tapRow(4);
		assertTrue(logSinceMark().startsWith("prefImageSavingSetText(5, \"Stack_[d]\")\nprefImageSavingSetText(2, \"IMG_[n]\")\n"
				+ "prefImageSavingOnAccept()\n"));
	}

	/**
	 * On every page, Restore logs exactly one Reset call, for the page on display and no other.
	 */
	@Test
	public void restoreDefaultsResetsOnlyThePageOnDisplay()
	{
		openSettings();

		for (int row = 0; row < ROWS.length; row++)
		{
			if (row > 0)
				tapRow(row);
			mark();
			m_prefs.findViewById(R.id.bt_prefRestore).performClick();
			assertEquals(pref(row) + "Reset()\n", logSinceMark());
		}
	}

	/**
	 * Back sends the page's pending numbers, then OnAccept, then preferencesChanged, and the
	 * activity finishes.
	 */
	@Test
	public void backAcceptsThePageOnDisplayThenTellsPreferencesChanged()
	{
		openSettings();
		tapRow(2);

		type(2, R.id.et_bigStep, "30");
		mark();
		m_prefs.onBackPressed();
		TestApp.idle(100);
		assertTrue(logSinceMark().startsWith("prefShootSetInt(2, 30)\nprefShootOnAccept()\npreferencesChanged()\n"));
		assertTrue(m_prefs.isFinishing());
	}
}
