package com.TaltaVel.HeliconRemote2;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

/**
 * Makes the calls that the engine makes into the app's objects through JNI (by method name, private
 * or not), finds the main window's tab fragments and reads what reached the native stand-in's log.
 */
public final class Engine
{
	private Engine()
	{
	}

	public static Object call(Object target, String name, Object... args)
	{
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(name) && m.getParameterCount() == args.length)
				{
					try
					{
						m.setAccessible(true);
						return m.invoke(target, args);
					}
					catch (ReflectiveOperationException e)
					{
						throw new AssertionError(name, e);
					}
				}
		throw new AssertionError("no method " + name);
	}

	static <T extends Fragment> T fragment(HeliconRemoteActivity activity, Class<T> type)
	{
		for (Fragment f : activity.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return type.cast(f);
		throw new AssertionError("no fragment " + type.getSimpleName());
	}

	/** A mark in the native log; see {@link #logSince(int)}. */
	static int mark()
	{
		return RemoteNative.getLog().length();
	}

	/** What reached the native log after the mark. */
	static String logSince(int mark)
	{
		return RemoteNative.getLog().substring(mark);
	}
}
