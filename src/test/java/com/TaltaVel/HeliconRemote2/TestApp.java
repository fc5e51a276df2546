package com.TaltaVel.HeliconRemote2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in Robolectric as Android does: MyApplication is already created, the normal
 * permissions are granted, the launcher intent of the manifest starts the main activity, and the
 * main looper runs past the 2 s start-up delay. The main activity is never destroyed, because its
 * onDestroy ends the process.
 */
public final class TestApp
{
	/**
	 * Every main window started in this JVM. Kept so that no live view is finalized in a later
	 * test: LiveView.finalize tells the engine, at whatever moment the collector runs it.
	 */
	private static final List<HeliconRemoteActivity> m_started = new ArrayList<>();

	private TestApp()
	{
	}

	public static HeliconRemoteActivity start()
	{
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE");
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		HeliconRemoteActivity activity = Robolectric.buildActivity(HeliconRemoteActivity.class, launch).setup().get();
		m_started.add(activity);
		idle(3000);
		return activity;
	}

	/** Runs the main looper for the given milliseconds of clock time. */
	public static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
