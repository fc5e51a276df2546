/*
 * Each test starts a local report server and routes the JVM's http traffic through it as a proxy.
 * The request line then carries the full report address, and the posted form fields can be read
 * back. Static application state is reset before each test so the crash check sees a fresh start.
 * Helpers drive the dialog through its views, and sends that run on a background thread are
 * awaited by polling the log for their finished line. The later tests rerun application start-up
 * to check how leftover session logs become crash reports.
 */
package com.TaltaVel.HeliconRemote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.TaltaVel.HeliconRemote2.tools.BugReportDialog;
import com.TaltaVel.stubs.ReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The bug report dialog, sending through the report-server stand-in (reached as the JVM's http
 * proxy), and the crash check at start.
 */
@RunWith(RobolectricTestRunner.class)
public class BugReportTest
{
	private ReportServer m_server;
	/**
	 * Proxy settings found before the test, restored afterwards; null means the property was
	 * unset.
	 */
	private String m_proxyHost;
	private String m_proxyPort;

	@Before
	public void startServer() throws Exception
	{
		// Port 0 lets the server pick a free port, which is then read back for the proxy setting.
		m_server = new ReportServer(0, new File("target/bug-reports"));
		m_proxyHost = System.getProperty("http.proxyHost");
		m_proxyPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(m_server.port()));
		// Static state as a new process has it: this test's own files folder (not the one cached by
		// the first test in this JVM), and no crash logs read yet.
		Field path = MyApplication.class.getDeclaredField("m_internalStoragePath");
		path.setAccessible(true);
		// Nulling the cached storage path makes the next call work it out again for this test's
		// application.
		path.set(null, null);
		MyApplication.m_crashLogsDataToSend = null;
	}

	@After
	public void stopServer()
	{
		m_server.stop();
		restore("http.proxyHost", m_proxyHost);
		restore("http.proxyPort", m_proxyPort);
	}

	private static void restore(String name, String value)
	{
		// System.setProperty rejects a null value, so a property that was unset is cleared
		// instead.
		if (value == null)
			System.clearProperty(name);
		else
			System.setProperty(name, value);
	}

	/** A session log longer than the 100 characters the crash check reads first. */
	private static final String SESSION = "Creating Activity\n" + "-".repeat(120) + "\n";

	private static File common(String name)
	{
		return new File(MyApplication.internalStoragePath() + "/common", name);
	}

	private static void write(File file, String text) throws Exception
	{
		// Creates any missing folders, so a write into common works before the application has
		// made the folder.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String message(Dialog dialog)
	{
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private static BugReportDialog openFromMenu(HeliconRemoteActivity activity)
	{
		// The feedback item first shows a question. Its negative button opens the bug report
		// dialog, which appears after the main looper has run for 100 ms.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_feedback));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestApp.idle(100);
		return (BugReportDialog) ShadowDialog.getLatestDialog();
	}

	private static void fill(Dialog dialog, String eMail, String comment)
	{
		((EditText) dialog.findViewById(R.id.et_email)).setText(eMail);
		((EditText) dialog.findViewById(R.id.et_comment)).setText(comment);
	}

	private static int finishedSends()
	{
		// The phrase has no regex metacharacters, so split treats it literally; limit -1 keeps a
		// match at the very end of the log counted.
		return RemoteNative.getLog().split("Finished sending bug report", -1).length - 1;
	}

	/** Waits up to 10 s for the send under way (on its own thread) to finish, then shows its message. */
	private static void awaitSend(int finishedBefore) throws InterruptedException
	{
		// 200 checks at 50 ms bound the wait to 10 s. The loop ends as soon as the count passes
		// the value taken before the click.
		for (int i = 0; i < 200 && finishedSends() == finishedBefore; i++)
			Thread.sleep(50);
		TestApp.idle(100);
	}

	/** Presses Send; a report that went out (the window closed) is awaited and its message shown. */
	private static void send(Dialog dialog) throws InterruptedException
	{
		int finished = finishedSends();
		dialog.findViewById(R.id.btn_sendReport).performClick();
		// A dialog still open means the send was refused before any network work, so only the main
		// looper needs to run. A closed one means a background send to await.
		if (dialog.isShowing())
			TestApp.idle(100);
		else
			awaitSend(finished);
	}

	@Test
	public void sendPostsTheReportAndDeletesCrashLogs() throws Exception
	{
		HeliconRemoteActivity activity = TestApp.start();
		write(common("heliconRemote.xml"), "<settings lang=\"english\"/>");
		File crashLog = common("old.crashlog");
		write(crashLog, "an old crash");

		BugReportDialog dialog = openFromMenu(activity);
		assertTrue(dialog.isShowing());
		fill(dialog, "user@mail.example", "The live view freezes");
		send(dialog);

		// Through a proxy, the request line holds the absolute URL, which shows the address the
		// report went to.
		assertEquals("POST http://remote-vendor.example/bugreport/", m_server.requests().get(0));
		assertEquals(1, m_server.reports().size());
		Map<String, String> report = m_server.reports().get(0);
		assertTrue(report.get("logfile").contains("About to send bug report to http://remote-vendor.example/bugreport/"));
		// The settings file written above is sent verbatim as the configuration field.
		assertEquals("<settings lang=\"english\"/>", report.get("configfile"));
		assertEquals("The live view freezes", report.get("usercomment"));
		assertEquals("user@mail.example", report.get("useremail"));
		assertTrue(report.get("subject").startsWith("Bug report on "));
		assertEquals("Thank you for the bug report!", message(ShadowDialog.getLatestDialog()));
		assertFalse(dialog.isShowing());
		// A report that the server accepted deletes the crash logs in the common folder.
		assertFalse(crashLog.exists());
		assertTrue(RemoteNative.getLog().contains("Finished sending bug report, response code = 200"));

		dialog.show();		// the address that was sent is offered again
		assertEquals("user@mail.example", ((EditText) dialog.findViewById(R.id.et_email)).getText().toString());
	}

	@Test
	public void sendRefusesShortCommentBadEmailNoNetworkAndServerError() throws Exception
	{
		HeliconRemoteActivity activity = TestApp.start();
		File crashLog = common("kept.crashlog");
		write(crashLog, "a crash");
		BugReportDialog dialog = openFromMenu(activity);
		fill(dialog, "user@mail.example", "123456789");
		// Nine characters keep Send disabled and ten enable it, so the comment needs at least ten.
		assertFalse(dialog.findViewById(R.id.btn_sendReport).isEnabled());
		fill(dialog, "user@mail.example", "1234567890");
		assertTrue(dialog.findViewById(R.id.btn_sendReport).isEnabled());

		// The address here is refused with a prompt. Confirming the prompt returns to the report
		// dialog, which is still open.
		fill(dialog, "user.mail.example", "The live view freezes");
		send(dialog);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("Please enter your e-mail address so that we can answer you.", message(prompt));
		((android.app.AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle(100);
		assertTrue(dialog.isShowing());

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, the send stops before contacting the server. The old network
		// info is kept to restore it afterwards.
		shadowOf(cm).setActiveNetworkInfo(null);
		fill(dialog, "user@mail.example", "The live view freezes");
		send(dialog);
		assertEquals("Internet connection is not available.", message(ShadowDialog.getLatestDialog()));
		assertTrue(dialog.isShowing());
		assertTrue(m_server.reports().isEmpty());

		shadowOf(cm).setActiveNetworkInfo(network);
		// Blanks pass the length check in the dialog. The 400 from the server leaves the crash log
		// in place and shows the failure message.
		fill(dialog, "user@mail.example", "          ");	// ten blanks: the server refuses it
		send(dialog);
		assertEquals(1, m_server.reports().size());
		assertEquals("Failed to send the bug report.", message(ShadowDialog.getLatestDialog()));
		assertTrue(crashLog.exists());
		assertTrue(RemoteNative.getLog().contains("response code = 400"));
	}

	@Test
	public void sendingLeavesTheWindowFreeUntilTheServerAnswers() throws Exception
	{
		HeliconRemoteActivity activity = TestApp.start();
		// Backlog 1 on the loopback address: the system accepts the connection, but nothing ever
		// reads or answers it.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")))
		{
			// A server that takes the report and never answers; closed after 10 s at the latest.
			System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
			// A timer thread bounds the send to 10 s if the test stops before closing the socket
			// itself. A second close of a ServerSocket does nothing, and exceptions from the
			// thread are ignored.
			new Thread(() -> {
				try
				{
					Thread.sleep(10000);
					silent.close();
				}
				catch (Exception e)
				{
				}
			}).start();
			BugReportDialog dialog = openFromMenu(activity);
			fill(dialog, "user@mail.example", "The live view freezes");
			dialog.findViewById(R.id.btn_sendReport).performClick();
			// The dialog closes at once and nothing has finished yet, so the send runs off the
			// main thread.
			assertFalse(dialog.isShowing());
			assertEquals(0, finishedSends());

			// The connection fails when the server goes; the failure is shown on the main thread.
			silent.close();
			awaitSend(0);
			// With no answer from the server, the response code is reported as -1.
			assertTrue(RemoteNative.getLog().contains("Finished sending bug report, response code = -1"));
			assertEquals("Failed to send the bug report.", message(ShadowDialog.getLatestDialog()));
		}
	}

	@Test
	public void uncaughtExceptionIsLoggedAndStillReachesTheSystemHandler()
	{
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> reached = new ArrayList<>();
		// Stands for the system handler. The handler that restart installs is expected to pass the
		// exception on to it after logging.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> reached.add(e));
		try
		{
			restart();
			RuntimeException crash = new RuntimeException("boom");
			// Calling the handler directly on this thread checks the logging and the hand-on
			// without ending the test thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertTrue(RemoteNative.getLog().contains("Uncaught Java exception:\njava.lang.RuntimeException: boom"));
			assertEquals(List.of(crash), reached);
		}
		finally
		{
			// Restored even on failure, since the default handler is JVM-wide.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void showContentWritesTheLogFileAndOpensIt() throws Exception
	{
		HeliconRemoteActivity activity = TestApp.start();
		BugReportDialog dialog = openFromMenu(activity);
		dialog.findViewById(R.id.btn_showContent).performClick();

		// The log is exported under exported_files in internal storage and shared through a
		// content URI with read permission granted to the viewer.
		File logFile = new File(MyApplication.internalStoragePath(), "exported_files/log.txt");
		String text = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
		assertTrue(text.contains("mainWindowSetActivity(HeliconRemoteActivity, Class)"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("content://com.TaltaVel.HeliconRemote2.HeliconRemoteActivity/exported_files/log.txt", intent.getDataString());
		assertEquals("text/*", intent.getType());
		assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}

	/** Runs the application's start-up again, as the next start of the program would. */
	private static HeliconRemoteActivity restart()
	{
		// Application.onCreate runs again on the same instance, so start-up work such as the crash
		// check repeats.
		RuntimeEnvironment.getApplication().onCreate();
		return TestApp.start();
	}

	private static AlertDialog crashPrompt()
	{
		// Checks for a message view before reading it, since other shown dialogs may have none.
		// Returns null when no crash question is showing.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d.findViewById(android.R.id.message) != null
					&& message(d).equals("The program was closed unexpectedly. Would you like to send a bug report?"))
				return (AlertDialog) d;
		return null;
	}

	@Test
	public void crashLogAtStartOffersTheBugReport() throws Exception
	{
		// The session log has no normal-exit marker and no stop line, so start-up renames it to a
		// .crashlog.
		write(common("session.log"), SESSION + "something went wrong");
		HeliconRemoteActivity activity = restart();
		assertTrue(common("session.crashlog").exists());

		crashPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle(100);
		assertTrue(RemoteNative.getLog().contains("Showing after-crash bug report window"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof BugReportDialog);
		assertTrue(dialog.isShowing());
		fill(dialog, "user@mail.example", "It crashed at start");
		send(dialog);
		// The crash log's text travels in the logfile field, and the file is deleted once sent.
		assertTrue(m_server.reports().get(0).get("logfile").contains("something went wrong"));
		assertFalse(common("session.crashlog").exists());
	}

	@Test
	public void crashCheckTellsCrashesFromExitsAndDeletesDeclinedLogs() throws Exception
	{
		write(common("crash.log"), SESSION + "something went wrong");
		write(common("exit.log"), SESSION + "HELICON_REMOTE_NORMAL_EXIT_MAGIC_DUST\nClosing");
		write(common("stopped.log"), SESSION + "Activity is stopped");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		restart();
		assertNull(crashPrompt());		// no network: no prompt, the crash log is kept
		assertTrue(common("crash.crashlog").exists());
		assertFalse(common("crash.log").exists());
		// Both an exit marker and a stopped-activity line count as a normal end: those logs are
		// deleted and no crash log is made.
		assertFalse(common("exit.log").exists());
		assertFalse(common("exit.crashlog").exists());
		assertFalse(common("stopped.log").exists());
		assertFalse(common("stopped.crashlog").exists());

		shadowOf(cm).setActiveNetworkInfo(network);
		restart();
		// Declining the prompt deletes the kept crash log.
		crashPrompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestApp.idle(100);
		assertFalse(common("crash.crashlog").exists());

		write(common("again.log"), SESSION + "something went wrong");
		restart();
		// Cancelling the prompt also deletes the crash log, and nothing was sent in any step.
		crashPrompt().cancel();
		TestApp.idle(100);
		assertFalse(common("again.crashlog").exists());
		assertTrue(m_server.reports().isEmpty());
	}
}
