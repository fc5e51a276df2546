package com.TaltaVel.HeliconRemote2.tools;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.TaltaVel.HeliconRemote2.Engine;
import com.TaltaVel.HeliconRemote2.HeliconRemoteActivity;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.HeliconRemote2.TestApp;

/** Helpers of the Tools tab tests. */
final class ToolsTab
{
	private ToolsTab()
	{
	}

	/** Selects the Tools tab of the started app and returns its view. */
	static View openTools(HeliconRemoteActivity activity)
	{
		ViewPager pager = activity.findViewById(R.id.leftPanel);
		pager.setCurrentItem(3);
		TestApp.idle(100);
		for (Fragment f : activity.getSupportFragmentManager().getFragments())
			if (f instanceof Tools)
				return f.getView();
		throw new AssertionError("no Tools fragment");
	}

	/** Calls a method of a window as the engine does through JNI, private ones included. */
	static void engineCall(Object target, String name, Object... args)
	{
		Engine.call(target, name, args);
		TestApp.idle(10);
	}

	/** The log lines added since the given log. */
	static String since(String before)
	{
		return RemoteNative.getLog().substring(before.length());
	}

	/** Selects a spinner item as the user does. */
	static void select(View root, int spinnerId, int position)
	{
		((Spinner) root.findViewById(spinnerId)).setSelection(position);
		TestApp.idle(10);
	}

	/**
	 * The log since the given one, a line repeated at once counted once: Robolectric's spinner
	 * reports each selection twice (itself, then as Android does).
	 */
	static String sinceOnce(String before)
	{
		return since(before).replaceAll("(?m)^(.*\n)\\1+", "$1");
	}
}
