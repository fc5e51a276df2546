package com.TaltaVel.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns a throwable into text for the log.
 */
public final class ExceptionInfo
{
	private ExceptionInfo()
	{
	}

	/**
	 * The whole stack trace as printStackTrace writes it, causes included.
	 */
	public static String getStackTrace(Throwable e)
	{
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
