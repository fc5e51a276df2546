/*
 * Exercises the GPS provider under Robolectric. Starting it registers one compass listener and one
 * provider instance. Fixes handed to its location callback are logged as they reach the engine,
 * and the compass azimuth is corrected for display rotation. Stopping drops the listener but keeps
 * the last fix. Play services is not present, so the test first waits for the logged failures of
 * both location requests.
 */
package com.TaltaVel.GPS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Looper;
import android.view.Surface;

import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.google.android.gms.location.LocationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GpsTest
{
	/**
	 * Reads the private static singleton so the test can compare instances across restarts and
	 * call its location callback directly.
	 */
	private static GpsLocationProvider provider()
	{
		return ReflectionHelpers.getStaticField(GpsLocationProvider.class, "m_instance");
	}

	@Test
	public void fixesAndHeadingReachTheEngineUntilStopped() throws Exception
	{
		// Clears any provider left running by an earlier test in the same JVM, since the instance
		// is static.
		GpsLocationProvider.stopListening();
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// An orientation sensor is registered with the shadow sensor manager so events can later
		// be sent through it to the provider's listener.
		Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(compass);

		GpsLocationProvider.startListening(5);
		GpsLocationProvider first = provider();
		GpsLocationProvider.startListening(5);		// same interval: nothing changes
		assertSame(first, provider());
		assertEquals(1, shadowOf(sensors).getListeners().size());

		// Play services is absent: its failures arrive from its own thread and are logged.
		for (int i = 0; i < 100 && !RemoteNative.getLog().contains("Error getting location: "); i++)
		{
			// Polls up to 100 times at 100 ms, about 10 s in all; idling the main looper runs the
			// tasks queued there between checks.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String log = RemoteNative.getLog();
		assertTrue(log.contains("Getting current location settings failed: 17: API: LocationServices.API is not available on this device."));
		assertTrue(log.contains("Error getting location: 17: API: LocationServices.API is not available on this device."));

		// A fix as the fused provider delivers it, first with only a position, then complete.
		Location fix = new Location("fused");
		fix.setLatitude(52.5);
		fix.setLongitude(13.25);
		fix.setTime(1600000000000L);
		first.m_locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
		// The fix has no accuracy, altitude, bearing or speed, so those slots are logged as -1,
		// -30000, -1 and -1. The order is accuracy, altitude, bearing, latitude, longitude, speed,
		// time.
		assertTrue(RemoteNative.getLog().contains("locationReceived(-1, -30000, -1, 52.5, 13.25, -1, 1600000000000)"));
		fix.setAccuracy(4.5f);
		fix.setAltitude(-12.5);
		fix.setBearing(270);
		fix.setSpeed(1.5f);
		first.m_locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
		assertTrue(RemoteNative.getLog().contains("locationReceived(4.5, -12.5, 270, 52.5, 13.25, 1.5, 1600000000000)"));
		assertSame(fix, GpsLocationProvider.location());

		// The heading follows the display: 300 degrees on a display turned by 90 is 30.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(compass).setValues(new float[] { 300, 0, 0 }).build());
		// 300 + 90 = 390, and wrapping by 360 leaves 30 degrees.
		assertEquals(30, GpsLocationProvider.azimuth(), 0.001);

		GpsLocationProvider.stopListening();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		assertSame(fix, GpsLocationProvider.location());
		GpsLocationProvider.startListening(5);		// after a stop the same interval starts anew
		assertNotSame(first, provider());
		assertEquals(1, shadowOf(sensors).getListeners().size());
		GpsLocationProvider.stopListening();
	}
}
