/*
 * Checks the services the engine asks of the app: listing and reading assets through
 * ResourceReader, building the log text sent with a report, reading the settings file, and the
 * registration request over HTTP. The tests write real files under MyApplication's internal
 * storage or run a local HTTP server. They remove these in finally blocks, so later tests start
 * from the same state.
 */
package com.TaltaVel.HeliconRemote2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.TaltaVel.ResourceReader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** The files and requests the engine asks MyApplication and ResourceReader for. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest
{
	@Test
	public void resourceReaderListsAndReadsAssets()
	{
		// The app ships no assets: Robolectric's asset manager offers the framework's own.
		ResourceReader reader = new ResourceReader();
		// readFileList("") lists the asset root; numFiles and fileNameByOrd then index that list,
		// with null for any index outside 0 to count - 1.
		assertTrue(reader.readFileList(""));
		int count = reader.numFiles();
		String png = null;
		for (int i = 0; i < count; i++)
			if (reader.fileNameByOrd(i).endsWith(".png"))
				png = reader.fileNameByOrd(i);
		assertNotNull(png);
		assertNull(reader.fileNameByOrd(-1));
		assertNull(reader.fileNameByOrd(count));

		byte[] buffer = new byte[4];
		// readFile fills the given buffer from the start of the asset, so a four-byte buffer gets
		// the first four bytes, which must be those that open a PNG file. A missing asset returns
		// false.
		assertTrue(reader.readFile(png, buffer));
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, buffer);
		assertFalse(reader.readFile("no-such-asset.bin", buffer));
	}

	@Test
	public void logTextTrimsALongLogAndAppendsTheCrashLog() throws Exception
	{
		File common = new File(MyApplication.internalStoragePath(), "common");
		common.mkdirs();
		String crash = "Camera session\nSIGSEGV in the live view\n";
		Files.write(new File(common, "last.log").toPath(), crash.getBytes(StandardCharsets.US_ASCII));
		try
		{
			// Running onCreate again makes the app find last.log, which it keeps as last.crashlog.
			MyApplication.instance().onCreate();	// the next start finds the crash log
			TestApp.start();
			assertTrue(new File(common, "last.crashlog").exists());
			MyApplication.m_crashLogsDataToSend = null;	// gathered once per process

			// 600000 characters plus "END" make the session log longer than the 500000 characters
			// that the expected text keeps.
			char[] line = new char[600000];
			Arrays.fill(line, 'x');
			MyApplication.log(new String(line) + "END");
			String session = RemoteNative.getLog();
			String text = MyApplication.getLogText();
			// The expected text keeps the first 250000 and the last 250000 characters of the
			// session log around a SKIPPED line, then adds " \n\n\n" and the crash log's text.
			assertEquals(session.substring(0, 250000) + "\n----------- SKIPPED -----------\n" + session.substring(session.length() - 250000)
					+ " \n\n\n" + crash, text);
		}
		finally
		{
			MyApplication.deleteCrashLogs();
		}
	}

	@Test
	public void settingsTextReadsTheSettingsFileOrSaysWhy() throws Exception
	{
		File settings = new File(MyApplication.internalStoragePath(), "common/heliconRemote.xml");
		settings.delete();
		// A missing file gives this message, not an exception or empty text.
		assertEquals("Settings file cannot be read", MyApplication.getSettingsText());

		settings.getParentFile().mkdirs();
		String xml = "<settings><language>english</language></settings>";
		Files.write(settings.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		try
		{
			assertEquals(xml, MyApplication.getSettingsText());
		}
		finally
		{
			settings.delete();
		}
	}

	@Test
	public void requestRegisterReturnsTheAnswer() throws Exception
	{
		// Port 0 lets the system pick a free port, which getAddress reads back when the URL is
		// built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/register", exchange -> {
			// The answer echoes the query after "REFUSED|", so the check proves the query reached
			// the server unchanged.
			byte[] answer = ("REFUSED|" + exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(answer);
			}
		});
		server.start();
		try
		{
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/register?code=ABCD1234EFGH&name=user";
			assertEquals("REFUSED|code=ABCD1234EFGH&name=user", MyApplication.requestRegister(url));
		}
		finally
		{
			server.stop(0);
		}
		String log = RemoteNative.getLog();
		// The log holds only the first eight characters of the code and only the part of the
		// answer before "|".
		assertTrue(log.contains("Starting RequestRegister thread\nExecuting request ABCD1234\nReading response\nREFUSED\n"));
	}
}
