/*
 * Exercises the Live View tab and its drawing surface inside the started main activity, checking
 * which calls reach the engine. Each test takes a mark in the engine log and then acts on views or
 * sends synthetic touch events built by event(). It lets the looper idle and compares the calls
 * logged since the mark with an exact expected sequence. liveViewTab() starts the activity and
 * selects tab index 2 for the tab tests. The surface test uses the live view that exists as soon
 * as the activity starts.
 */
package com.TaltaVel.HeliconRemote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ToggleButton;

import com.TaltaVel.HeliconRemote2.tools.LiveView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Live View tab (PanelLiveView) and the live view surface (LiveView). */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTabTest
{
	@Test
	public void liveViewToggleAndTheFiveCheckboxesReachTheEngine()
	{
		HeliconRemoteActivity activity = liveViewTab();
		// The mark is taken before the clicks, so the setup calls made when the tab opened are
		// left out of the comparison.
		int mark = Engine.mark();
		ToggleButton lv = activity.findViewById(R.id.btn_lv_lvPanel);
		lv.performClick();
		// The toggle starts checked, so one click unchecks it and sends a single switch call.
		assertFalse(lv.isChecked());
		int[] boxes = { R.id.cb_dofPreview, R.id.cb_higlightFocused, R.id.cb_higlightOverexposed, R.id.cb_showHistogramOverlay,
				R.id.cb_enableLvExposureSimulation };
		// Each box starts unchecked, so one click sends true for each box, in array order.
		for (int id : boxes)
			activity.findViewById(id).performClick();
		assertEquals("mainWindowSwitchLiveView()\nfocusBracketingOnDofPreviewToggled(true)\nfocusBracketingOnHighlightToggled(true)\n"
				+ "liveViewHighlightOverexposed(true)\nliveViewShowOverlayHistogram(true)\nsetLvExposureSimulation(true)\n",
				Engine.logSince(mark));
	}

	@Test
	public void tabRemovesOnPauseEveryObjectItSetOnResume()
	{
		HeliconRemoteActivity activity = liveViewTab();
		// Each of the four engine objects the panel registers on resume must later be removed by a
		// matching call.
		String[] sets = { "mainWindowSetObject", "focusBracketingSetObject", "liveViewSetObject", "advancedSettingsSetObject" };
		for (String set : sets)
			assertTrue(set, RemoteNative.getLog().contains(set + "(PanelLiveView, Class"));
		int mark = Engine.mark();
		((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).select();
		TestApp.idle(1000);
		String log = Engine.logSince(mark);
		for (String set : sets)
		{
			// Derives, for example, liveViewRemoveObject(PanelLiveView) from liveViewSetObject.
			String remove = set.replace("SetObject", "RemoveObject") + "(PanelLiveView)";
			assertTrue(remove, log.contains(remove));
		}
	}

	@Test
	public void fullScreenHidesTabsAndToolbarAndBackBringsThemBack()
	{
		HeliconRemoteActivity activity = liveViewTab();
		View tabs = activity.findViewById(R.id.tabs);
		// Full screen hides the tab strip, the toolbar layout and the left panel together.
		activity.findViewById(R.id.btn_fullscreen_lvPanel).performClick();
		assertFalse(tabs.isShown());
		assertEquals(View.GONE, activity.findViewById(R.id.toolbarLayout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.leftPanel).getVisibility());
		// Back leaves full screen here instead of prompting to exit.
		activity.onBackPressed();
		assertTrue(tabs.isShown());
		assertTrue(activity.findViewById(R.id.leftPanel).isShown());
	}

	@Test
	public void surfaceSendsTapsLongTapsScrollsPinchesAndText()
	{
		HeliconRemoteActivity activity = TestApp.start();
		// The surface is created during activity start, before any tab is selected.
		assertTrue(RemoteNative.getLog().contains("liveViewSurfaceCreated(LiveView)"));
		LiveView lv = activity.findViewById(R.id.liveView);
		int mark = Engine.mark();

		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 100, 120));
		lv.dispatchTouchEvent(event(t, t + 50, MotionEvent.ACTION_UP, 100, 120));
		TestApp.idle(1000);
		// A down and up 50 ms apart at the same spot is a tap. onScrollEnded is sent before onTap.
		assertEquals("onScrollEnded(LiveView, 100, 120)\nonTap(LiveView, 100, 120)\n", Engine.logSince(mark));

		mark = Engine.mark();
		t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 30, 40));
		// Idling while the finger stays down passes the long-press timeout, so onLongTap is sent
		// before the release.
		TestApp.idle(1000);
		lv.dispatchTouchEvent(event(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 30, 40));
		TestApp.idle(1000);
		assertEquals("onLongTap(LiveView, 30, 40)\nonScrollEnded(LiveView, 30, 40)\n", Engine.logSince(mark));

		// A scroll past the threshold is sent from where it began; back within it, nothing is sent.
		mark = Engine.mark();
		t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 10, 10));
		lv.dispatchTouchEvent(event(t, t + 50, MotionEvent.ACTION_MOVE, 60, 10));
		lv.dispatchTouchEvent(event(t, t + 100, MotionEvent.ACTION_MOVE, 12, 11));
		lv.dispatchTouchEvent(event(t, t + 150, MotionEvent.ACTION_UP, 12, 11));
		TestApp.idle(1000);
		// The move to (60, 10) lies 50 px right of (10, 10), so onScroll gets deltas 50 and 0. The
		// move to (12, 11) sends no onScroll, and onScrollEnded reports the release point.
		assertEquals("onScrollBegan(LiveView, 10, 10)\nonScroll(LiveView, 10, 10, 50, 0)\nonScrollEnded(LiveView, 12, 11)\n",
				Engine.logSince(mark));

		// Two fingers 300 px apart spread to 400, then 500 px: a pinch of 1.25
		mark = Engine.mark();
		t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 100, 300));
		lv.dispatchTouchEvent(event(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300, 400, 300));
		lv.dispatchTouchEvent(event(t, t + 20, MotionEvent.ACTION_MOVE, 50, 300, 450, 300));
		lv.dispatchTouchEvent(event(t, t + 30, MotionEvent.ACTION_MOVE, 0, 300, 500, 300));
		lv.dispatchTouchEvent(event(t, t + 40, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 300, 500, 300));
		lv.dispatchTouchEvent(event(t, t + 50, MotionEvent.ACTION_UP, 0, 300));
		TestApp.idle(1000);
		// The focus stays at x 250 because (100+400)/2 = (50+450)/2 = (0+500)/2 = 250. The factors
		// 1 and then 1.25 = 500/400 are measured from the 400 px span. onScaleEnded reports the
		// remaining finger at (0, 300).
		assertEquals("onScaleBegan(LiveView, 250, 300)\nonScale(LiveView, 250, 300, 1)\nonScale(LiveView, 250, 300, 1.25)\n"
				+ "onScaleEnded(LiveView, 0, 300, 1.25)\nonScrollEnded(LiveView, 0, 300)\n", Engine.logSince(mark));

		mark = Engine.mark();
		// commitText on a fresh input connection sends the whole text typed so far.
		lv.onCreateInputConnection(new EditorInfo()).commitText("Hi", 1);
		assertEquals("onInputTextChanged(LiveView, \"Hi\")\n", Engine.logSince(mark));

		// After the engine sets the text, typing goes on at its end.
		lv.setInputText("Ab");
		mark = Engine.mark();
		lv.onCreateInputConnection(new EditorInfo()).commitText("c", 1);
		// The set text "Ab" plus the typed "c" is reported as "Abc".
		assertEquals("onInputTextChanged(LiveView, \"Abc\")\n", Engine.logSince(mark));
	}

	/**
	 * Selects tab index 2, the Live View tab, and idles so the panel's resume work is done before
	 * any assertion.
	 */
	private static HeliconRemoteActivity liveViewTab()
	{
		HeliconRemoteActivity activity = TestApp.start();
		((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
		TestApp.idle(1000);
		return activity;
	}

	/** A touch event with one pointer per (x, y) pair. */
	private static MotionEvent event(long down, long time, int action, float... xy)
	{
		// Pointer ids equal their index, so the second (x, y) pair is pointer 1, matching the
		// index packed into the POINTER_DOWN and POINTER_UP actions. An odd trailing value is
		// dropped by the integer division.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++)
		{
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		// Meta state, button state, device id, edge flags and flags are 0, both precisions are 1,
		// and the source is the touchscreen.
		return MotionEvent.obtain(down, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}
}
