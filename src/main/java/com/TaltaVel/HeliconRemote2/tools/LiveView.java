/*
 * A touch-enabled GL view that tells RemoteNative its live-view surface exists after the base init
 * runs, and tells it the surface is gone when finalize runs during garbage collection.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.content.Context;
import android.util.AttributeSet;

import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.taltavel.gltouch.GlTouch;

public final class LiveView extends GlTouch
{
	public LiveView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}


	public LiveView(Context context)
	{
		super(context);
	}


	@SuppressWarnings("deprecation")
	@Override
	public void finalize() throws Throwable
	{
		RemoteNative.liveViewSurfaceDestroyed(this);
		super.finalize();

	}

	@Override
	public void init()
	{
		super.init();
		RemoteNative.liveViewSurfaceCreated(this);
	}

}
