package com.TaltaVel.util.network;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a form as multipart/form-data. The connection is opened by the constructor, the fields
 * are written as they are added, and finish ends the form and returns the HTTP status.
 */
public class MultipartUtility
{
	private static final String LINE_FEED = "\r\n";
	private final String m_boundary = "===" + System.currentTimeMillis() + "===";
	private final HttpURLConnection m_connection;
	private final OutputStream m_outputStream;

	public MultipartUtility(String requestUrl) throws IOException
	{
		m_connection = (HttpURLConnection) new URL(requestUrl).openConnection();
		m_connection.setUseCaches(false);
		m_connection.setDoOutput(true);
		m_connection.setDoInput(true);
		m_connection.setRequestMethod("POST");
		m_connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + m_boundary);
		m_outputStream = m_connection.getOutputStream();
	}

	public void addFormField(String name, String value) throws IOException
	{
		write("--" + m_boundary + LINE_FEED
				+ "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_FEED
				+ "Content-Type: text/plain; charset=UTF-8" + LINE_FEED
				+ LINE_FEED
				+ value + LINE_FEED);
	}

	/**
	 * Closes the form and returns the server's status code, such as 200.
	 */
	public int finish() throws IOException
	{
		write("--" + m_boundary + "--" + LINE_FEED);
		m_outputStream.close();
		try
		{
			return m_connection.getResponseCode();
		}
		finally
		{
			m_connection.disconnect();
		}
	}

	private void write(String text) throws IOException
	{
		m_outputStream.write(text.getBytes(StandardCharsets.UTF_8));
	}
}
