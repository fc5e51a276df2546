/*
 * Application object that starts the native remote-control module and serves as a global hub of
 * static helpers for logging, dialogs, toasts, wake locks, network checks and file access.
 * onCreate stores the singleton, creates a partial CPU wake lock, and collects crash logs left by
 * an earlier run. It then initialises the native module, chains an uncaught-exception logger, logs
 * version and device details, picks the UI language, and installs a process-wide HTTPS socket
 * factory whose certificate checks call into native code. Most static helpers read m_instance and
 * are meant for use only after onCreate; the dialog helpers draw on HeliconRemoteActivity.m_inst
 * and do nothing while it is null. A bug report uploads the native session log, cached crash-log
 * text and the settings file on a worker thread, and deletes the crash logs only when the server
 * answers 200.
 */
package com.TaltaVel.HeliconRemote2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.os.StrictMode;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.core.text.HtmlCompat;
import androidx.documentfile.provider.DocumentFile;

import com.TaltaVel.ResourceReader;
import com.TaltaVel.util.ExceptionInfo;
import com.TaltaVel.util.StreamReader;
import com.TaltaVel.util.network.MultipartUtility;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Registers itself as the lifecycle listener for every activity, so it can track which activity is
 * currently resumed.
 */
final public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks
{
    /**
     * Set in onCreate and never cleared; helpers that read it before then either return a fallback
     * value or fail.
     */
    private static MyApplication m_instance;
    /**
     * Filled lazily on the first internalStoragePath call and reused afterwards.
     */
    private static String m_internalStoragePath;
	/**
	 * Crash logs found at startup; findCrashLogs adds at most one entry, the newest file, per
	 * call.
	 */
	private static ArrayList<CrashLog> m_logs = new ArrayList<CrashLog>();
	/**
	 * Built from m_logs on the first getLogText call and reused after that; deleteCrashLogs sets
	 * it to "" rather than null, so later reports skip crash logs without rebuilding.
	 */
	static String m_crashLogsDataToSend = null;
	private static Toast m_toastMessage = null;
	/**
	 * Bound to the looper of the thread that loads the class; used to post dialogs from the upload
	 * thread and to schedule repeated toast displays.
	 */
	private static final Handler m_handler = new Handler(Looper.myLooper());
	public static int MainActivityStartCount;
	/**
	 * Weak so that a paused activity is not kept alive; it starts out empty, and currentActivity
	 * returns null until an activity resumes.
	 */
	private static WeakReference<Activity> m_currentActivity = new WeakReference<>(null);

	private static PowerManager.WakeLock m_cpuWakeLock;
	/**
	 * Number of outstanding acquireWakeLock calls; the lock is released only when this falls back
	 * to zero.
	 */
	private static int m_cpuWakeLockCounter;

	public static MyApplication instance()
	{
		return m_instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		// detectNonSdkApiUsage exists only from API 28, hence the version gate.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectNonSdkApiUsage().build());
		}

		registerActivityLifecycleCallbacks(this);
		String versionLogText = "";

		Log.e("", "Starting application");
		// Must be assigned before internalStoragePath and the other static helpers below run,
		// since they read m_instance.
		m_instance = this;
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the screen is off; acquireWakeLock and
		// releaseWakeLock count nested uses of it.
		m_cpuWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HeliconRemote:main wake lock");
		if(m_cpuWakeLock == null)
		{
			log("Application.onCreate: m_cpuWakeLock is null");
		}

		ResourceReader.setAssetManager(getAssets());
		String storagePath = internalStoragePath();

		// When crash logs exist but there is no connection, the in-memory list is emptied so that
		// no report is offered; the files remain on disk as .crashlog and are found again at the
		// next start.
		if (findCrashLogs() > 0)
		{
			if (internetAvailable())
			{
				HeliconRemoteActivity.showBugReportPromptAtStartup();
			}
			else
			{
				m_logs = new ArrayList<>();
			}
		}

		// The native module receives the class loader, the context and the storage path; every log
		// call below is routed through it.
		RemoteNative.initNativeModule(getClassLoader(), this, storagePath);
		// After logging, the handler that was there before (the system's, which ends the app) still runs.
		final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		// The new handler logs the stack trace and then passes the exception to the handler that
		// was installed before it, keeping the default termination behaviour.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			log("Uncaught Java exception:\n" + ExceptionInfo.getStackTrace(e));
			if (previousHandler != null)
				previousHandler.uncaughtException(t, e);
		});
		try {

			PackageManager pm1 = MyApplication.this.getPackageManager();
			PackageInfo pi = pm1.getPackageInfo(MyApplication.this.getPackageName(), 0);
			// getLongVersionCode puts versionCodeMajor in the upper 32 bits; the mask keeps only
			// the lower 32-bit versionCode, so major 1 with code 57 (0x100000039) logs as 57.
			long versionCode = PackageInfoCompat.getLongVersionCode(pi);
			versionLogText = "Android version: " + (versionCode & 0xffffffffL);
			versionLogText += ", core version: " + pi.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			log(ExceptionInfo.getStackTrace(e));
			versionLogText += " cannot get version";
		}
		catch (Exception ex)
		{
			log(ExceptionInfo.getStackTrace(ex));
			versionLogText += " error getting version: " + ex.getMessage();
		}
		log(versionLogText);
		log("Device: " + Build.MANUFACTURER + " " + Build.MODEL);

		// Log the Android platform version. Also make an attempt to log
		// the corresponding marketing name, e.g. "Nougat"
		log("Android platform version: " + android.os.Build.VERSION.SDK_INT);
		try
		{
			// The public field at position SDK_INT in the reflected list is taken as the platform
			// name; an index past the end of the array ends up in the catch below.
			Field[] fields = android.os.Build.VERSION_CODES.class.getFields();
			String codename = fields[android.os.Build.VERSION.SDK_INT].getName();
			log("Android platform name: " + codename);
		}
		catch (Exception e)
		{
			log("Exception while querying human-readable Android version: " + e.getMessage());
		}

		// Logs the device's ANDROID_ID value, or "null" if no instance exists.
		log(getId());
		log("ABI: " + getAbi());
		String uid = RemoteNative.getUserId();
		log("UID: " + uid);
		// The same native user id tags Crashlytics reports, so they can be matched with uploaded
		// logs.
		FirebaseCrashlytics.getInstance().setUserId(uid);

		setLanguage();

		RemoteNative.controllersInit();

		// Run last; the default factory affects only HttpsURLConnection objects created after this
		// point, including the bug-report upload.
		disableSslValidation();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{
	}

	@Override
	public void onActivityStarted(Activity activity)
	{
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		// Whichever activity resumed most recently is the one currentActivity returns.
		m_currentActivity = new WeakReference<>(activity);
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
		// Cleared on pause, so currentActivity returns null between a pause and the next resume.
		m_currentActivity.clear();
	}

	@Override
	public void onActivityStopped(Activity activity)
	{
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState)
	{
	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{
	}

	public String tempDirectoryPath()
	{
		// Ends with a slash so callers can append a file name directly.
		return getCacheDir().getAbsolutePath() + "/temp/";
	}

	public static String picturesLocation()
    {
        // Uses the app-specific external Pictures folder when external storage is mounted, and
        // otherwise a Pictures folder under internal files.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            return instance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        }
        else
        {
            return instance().getFilesDir().getAbsolutePath() + "/Pictures";
        }
    }

    public static String internalStoragePath()
    {
        // Requires onCreate to have set m_instance; the path is computed once and then cached.
        if(m_internalStoragePath == null)
        {
            m_internalStoragePath = m_instance.getFilesDir().getAbsolutePath();
        }
        return m_internalStoragePath;
    }

    /**
     * Joins the native log of the current session with the cached crash-log text, trimming each
     * part separately so the whole stays close to 900,000 characters.
     */
    public static String getLogText()
	{
		try
		{
			String currentSessionLog = RemoteNative.getLog();
			// An empty native log is replaced by a marker line so the report still shows that this
			// part was missing.
			if (TextUtils.isEmpty(currentSessionLog))
			{
				currentSessionLog = "currentSessionLog cannot be empty, but is!";
			}
			if (m_crashLogsDataToSend == null)
			{
				final StringBuilder sb = new StringBuilder();
				for (CrashLog l : m_logs)
				{
					sb.append("\n\n");
					sb.append(l.text());
				}
				m_crashLogsDataToSend = sb.toString();
			}
			// A 600,000-character session log exceeds 550,000, so it becomes its first 250,000
			// characters, the SKIPPED marker and its last 250,000.
			return trimLog(currentSessionLog, 500000) + " \n" + trimLog(m_crashLogsDataToSend, 400000);
		}
		catch (Exception e)
		{
			// On failure the user is told, and the returned text carries the exception message in
			// place of the logs.
			showMessage("", translateString(R.string.CC_Cannot_Handle_Log));
			return "Exception occurred when getting log contents: " + e.getMessage();
		}
	}

    public static String getSettingsText()
	{
		// Reads the whole settings XML into a char buffer sized by the file's byte length.
		File file = new File(internalStoragePath() + "/common/heliconRemote.xml");
		String str = null;
		try
		{
			char[] buffer = new char[(int) file.length()];
			if (file.canRead())
			{
				FileInputStream fos = new FileInputStream(file);
				InputStreamReader isr = new InputStreamReader(fos);
				isr.read(buffer);
				str = new String(buffer);
				isr.close();
				fos.close();
			}
			else
			{
				str = "Settings file cannot be read";
			}
		}
		catch (Exception e)
		{
			log("Exception caught while reading file: " + e.getMessage());
		}
		// Stays null only when an exception was caught, since both readable and unreadable cases
		// assign a string.
		if (str == null)
		{
			str = "Failed to read settings file";
		}
		return str;
	}

	/**
	 * Blocks the calling thread in future.get until the upload finishes; all user feedback is
	 * posted through m_handler.
	 */
	public static void sendBugReport(final String userComment, final String userEmail)
	{
		try
		{
			log("About to send bug report to " + translateString(R.string.CC_BugReport_URL) + ". email: " + userEmail + ", comment: " + userComment);
			final ExecutorService executor = Executors.newFixedThreadPool(1);
			// The task returns the HTTP status from MultipartUtility.finish, or -1 if anything is
			// thrown while building or sending the form.
			final FutureTask<Integer> future = new FutureTask<>(() -> {
					try
					{
						MultipartUtility multi = new MultipartUtility(translateString(R.string.CC_BugReport_URL));

                        multi.addFormField("logfile", getLogText());
                        multi.addFormField("configfile", getSettingsText());
                        multi.addFormField("usercomment", userComment);
                        multi.addFormField("useremail", userEmail);
                        multi.addFormField("subject", "Bug report on Helicon Remote for Android");

                        return multi.finish();
                    }
                    catch (Throwable ex)
                    {
                        MyApplication.log(ExceptionInfo.getStackTrace(ex));
                    } // catch(Throwable ex)
                    return -1;
                });

            executor.execute(future);
            // shutdown lets the single queued task finish and then lets the pool's thread end.
            executor.shutdown();
            int response = future.get();
            log("Finished sending bug report, response code = " + response);
            // Any status other than 200, including the -1 failure value, is shown as a failed send
            // and keeps the crash logs.
            if (response != HttpURLConnection.HTTP_OK)
            {
                m_handler.post(() -> showMessage(null, translateString(R.string.CC_BUGREPORT_FAILED_TO_SEND)));
            }
            else
            {
                m_handler.post(() -> showMessage(null, translateString(R.string.CC_BUGREPORT_THANKS_FOR_BUGREPORT)));
                // Crash logs are deleted only after a confirmed 200 response, so a failed send can
                // be retried with the same data.
                deleteCrashLogs();
            }
        } // try
        catch(Exception e)
        {
            m_handler.post(() -> showMessage(null,translateString(R.string.CC_BUGREPORT_FAILED_TO_SEND)));
            log(ExceptionInfo.getStackTrace(e));
        }
    }

    /**
     * Replaces the default HTTPS socket factory with one whose trust decisions come from
     * RemoteNative.checkCert; exceptions are logged and the platform default stays in place.
     */
    private static void disableSslValidation()
	{
		try
		{
			// Trust manager that leaves certificate checks to the native module
			final TrustManager[] trustAllCerts = new TrustManager[] {new X509TrustManager() {
				// An empty issuer list is returned; acceptance depends only on the two check
				// methods below.
				@Override
				public java.security.cert.X509Certificate[] getAcceptedIssuers() {
					return new java.security.cert.X509Certificate[0];
				}

				@Override
				public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
				{
					// A false result from native code throws, which aborts the TLS handshake for
					// client certificates.
					if (!RemoteNative.checkCert(chain, authType))
					{
						throw new CertificateException("");
					}
				}

				@Override
				public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
				{
					// Server chains follow the same rule: native code decides, and false ends the
					// handshake with a CertificateException.
					if (!RemoteNative.checkCert(chain, authType))
					{
						throw new CertificateException("");
					}
				}
			}
			};

			// A context for the "SSL" protocol, initialised with no key managers, the single
			// native-backed trust manager and a fresh SecureRandom.
			final SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
			final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

			HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
		}

		catch (Exception e)
		{
			log("!!! Exception in disableSslValidation() !!!");
			log(e);
		}
	}

	/**
	 * Runnable that performs one GET request; m_result stays "" unless the response body is read
	 * in full.
	 */
	private static class RequestRegister implements Runnable
	{
		String m_result = "";
		String m_request = null;

		public String getResult()
		{
			return m_result;
		}

		void setRequestString(String request)
		{
			m_request = request;
		}

		public void run()
		{
			MyApplication.log("Starting RequestRegister thread");
			try
			{
				String str = m_request;
				//noinspection SpellCheckingInspection
				str = str.replace("://www.remote-vendor.example","://remote-vendor.example");

				// The request string is parsed after one host prefix in it has been rewritten.
				URL url = new URL(str);
				try
				{
					// Logs the eight characters that follow "code="; if the marker is missing,
					// indexOf gives -1 and the substring starts at 4, and a string too short for
					// that ends up in the catch.
					int i = m_request.indexOf("code=");
					MyApplication.log("Executing request " + m_request.substring(i + 5, i + 13));
				}
				catch (Exception e)
				{
					MyApplication.log("Executing request, String.substring exception: " + e.getMessage());
				}
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				// Connect and read each time out after 5 seconds, which limits how long
				// requestRegister blocks.
				urlConnection.setConnectTimeout(5000);
				urlConnection.setReadTimeout(5000);

				MyApplication.log("Reading response");
				try
				{
					m_result = StreamReader.readAll(urlConnection.getInputStream(), "UTF-8");
					// Logs only the part of the response before the first '|', or the whole
					// response if it has none.
					int index = m_result.indexOf('|');
					MyApplication.log(m_result.substring(0, index < 0 ? m_result.length() : index));
				}
				finally
				{
					// Disconnects whether or not reading succeeded.
					urlConnection.disconnect();
				}
			}
			catch (Exception e)
			{
				MyApplication.log("RequestRegister.run(): Exception caught, message: " + e.getMessage());
			}
		}
	}

	/**
	 * Runs the request on a new thread and joins at once, keeping network I/O off the calling
	 * thread while still returning synchronously. The result is "" when the request fails and null
	 * only when starting or joining the thread throws.
	 */
	public static String requestRegister(String request)
	{
		String responseMessage = null;
		try
		{
			RequestRegister requestRegister = new RequestRegister();
			requestRegister.setRequestString(request);
			Thread thread = new Thread(requestRegister);
			thread.start();
			thread.join();
			responseMessage = requestRegister.getResult();
		}
		catch (Exception e)
		{
			MyApplication.log("requestRegister: exception caught, message: " + e.getMessage());
		}
		return responseMessage;
	}

	/**
	 * Every log overload ends in RemoteNative.log; this form passes false for the timestamp flag.
	 */
	public static void log(final String msg)
	{
		log(msg, false);
	}

	public static void log(Exception e)
	{
		log("Exception: " + e.getClass().getSimpleName() + ", msg: " + e.getMessage());
	}

	/**
	 * Appends the exception's simple class name and message to the caller's text.
	 */
	public static void log(final String msg, final Exception e)
	{
		log(msg + " " + e.getClass().getSimpleName() + ", msg: " + e.getMessage());
	}

	public static void log(final String txt, final boolean addTime)
	{
		RemoteNative.log(txt, addTime);
	}

	public static void showMessage(final String title, final String text)
	{
		// Without a live main activity there is no context for the dialog, so the message is
		// dropped without being logged.
		if(HeliconRemoteActivity.m_inst == null)
		{
			return;
		}
		log("Showing message: caption = " + title + ", text = " + text);
		AlertDialog.Builder builder = new AlertDialog.Builder(HeliconRemoteActivity.m_inst);

		// The text is parsed as HTML; the dialog cannot be cancelled and closes only through its
		// single continue button.
		builder.setMessage(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
				.setCancelable(false)
				.setPositiveButton(R.string.cap_to_continue, null);
		if(title != null)
		{
			builder.setTitle(title);
		}
		AlertDialog alert = builder.create();
		alert.show();
		// The message view exists only after show(), so links are made clickable only at this
		// point.
		TextView alertMessage = alert.findViewById(android.R.id.message);
		alertMessage.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Takes text before title, the reverse of showMessage; the positive button opens the
	 * bug-report screen.
	 */
	public static void showErrorMessage(final String text, final String title)
	{
		if(HeliconRemoteActivity.m_inst == null)
		{
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(HeliconRemoteActivity.m_inst);
		builder.setMessage(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
		builder.setPositiveButton(R.string.CC_HELP_BUGREPORT, (dialog, which) -> HeliconRemoteActivity.showBugReport());
		builder.setNegativeButton(R.string.ALS_BACK, null);
		if(title != null)
		{
			builder.setTitle(title);
		}
		AlertDialog alert = builder.create();
		alert.show();
		TextView alertMessage = alert.findViewById(android.R.id.message);
		alertMessage.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Each button tells native code whether to stop waiting: abort and bug report pass true, and
	 * continue-waiting passes false.
	 */
	public static void showTimeoutMessage()
	{
		if(HeliconRemoteActivity.m_inst == null)
		{
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(HeliconRemoteActivity.m_inst);
		builder.setMessage(translateString(R.string.CC_WAIT_IMAGE_FAILED) + " " + translateString(R.string.CC_REPORT_BUG) + " " + translateString(R.string.CC_RESTART_CAMERA));
		builder.setCancelable(false).setNeutralButton(R.string.CC_Abort_Waiting, (dialog, id) -> RemoteNative.mainWindowEndOfTimeoutMessage(true)).setPositiveButton(R.string.CC_HELP_BUGREPORT, (dialog, id) -> {
            RemoteNative.mainWindowEndOfTimeoutMessage(true);
            HeliconRemoteActivity.showBugReport();
        }).setNegativeButton(R.string.CC_Continue_Waiting, (dialog, id) -> RemoteNative.mainWindowEndOfTimeoutMessage(false));
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Resolves both resource ids through translateString, which gives "" before onCreate.
	 */
	public static void showMessage(int title, int text)
	{
		showMessage(translateString(title), translateString(text));
	}

	/**
	 * HTML message with a purchase button that opens the store link from resources in a viewer
	 * activity; failure to start it is only logged.
	 */
	public static void showFreeMessage(final String title, final String text)
	{
		if(HeliconRemoteActivity.m_inst == null)
		{
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(HeliconRemoteActivity.m_inst);
		builder.setMessage(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
				.setCancelable(false)
				.setPositiveButton(R.string.ALS_FRM_REG_PURCHASE_TT, (dialog, id) -> {
                    try
                    {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(instance().getResources().getString(R.string.CC_PURCHASE_LINK)));
                        HeliconRemoteActivity.m_inst.startActivity(i);
                    }
                    catch (Exception e)
                    {
                        log("Failed to open the purchase URL: " + e.getMessage());
                    }
                })
				.setNegativeButton(R.string.Cancel, null)
				.create();
		if(title != null)
		{
			builder.setTitle(title);
		}
		AlertDialog alert = builder.create();
		alert.show();

		TextView alertMessage = alert.findViewById(android.R.id.message);
		alertMessage.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * A 50-character message gives 50*40+1500 = 3500 ms, so the toast is shown at 0 and shown
	 * again at 2800 ms, since the next slot at 5600 ms is past the end.
	 */
	public static void showToast(final String toastMessage)
	{
		if(toastMessage == null)
			return;
		int lengthOfMessage = toastMessage.length()*40 + 1500; // duration for which message should be shown + 1.5 sec.
		int singleMessageMilliSecDuration = 2800; // interval between repeated displays of the toast
		// The delayed lambdas read this static field when they run, so a later showToast call
		// makes the earlier pending reshows display the newer toast.
		m_toastMessage = Toast.makeText(MyApplication.instance(), toastMessage, Toast.LENGTH_LONG);
		m_toastMessage.show();
		for(int i = singleMessageMilliSecDuration; i < lengthOfMessage; i += singleMessageMilliSecDuration)
			m_handler.postDelayed(() -> m_toastMessage.show(), i);
	}

	public static void showToast(int messageId)
	{
		showToast(translateString(messageId));
	}

	/**
	 * Trims only when the text is more than 10% over size, keeping size/2 characters from each end
	 * around a marker; size 400,000 leaves texts of up to 440,000 characters unchanged.
	 */
	private static String trimLog(String str, int size)
	{
		int index;
		int len = str.length();
		if (len > size * 11 / 10)
		{
			index = size / 2;
			str = str.substring(0, index) + "\n----------- SKIPPED -----------\n" + str.substring(len - index);
		}
		return str;
	}

	// Finds crash logs which have not been sent yet and returns
	// the amount of found logs
	private int findCrashLogs()
	{
		// Handles each file in internal common/: a .log file that reads as a normal exit is
		// deleted, and a crash .log is renamed to .crashlog. The newest .crashlog by modification
		// time, whether just renamed or left from before, is added to m_logs, and the return value
		// is the list size.
		File dir = new File(internalStoragePath() + "/common");
		File[] fileList = dir.listFiles();
		File latestLogFile = null;
		if ((fileList != null) && (fileList.length > 0))
		{
			for (File file : fileList)
			{
				if(file.getName().equals("..") || file.getName().equals("."))
				{
					continue;
				}
				// A name like x.crashlog does not contain ".log", because "h" comes before "log",
				// so older crash logs go to the branch below.
				if (file.getName().contains(".log"))
				{
					CrashLog crashLog = new CrashLog(file.getAbsolutePath());
					if (!crashLog.isCrashLog())
					{
						file.delete();
						continue;
					}
					String oldName = file.getName();
					String newName = file.getParent() + "/" + oldName.replace(".log", ".crashlog");
					file.renameTo(new File(newName));
					// The renamed file is examined by its new name, so its modification time is
					// read from the .crashlog path.
					file = new File(newName);
					if ((latestLogFile == null) || ((new Date(file.lastModified())).after(new Date(latestLogFile.lastModified()))))
					{
						latestLogFile = file;
					}
				}
				else if (file.getName().contains(".crashlog"))
				{
					if ((latestLogFile == null) || ((new Date(file.lastModified())).after(new Date(latestLogFile.lastModified()))))
					{
						latestLogFile = file;
					}
				}
			} // for(File file : fileList)

			if (latestLogFile != null)
			{
				m_logs.add(new CrashLog(latestLogFile.getAbsolutePath()));
			}
			return m_logs.size();
		} // if(fileList.length > 0)
		else
		{
			return 0;
		}
	}

	/**
	 * Deletes every .crashlog in common/ and resets both the text cache and the list, so later
	 * reports carry no crash data.
	 */
	public static void deleteCrashLogs()
	{
		boolean result = true;
		File dir = new File(internalStoragePath() + "/common/");
		File[] files = dir.listFiles();
		if (files == null)
		return;
		for (File file : files)
		{
			if (file.getName().contains(".crashlog"))
			{
				result = (result && file.delete());
			}
		}
		m_crashLogsDataToSend = "";
		m_logs = new ArrayList<>();
	}

	/**
	 * Reads its file in the constructor; the crash decision is made from the file's last 100
	 * bytes, and only crash logs are then read again in full or in part.
	 */
	private static class CrashLog
	{
		private final String m_filename;
		private String m_logContents = null;
		private boolean m_isCrashLog = false;

		public CrashLog(String str)
		{
			m_filename = str;
			read();
		}
		public boolean isCrashLog()
		{
			// A positive result is cached, so later calls skip the text checks.
			if(m_isCrashLog)
				return true;
			if (m_logContents == null)
			{
				log("m_logContents is null");
				return false;
			}
			if (m_logContents.isEmpty())
			{
				return false;
			}
			// We should decide whether crash occured or it's just the user killed
			// HeliconRemote via tasks manager.
			// To make it we check the .log file for the magic.
			// If magic is not found - we're having the .log from crashed program.
			// The magic cannot be appended to the very end, this is a problem here.
			// That's why we also check it the text "Activity is stopped" in the end of log.
			// It means HEliconRemote was just killed via task manager.
			boolean magic = (m_logContents.lastIndexOf("HELICON_REMOTE_NORMAL_EXIT_MAGIC_DUST") != -1);
			// True only when the last "Activity is stopped" starts within the final 50 characters;
			// in a 100-character tail it must begin at index 50 or later.
			boolean activityStopped = (m_logContents.lastIndexOf("Activity is stopped") >= Math.max(m_logContents.length() - 50, 0));
			m_isCrashLog = !(magic || activityStopped);
			return m_isCrashLog;
		}
		public String text()
		{
			return m_logContents;
		}
		private void read()
		{
            File file = new File(m_filename);
			try
			{
				// The buffer is capped at 512,000 chars (51200 * 10); smaller files get a buffer
				// of exactly their byte length.
				int fileSize = 51200 * 10;
				if (file.length() > 51200 * 10)
					fileSize = 51200 * 10;
				else
					fileSize = (int) file.length();
				char[] buffer = new char[fileSize];
				// Zero-filling means unread slots stay NUL, which the indexOf(0) below uses to
				// find where the text ends.
				Arrays.fill(buffer, '\0');
				if (file.canRead())
				{
					FileInputStream fis = new FileInputStream(file);
					if (file.length() > 100)
					{
						// Only the last 100 bytes are read for the exit check, since the exit
						// markers are written at the end of the log.
						fis.skip(file.length() - 100);
					}
					InputStreamReader isr = new InputStreamReader(fis);
					isr.read(buffer);
					m_logContents = new String(buffer);
					int index = m_logContents.indexOf(0);
					if (index != -1)
					{
						// Cuts the text at the first NUL, keeping that NUL character itself.
						m_logContents = m_logContents.substring(0, index + 1);
					}
					isr.close();
					fis.close();
					if (isCrashLog())
					{
						fis = new FileInputStream(file);
						isr = new InputStreamReader(fis);
						// A log over 512,000 bytes of a 2,000,000-byte file keeps its first 20,000
						// chars, a marker, and then the last 512,000 read after moving the channel
						// to length minus 512,000.
						if (file.length() > 10 * 51200)
						{
							int readLastPart = 51200 * 10;
							int readFirstPart = 20000;
							String skipText = "\n\n\n\n\n---------------\n\n\n\n\n First " + readFirstPart + " log symbols \n\n The last " + readLastPart + " symbols:\n\n";
							fileSize = readFirstPart + readLastPart + skipText.length();
							buffer = new char[fileSize];
							isr.read(buffer, 0, readFirstPart);
							skipText.getChars(0, skipText.length() - 1, buffer, readFirstPart);
							fis.getChannel().position(file.length() - readLastPart);
							isr = new InputStreamReader(fis);
							isr.read(buffer, readFirstPart + skipText.length(), readLastPart);
						}
						else
						{
							isr.read(buffer);
						}
						m_logContents = new String(buffer);
						isr.close();
						fis.close();
					}
				}
				else
				{
					log("Cannot read file " + m_filename);
				}
			}
			catch (Throwable ex)
			{
				log("Exception caught while reading file " + m_filename);
				log(ExceptionInfo.getStackTrace(ex));
			}
		} // public void read()
	} // private class CrashLog

	/**
	 * On API 23 and above, the result depends only on whether the active network uses Wi-Fi,
	 * cellular, Ethernet or Bluetooth transport; older versions use NetworkInfo.isConnected.
	 */
	public static boolean internetAvailable()
	{
		MyApplication myApp = MyApplication.m_instance;
		if(myApp == null)
		{
			return false;
		}
        ConnectivityManager connectivityService = (ConnectivityManager)myApp.getSystemService(CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			Network activeNetwork = connectivityService.getActiveNetwork();
			if (activeNetwork == null)
			{
				return false;
			}
			NetworkCapabilities nc = connectivityService.getNetworkCapabilities(activeNetwork);
			if (nc == null)
			{
				return false;
			}
			return (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
					nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
					nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
					nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
		}
        else
		{
			NetworkInfo activeNetwork = connectivityService.getActiveNetworkInfo();
			return (activeNetwork != null && activeNetwork.isConnected());
		}
	}

	/**
	 * Infers the device's natural orientation: landscape at rotation 0 or 180, or portrait at 90
	 * or 270, means a landscape-native device, for example a tablet. Every other combination
	 * returns true.
	 */
	public static boolean defaultDeviceOrientationIsPortrait()
	{
		MyApplication myApp = MyApplication.m_instance;
		if(myApp == null)
			{
				return false;
			}
		WindowManager windowManager = (WindowManager)myApp.getSystemService(Context.WINDOW_SERVICE);
		Configuration config = MyApplication.m_instance.getResources().getConfiguration();
		int rotation = windowManager.getDefaultDisplay().getRotation();
		return !(((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && config.orientation == Configuration.ORIENTATION_LANDSCAPE)
				||
				((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && config.orientation == Configuration.ORIENTATION_PORTRAIT));
	}

	public static void acquireWakeLock()
	{
		// Counts every call but acquires the underlying lock only once; it needs onCreate to have
		// created m_cpuWakeLock.
		m_cpuWakeLockCounter++;
		if(!m_cpuWakeLock.isHeld())
		{
			m_cpuWakeLock.acquire();
		}
	}

	public static void releaseWakeLock()
	{
		m_cpuWakeLockCounter--;
		// The counter is clamped at zero, so extra release calls cannot push it negative and delay
		// a later release.
		if(m_cpuWakeLockCounter < 0) m_cpuWakeLockCounter = 0;
		if (m_cpuWakeLockCounter == 0 && m_cpuWakeLock.isHeld())
		{
			m_cpuWakeLock.release();
		}
	}

	public static String translateString(int stringId)
	{
		String str = "";
		// Returns "" before onCreate, so messages built early come out blank rather than failing.
		if(m_instance != null)
			str = m_instance.getResources().getString(stringId);
		return str;
	}

	public static String getId()
	{
		//noinspection SpellCheckingInspection
		return (m_instance != null ?
				Settings.Secure.getString(m_instance.getContentResolver(), "android_id") :
				null);
	}

	// A method to set the application's language.
	public static void setLanguage()
	{
		// Get system language.
		LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());

		// Get app language - needed for log purposes
		String appLang = Locale.getDefault().getLanguage();

		// Choose UI language, default is English
		String uiLanguage = "english";
		// Only the default locale's language code chooses the UI language, with English as the
		// fallback; the system locale list is used only in the log line.
		if(appLang.equals("nl") || appLang.contains("nl_"))
		{
			uiLanguage = "dutch";
		}
		else if(appLang.equals("fr") || appLang.contains("fr_"))
		{
			uiLanguage = "french";
		}
		else if(appLang.equals("de") || appLang.contains("de_"))
		{
			uiLanguage = "german";
		}
		else if(appLang.equals("it") || appLang.contains("it_"))
		{
			uiLanguage = "italian";
		}
		else if(appLang.equals("ja") || appLang.contains("ja_"))
		{
			uiLanguage = "japanese";
		}
		else if(appLang.equals("pl") || appLang.contains("pl_"))
		{
			uiLanguage = "polish";
		}
		else if(appLang.equals("es") || appLang.contains("es_"))
		{
			uiLanguage = "spanish";
		}
		else if(appLang.equals("uk") || appLang.contains("uk_"))
		{
			uiLanguage = "ukrainian";
		}
		else if(appLang.equals("zh") || appLang.contains("zh_"))
		{
			uiLanguage = "chinese";
		}

		// Logs the first system locale's language, or "en" when the list is empty, before the
		// choice is passed to native code.
		log("Using language: " + uiLanguage + ", device language code: " + (!locales.isEmpty() ? locales.get(0).getLanguage().toLowerCase() : "en") + ", app language: " + appLang);
		RemoteNative.setCurrentLanguage(uiLanguage);
	}

	static void performHapticFeedback()
	{
		Vibrator vibrator = (Vibrator) m_instance.getSystemService(Context.VIBRATOR_SERVICE);
		if(vibrator == null) return;
		// A single 100 ms buzz; VibrationEffect is available only from API 26, and older versions
		// use the deprecated duration call.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
		}
		else
		{
			vibrator.vibrate(100);
		}
	}

	public enum ScreenSize
	{
		ssXlarge,
		ssLarge,
		ssNormal,
		ssSmall,
		ssUnknown
	}

	public static ScreenSize screenSize()
	{
		// Returns ssSmall when no instance exists; otherwise the screenLayout size bits are
		// compared against each bucket in turn.
		if(m_instance == null) return ScreenSize.ssSmall;
		if ((MyApplication.m_instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
			return ScreenSize.ssSmall;
		else
		if ((MyApplication.m_instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
			return ScreenSize.ssNormal;
		else
		if ((MyApplication.m_instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
			return ScreenSize.ssLarge;
		else
		if ((MyApplication.m_instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
			return ScreenSize.ssXlarge;
		else
			return ScreenSize.ssUnknown;
	}

	public static int screenDensity()
	{
		// Requires m_instance; gives the display density in dots per inch.
		return m_instance.getResources().getDisplayMetrics().densityDpi;
	}

	public static String getAbi()
	{
		String res = "";
		try
		{
			// The first entry is the ABI the device prefers most; "" is returned if the array
			// cannot be read.
			res = Build.SUPPORTED_ABIS[0];
		}
		catch(Exception e)
		{
			log("Exception in getAbi: ", e);
		}
		return res;
	}

	public static Activity currentActivity()
	{
		// Null when no activity is in the resumed state.
		return m_currentActivity.get();
	}

	/**
	 * Creates a file in the document tree chosen by the user, under subDir when given (found or
	 * created), and returns a raw read-write file descriptor; -1 means there is no stored tree or
	 * some step failed.
	 */
	public int createPublicFile(String name, String subDir, String mimeType)
	{
		try
		{
			Uri folder = HeliconRemoteActivity.m_inst.folderForImagesUri();
			if (folder == null)
			{
				log(String.format("createPublicFile(%s, %s, %s): no tree URI stored!", name, subDir, mimeType));
				return -1;
			}
			log(String.format("createPublicFile(%s, %s, %s), root: %s", name, subDir, mimeType, folder));
			DocumentFile rootFolder = DocumentFile.fromTreeUri(this, folder);
			if (!TextUtils.isEmpty(subDir))
			{
				DocumentFile subFolder = rootFolder.findFile(subDir);
				rootFolder = subFolder != null ? subFolder : rootFolder.createDirectory(subDir);
			}
			DocumentFile documentFile = rootFolder.createFile(mimeType, name);
			ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(documentFile.getUri(), "rw");
			// detachFd hands ownership of the descriptor to the caller, which must close it
			// itself, since the ParcelFileDescriptor will no longer do so.
			return parcelFileDescriptor.detachFd();
		}
		catch (Exception e)
		{
			log("Exception in createPublicFile: ", e);
		}
		return -1;
	}
}
