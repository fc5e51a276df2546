/*
 * Starts the app through TestApp and checks the tab bar holds four tabs in the order Exposure,
 * Focus, Live View, Tools, that RemoteNative's log records the main window and live view setup,
 * and that no uncaught exception was logged.
 */
package com.TaltaVel.HeliconRemote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void appStartsWithFourTabsAndNoException()
	{
		HeliconRemoteActivity activity = TestApp.start();

		TabLayout tabs = activity.findViewById(R.id.tabs);
		assertEquals(4, tabs.getTabCount());
		String[] titles = { "Exposure", "Focus", "Live View", "Tools" };
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
		assertTrue(tabs.isShown());

		String log = RemoteNative.getLog();
		assertTrue(log.contains("mainWindowSetActivity(HeliconRemoteActivity, Class)"));
		assertTrue(log.contains("liveViewSurfaceCreated(LiveView)"));
		assertFalse(log.contains("Uncaught Java exception"));
	}
}
