/*
 * Checks device helpers of the application and activity: a counted wake lock, requested and
 * reported screen orientation, and a short vibration. It also covers screen size and density
 * classes read from the configuration, the ABI and device ID, and the program language chosen from
 * the default locale on resume.
 */
package com.TaltaVel.HeliconRemote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Surface;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest
{
	@Test
	public void wakeLockIsHeldWhileCounted()
	{
		MyApplication.releaseWakeLock();		// the count never goes below 0,
		MyApplication.releaseWakeLock();		// so these leave it at 0
		// The lock is fetched before acquireWakeLock is called. Its held state then follows the
		// count: held above 0, released at 0.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		MyApplication.acquireWakeLock();
		assertTrue(lock.isHeld());
		MyApplication.acquireWakeLock();
		MyApplication.releaseWakeLock();
		// Two acquires and one release leave the count at 1, so the lock is still held.
		assertTrue(lock.isHeld());
		MyApplication.releaseWakeLock();
		assertFalse(lock.isHeld());
	}

	@Test
	public void orientationIsSetAndReportedInDegrees()
	{
		HeliconRemoteActivity activity = TestApp.start();
		HeliconRemoteActivity.setOrientation(HeliconRemoteActivity.OrientationLandscape);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		HeliconRemoteActivity.setOrientation(HeliconRemoteActivity.OrientationPortrait);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
		HeliconRemoteActivity.setOrientation(HeliconRemoteActivity.OrientationAuto);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, activity.getRequestedOrientation());
		// 7 matches none of the three constants, so the last request stays.
		HeliconRemoteActivity.setOrientation(7);		// unknown values change nothing
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, activity.getRequestedOrientation());

		// A phone (natural orientation portrait) turned to landscape is at 0 degrees ...
		RuntimeEnvironment.setQualifiers("+land");
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		assertEquals(0, HeliconRemoteActivity.orientation());
		// ... and a tablet (natural orientation landscape) turned upside down at 180.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180);
		assertEquals(180, HeliconRemoteActivity.orientation());
	}

	@Test
	public void hapticFeedbackVibratesBriefly()
	{
		MyApplication.performHapticFeedback();
		Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
		assertTrue(shadowOf(vibrator).isVibrating());
		// performHapticFeedback asks for a single 100 ms vibration.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void screenAbiAndIdAreReported()
	{
		// Qualifiers change the configuration: xhdpi is 320 dpi and ldpi 120, and xlarge and small
		// map to the matching ScreenSize values.
		RuntimeEnvironment.setQualifiers("xlarge-xhdpi");
		assertEquals(MyApplication.ScreenSize.ssXlarge, MyApplication.screenSize());
		assertEquals(320, MyApplication.screenDensity());
		RuntimeEnvironment.setQualifiers("small-ldpi");
		assertEquals(MyApplication.ScreenSize.ssSmall, MyApplication.screenSize());
		assertEquals(120, MyApplication.screenDensity());

		assertEquals(Build.SUPPORTED_ABIS[0], MyApplication.getAbi());
		// Reading the ABI also writes it to the log.
		assertTrue(RemoteNative.getLog().contains("ABI: " + Build.SUPPORTED_ABIS[0]));
		// The ID is read back exactly as stored in the secure settings.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c21d0e4b7a6");
		assertEquals("5f3a9c21d0e4b7a6", MyApplication.getId());
	}

	@Test
	public void languageFollowsTheLocaleOnResume()
	{
		HeliconRemoteActivity activity = TestApp.start();
		Locale saved = Locale.getDefault();
		try
		{
			// Each pair is a locale code and the language name logged for it; the last pair shows
			// a locale that comes out as english.
			String[][] cases = { { "de", "german" }, { "zh", "chinese" }, { "uk", "ukrainian" }, { "ru", "english" } };
			for (String[] c : cases)
			{
				Locale.setDefault(new Locale(c[0]));
				// Pause then resume makes the activity read the default locale again.
				InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
				InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
				// The locale code is the assertion message, naming the case that failed.
				assertTrue(c[0], RemoteNative.getLog().contains("setCurrentLanguage(\"" + c[1] + "\")"));
			}
		}
		finally
		{
			// The default locale is JVM-wide, so it is restored even when a case fails.
			Locale.setDefault(saved);
		}
	}
}
