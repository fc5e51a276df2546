/*
 * Drives the foreground service through Robolectric's service controller. The activity's start
 * asks for the service, and one start command puts it in the foreground with its notification and
 * queues one timer tick. A second start command adds nothing, and stop removes the ticks and ends
 * the service. Pending ticks are counted by walking the main looper's message queue.
 */
package com.TaltaVel.HeliconRemote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest
{
	@Before
	@After
	public void stopService()
	{
		// The started flag is static and outlives a test.
		if (CoreService.isStarted())
			CoreService.stop();
	}

	/** How many of the timer's ticks wait in the main looper's queue. */
	private static int queuedTicks(Handler timer)
	{
		int n = 0;
		// Walks the queue's private linked list from its head through each message's next field,
		// counting those aimed at the given handler.
		Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
		for (; m != null; m = ReflectionHelpers.getField(m, "next"))
			if (m.getTarget() == timer)
				n++;
		return n;
	}

	@Test
	public void serviceRunsInForegroundTicksOnceAndStops()
	{
		TestApp.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CoreService.class.getName(), started.getComponent().getClassName());

		// startCommand with flags 0 and start id 1 runs onStartCommand as the system would after
		// create.
		ServiceController<CoreService> controller = Robolectric.buildService(CoreService.class, started).create().startCommand(0, 1);
		CoreService service = controller.get();
		assertTrue(CoreService.isStarted());
		assertSame(service, CoreService.instance());

		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertEquals(29983, shadowOf(service).getLastForegroundNotificationId());
		assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE, service.getForegroundServiceType());
		assertEquals(app.getPackageName(), notification.getChannelId());
		assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
		assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());

		// The first tick only notes the time; each later one passes the 10 ms since the last.
		Handler timer = ReflectionHelpers.getField(service, "m_timer");
		assertEquals(1, queuedTicks(timer));
		// Idling 10 ms runs the first tick, whose time equals the clock at that moment. The next
		// 10 ms moves m_lastTime by exactly 10, showing that the tick reschedules itself at that
		// interval.
		TestApp.idle(10);
		long first = ReflectionHelpers.getField(service, "m_lastTime");
		assertEquals(SystemClock.uptimeMillis(), first);
		TestApp.idle(10);
		assertEquals(first + 10, (long) ReflectionHelpers.getField(service, "m_lastTime"));

		controller.startCommand(0, 2);
		// There is still one queued tick and one start line, so a repeated start command neither
		// doubles the timer nor starts the service again.
		assertEquals(1, queuedTicks(timer));
		assertEquals(1, RemoteNative.getLog().split("Starting service", -1).length - 1);

		CoreService.stop();
		assertFalse(CoreService.isStarted());
		// Stopping clears the queued tick.
		assertEquals(0, queuedTicks(timer));
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertTrue(shadowOf(service).isForegroundStopped());
		assertTrue(RemoteNative.getLog().contains("Stopping CoreService..."));
	}
}
