/*
 * Exercises the Exposure tab of a freshly started main window and the device list it opens,
 * checking what reaches the native log. Each test plays the engine by calling MainMenu or
 * DeviceListWindow methods directly, private ones through Engine.call. It then acts as the user
 * with clicks, spinner selections and key events. An Engine.mark taken before an action lets
 * Engine.logSince compare only the entries that action added, and TestApp.idle runs after steps
 * whose effects the checks wait for. The private helpers turn spinner rows and drawables into text
 * and bitmaps, so icons can be compared with their resources.
 */
package com.TaltaVel.HeliconRemote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.TaltaVel.HeliconRemote2.tools.DeviceListWindow;
import com.TaltaVel.HeliconRemote2.tools.MainMenu;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.AdvancedSettingsControlTypes;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.CameraSettingsControlTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Exposure tab (MainMenu) and the device list it opens. */
@RunWith(RobolectricTestRunner.class)
public class ExposureTabTest
{
	@Test
	public void selectDeviceOpensTheDeviceListAndBackAsksForTheTopLevel()
	{
		HeliconRemoteActivity activity = TestApp.start();
		activity.findViewById(R.id.btn_selectDevice).performClick();
		TestApp.idle(100);
		// The list is found as the latest dialog Robolectric recorded, so the cast fails if the
		// click opened something else or nothing at all.
		DeviceListWindow list = (DeviceListWindow) ShadowDialog.getLatestDialog();
		assertTrue(list.isShowing());
		assertTrue(RemoteNative.getLog().contains("deviceListOpened(DeviceListWindow)"));

		// The engine lists a connected server; tapping its row selects it.
		list.addDevice(7, 4, "Studio", null, true, false, true, false);
		TableLayout table = list.findViewById(R.id.deviceListTable);
		// Each addDevice call becomes one row of this table, so after one call there is exactly
		// one child.
		assertEquals(1, table.getChildCount());
		View row = table.getChildAt(0);
		assertEquals("Studio", ((TextView) row.findViewById(R.id.deviceListServerName)).getText().toString());
		// With the flags passed to addDevice above, the row shows the icon for entering the
		// server.
		assertEquals(View.VISIBLE, row.findViewById(R.id.deviceListEnterServerIcon).getVisibility());
		row.performClick();
		// Tapping the row reports the id given as addDevice's first argument, here 7.
		assertTrue(RemoteNative.getLog().contains("deviceSelected(7)"));

		// While the server's contents are listed, Back asks for the top level and keeps the list.
		list.enableBackButton(true);
		pressBack(list);
		assertTrue(RemoteNative.getLog().contains("deviceSelected(-1)"));
		assertTrue(list.isShowing());
		assertFalse(RemoteNative.getLog().contains("deviceListClosed()"));
		// At the top level Back closes the list.
		pressBack(list);
		assertFalse(list.isShowing());
		assertTrue(RemoteNative.getLog().contains("deviceListClosed()"));
	}

	@Test
	public void liveViewTogglePreviewAndTakePictureReachTheEngine()
	{
		HeliconRemoteActivity activity = TestApp.start();
		// The mark comes after start, so the start-up entries are left out and the exact text of
		// the three calls can be compared.
		int mark = Engine.mark();
		ToggleButton lv = activity.findViewById(R.id.btn_lv_mainPanel);
		lv.performClick();
		// performClick toggles a ToggleButton, so the live view button starts checked after start
		// and ends unchecked.
		assertFalse(lv.isChecked());
		activity.findViewById(R.id.btn_preview_mainPanel).performClick();
		activity.findViewById(R.id.btn_shoot).performClick();
		// Each click adds one line, ended by a newline, in click order; assertEquals also proves
		// nothing else was logged in between.
		assertEquals("mainWindowSwitchLiveView()\nmainWindowTakePreview()\nmainWindowTakePicture()\n", Engine.logSince(mark));
	}

	@Test
	public void propertySpinnersShowTheEngineItemsAndSendTypeAndId()
	{
		HeliconRemoteActivity activity = TestApp.start();
		MainMenu menu = Engine.fragment(activity, MainMenu.class);
		// The control type is sent as this enum's ordinal; the log below prints it as 3.
		int aperture = CameraSettingsControlTypes.Aperture.ordinal();
		Engine.call(menu, "addCbItemCS", aperture, "4", 40);
		// The item with empty text is not added, so four calls leave three entries (f/4, f/5.6,
		// f/8) and id 41 is never offered.
		Engine.call(menu, "addCbItemCS", aperture, "", 41);
		Engine.call(menu, "addCbItemCS", aperture, "5.6", 56);
		Engine.call(menu, "addCbItemCS", aperture, "8", 80);
		TestApp.idle(500);
		Spinner sp = activity.findViewById(R.id.sp_apertureValue);
		assertEquals(3, sp.getCount());
		// Aperture items are shown with an "f/" prefix, and the first item added is selected.
		assertEquals("f/4", text(sp.getSelectedView()));

		// A selection the engine sets fires no listener.
		int mark = Engine.mark();
		// The engine selects by item id, not by position: id 80 picks "8".
		Engine.call(menu, "setCurrentItemInCbCS", aperture, 80);
		TestApp.idle(500);
		assertEquals("f/8", text(sp.getSelectedView()));
		// The mark was taken before the engine's selection, so this check proves that selection
		// fired no listener call.
		assertFalse(Engine.logSince(mark).contains("cameraSettingsOnCameraPropertyChanged"));

		// The user's selection sends (control type, item id).
		sp.setSelection(1);
		TestApp.idle(500);
		assertTrue(Engine.logSince(mark).contains("cameraSettingsOnCameraPropertyChanged(3, 56)"));

		// White balance uses the advanced-settings enum and addCbItemAS, and its items keep their
		// text with no prefix.
		int wb = AdvancedSettingsControlTypes.ctWhiteBalance.ordinal();
		Engine.call(menu, "addCbItemAS", wb, "Daylight", 5);
		Engine.call(menu, "addCbItemAS", wb, "Cloudy", 6);
		TestApp.idle(500);
		Spinner spWb = activity.findViewById(R.id.sp_WB);
		spWb.setSelection(1);
		TestApp.idle(500);
		assertEquals("Cloudy", text(spWb.getSelectedView()));
		// The 3 is the white-balance ordinal as the log prints it, and 6 is the id given to
		// "Cloudy".
		assertTrue(RemoteNative.getLog().contains("advancedSettingsOnCameraPropertyChanged(3, 6)"));
	}

	@Test
	public void imageQualityRowsShowUpToThreeScaledIconsChosenFromTheItemWords()
	{
		HeliconRemoteActivity activity = TestApp.start();
		MainMenu menu = Engine.fragment(activity, MainMenu.class);
		int q = CameraSettingsControlTypes.ImgQual.ordinal();
		String[] items = { "RAW + Large Fine", "SRAW1", "SRAW2", "TIFF", "Medium1 Normal", "Medium2 Basic", "Medium",
				"Small1", "Small2", "Small3", "Small" };
		for (int i = 0; i < items.length; i++)
			Engine.call(menu, "addCbItemCS", q, items[i], 100 + i);
		// size, quality, format
		int[][] icons = {
				{ R.drawable.large, R.drawable.fine, R.drawable.raw },
				{ 0, 0, R.drawable.sraw1 },
				{ 0, 0, R.drawable.sraw2 },
				{ 0, 0, R.drawable.tiff },
				{ R.drawable.medium1, R.drawable.normal, 0 },
				{ R.drawable.medium2, R.drawable.basic, 0 },
				{ R.drawable.medium, 0, 0 },
				{ R.drawable.s1, 0, 0 },
				{ R.drawable.s2, 0, 0 },
				{ R.drawable.s3, 0, 0 },
				{ R.drawable.small, 0, 0 } };
		Spinner sp = activity.findViewById(R.id.sp_imageQuality);
		// Same order as the icon table's columns: the size icon goes in adapterIcon, quality in
		// adapterIcon1 and format in adapterIcon2.
		int[] views = { R.id.adapterIcon, R.id.adapterIcon1, R.id.adapterIcon2 };
		for (int i = 0; i < items.length; i++)
		{
			// getView with a null convertView inflates a fresh row for position i, so every item
			// can be checked without opening the spinner. For example, "RAW + Large Fine" must
			// show large, fine and raw, while "Medium1 Normal" shows medium1 and normal and leaves
			// the format view empty.
			View row = sp.getAdapter().getView(i, null, sp);
			for (int k = 0; k < 3; k++)
				assertIcon(items[i], icons[i][k], ((ImageView) row.findViewById(views[k])).getDrawable());
		}
	}

	@Test
	public void batteryIconFollowsTheLevel()
	{
		HeliconRemoteActivity activity = TestApp.start();
		MainMenu menu = Engine.fragment(activity, MainMenu.class);
		Button select = activity.findViewById(R.id.btn_selectDevice);
		// The battery icon is set as this button's left compound drawable, index 0 of
		// getCompoundDrawables.
		Engine.call(menu, "setCurrentCameraButtonState", "Camera 1", true);
		assertEquals("Camera 1", select.getText().toString());

		int battery = CameraSettingsControlTypes.Battery.ordinal();
		Engine.call(menu, "controlStateChangedCS", battery, true, false, false);
		// The levels sit at the edges of the steps: 100 gives icon 5, 89 icon 4, 50 icon 3, 49
		// icon 2 and 0 icon 1, so 50 and 49 fall on different icons.
		int[] levels = { 100, 89, 50, 49, 0 };
		int[] icons = { R.drawable.batteryicon_5, R.drawable.batteryicon_4, R.drawable.batteryicon_3, R.drawable.batteryicon_2,
				R.drawable.batteryicon_1 };
		for (int i = 0; i < levels.length; i++)
		{
			Engine.call(menu, "batteryValChanged", levels[i]);
			// Bitmaps are compared with sameAs because the button's drawable is a separate object
			// from the one loaded for the resource.
			assertTrue("level " + levels[i], bitmap(select.getCompoundDrawables()[0]).sameAs(bitmap(icons[i])));
		}
		Engine.call(menu, "controlStateChangedCS", battery, true, false, true);
		assertNull(select.getCompoundDrawables()[0]);
	}

	private static void pressBack(DeviceListWindow dialog)
	{
		// A Back press is sent as a down event followed by an up event, as a real key produces.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static String text(View row)
	{
		// Spinner rows show their text in adapterText.
		return ((TextView) row.findViewById(R.id.adapterText)).getText().toString();
	}

	private static Bitmap bitmap(int resId)
	{
		// Both bitmap helpers cast to BitmapDrawable, so they only fit bitmap resources.
		return bitmap(RuntimeEnvironment.getApplication().getResources().getDrawable(resId, null));
	}

	private static Bitmap bitmap(Drawable d)
	{
		return ((BitmapDrawable) d).getBitmap();
	}

	private static void assertIcon(String item, int resId, Drawable shown)
	{
		// A 0 in the icon table means the view must have no drawable.
		if (resId == 0)
		{
			assertNull(item, shown);
			return;
		}
		// shown at half size, made from the icon's bitmap
		Bitmap icon = bitmap(resId);
		Bitmap scaled = bitmap(shown);
		assertEquals(item, icon.getWidth() / 2, scaled.getWidth());
		// Robolectric's shadow records the source of a scaled bitmap, so this ties the shown image
		// to the resource without comparing pixels. The item name in each message tells which row
		// failed.
		assertTrue(item, shadowOf(scaled).getCreatedFromBitmap().sameAs(icon));
	}
}
