/*
 * The app's main screen: a tabbed left panel beside a live view, an options menu, exit prompts,
 * and lifecycle events passed to the native layer through RemoteNative. The user picks an image
 * folder as a document-tree Uri, which is kept in the activity's private preferences. A successful
 * pick stores the Uri, takes a persistable read/write grant and notifies the registered listeners.
 * Play Billing connects at creation and is queried again on every resume, reporting either a
 * purchase time or no license to the native side. The static m_inst lets static helpers reach the
 * live instance, and full-screen mode is simply the left panel and toolbar being hidden.
 */
package com.TaltaVel.HeliconRemote2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.TaltaVel.HeliconRemote2.tools.AboutDialog;
import com.TaltaVel.HeliconRemote2.tools.AdvancedEbDlg;
import com.TaltaVel.HeliconRemote2.tools.BugReportDialog;
import com.TaltaVel.HeliconRemote2.tools.ExposureBracketingDialog;
import com.TaltaVel.HeliconRemote2.tools.FocusBracketing;
import com.TaltaVel.HeliconRemote2.tools.LiveView;
import com.TaltaVel.HeliconRemote2.tools.MainMenu;
import com.TaltaVel.HeliconRemote2.tools.PanelLiveView;
import com.TaltaVel.HeliconRemote2.tools.RegistrationDialog;
import com.TaltaVel.HeliconRemote2.tools.TimeLapseDialog;
import com.TaltaVel.HeliconRemote2.tools.Tools;
import com.TaltaVel.USB.CUsbManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class HeliconRemoteActivity extends PermissionRequestActivity implements PurchasesUpdatedListener
{
	/**
	 * Set in onCreate and again in onStart, and cleared in onDestroy. Static callers such as
	 * showBugReport, setOrientation and orientation check it for null first.
	 */
	public static HeliconRemoteActivity m_inst;
	/**
	 * These three values are mapped to requested screen orientations in setOrientationImpl. Any
	 * other value leaves the current orientation untouched.
	 */
	static final int OrientationAuto = 0;
	static final int OrientationLandscape = 1;
	static final int OrientationPortrait = 2;

	/**
	 * Preference key holding the picked tree Uri as a string. folderForImagesUri returns null
	 * while this key is absent.
	 */
	static final String PrefFolderForImagesPath = "folderForImagesPath";

	private LiveView m_liveView;
	private ViewPager m_leftPanelViewPager = null;
	private BugReportDialog m_bugReportDlg = null;
	private RegistrationDialog m_registrationDlg= null;
	private AboutDialog m_aboutDlg= null;
	/**
	 * True only while an exit prompt opened by the back button is showing. It lets that prompt's
	 * Minimize button fall back to the inherited back handling.
	 */
	private boolean m_bBackPressed = false;
	/**
	 * Records whether full screen must be turned off again when a preview ends, because it was off
	 * when the preview began.
	 */
	private boolean m_bTurnFullscreenOffAfterPreview = true;
	/**
	 * Set just before the settings activity starts, so the onPause that follows skips the
	 * background notice once.
	 */
	private boolean m_bShowingSettings = false;
	/**
	 * Stored statically by setOrientation, but applied only if a live instance exists at that
	 * moment.
	 */
	private static int m_orientation;
	/**
	 * Set by showBugReportPromptAtStartup and consumed once in the next onStart.
	 */
	private static boolean m_bShowBugReportPrompt = false;
	private AlertDialog m_bugReportPrompt = null;
	private AppBarLayout m_toolbarLayout = null;
	private BillingClient m_billingClient;
	private ActivityResultLauncher<Intent> m_activityResultLauncher = null;

	/**
	 * Called in registration order after each successful folder pick.
	 */
	private final List<OnFolderForImagesChangedListener> m_onFolderForImagesChangedListeners = new ArrayList<>();

	public interface OnFolderForImagesChangedListener
	{
		void onFolderForImagesChanged(String folderHumanReadable);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Incremented before anything else so the delayed check below can tell whether a newer
		// activity has been created since.
		++MyApplication.MainActivityStartCount;
		super.onCreate(savedInstanceState);
		m_inst = this;
		MyApplication.log("Creating Activity");
		RemoteNative.mainWindowSetActivity(this, this.getClass());
		setContentView(R.layout.main);
		m_leftPanelViewPager = findViewById(R.id.leftPanel);

        // Tabs appear in the order the fragments are added: Exposure, Focus, Live View, Tools. All
        // are added before setAdapter is called.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MainMenu(), MyApplication.translateString(R.string.CC_Exposure));
		adapter.addFragment(new FocusBracketing(), MyApplication.translateString(R.string.CC_Focus));
		adapter.addFragment(new PanelLiveView(), "Live View");
		adapter.addFragment(new Tools(), MyApplication.translateString(R.string.ALS_TOOLS));
        m_leftPanelViewPager.setAdapter(adapter);

		setSupportActionBar(findViewById(R.id.toolbar));

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			actionBar.setDisplayShowTitleEnabled(false);

		m_toolbarLayout = findViewById(R.id.toolbarLayout);

		TabLayout tabs = findViewById(R.id.tabs);
		tabs.setupWithViewPager(m_leftPanelViewPager);

		m_liveView = findViewById( R.id.liveView );
		m_liveView.init();

		m_bugReportDlg = new BugReportDialog(this);
		m_registrationDlg = new RegistrationDialog( this );
		m_aboutDlg = new AboutDialog( this );

		// AndroidX requires registerForActivityResult to run during creation, before the activity
		// is started. Each failed check throws with its own message and is only logged. In that
		// case the stored folder and the listeners are left unchanged.
		m_activityResultLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				(ActivityResult result) ->
				{
					try
					{
						if (result.getResultCode() != Activity.RESULT_OK)
							throw new Exception("result code is not OK: "+result.getResultCode());

						Intent data = result.getData();
						if (data == null)
							throw new Exception("result.getData() is null!");

						Uri treeUri = data.getData();
						if (treeUri == null)
							throw new Exception("data.getData() Uri is null!");

						SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
						// commit writes synchronously, so the stored Uri is in place before it is
						// read back by folderForImagesHumanReadable on the next line.
						settings.edit().putString(PrefFolderForImagesPath, treeUri.toString()).commit();
						MyApplication.log("New folder for images selected: "+folderForImagesHumanReadable());

						ContentResolver cr = getContentResolver();
						// A persisted grant survives restarts. isFolderWritePermissionsGranted
						// looks it up later in the persisted list.
						cr.takePersistableUriPermission(treeUri,
								Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );

						// Listeners receive the display form of the path, not the Uri itself.
						for (OnFolderForImagesChangedListener l : m_onFolderForImagesChangedListeners)
							l.onFolderForImagesChanged(folderForImagesHumanReadable());
					}
					catch (Exception e)
					{
						MyApplication.log("Folder Picker error: "+e.getMessage());
					}
				});

		setupBilling();

		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Two-stage delay: after 20 ms, a 2 s check is scheduled. The count captured when this
		// Runnable is built in onCreate must still match at that point. Example: count 1 is
		// captured, the activity is re-created and the count becomes 2, so this older instance
		// skips onUiInitializationFinished.
		final Handler handler = new Handler(getMainLooper());
		handler.postDelayed(new Runnable()
		{
			private final int activityRestartCount = MyApplication.MainActivityStartCount;
			@Override
			public void run()
			{
				handler.postDelayed(() ->		// check that Activity was not restarted for 2 seconds after this
				{
					if (MyApplication.MainActivityStartCount == activityRestartCount)
						onUiInitializationFinished();
				}, 2000);
			}
		}, 20);

		// CoreService starts only when both Wi-Fi permissions are granted and the service is not
		// already running. If a permission is denied, the denial is only logged.
		requestPermissionsOnStartup(new PermissionRequestResultListener()
									{
										@Override void onAllPermissionsGranted()
										{
											if (!CoreService.isStarted())
											{
												// start the service:
												Intent intent = new Intent( getApplicationContext(), CoreService.class );
												startService( intent );
											}
										}
										@Override void onPermissionsDenied(List<String> deniedPermissions)
										{
											MyApplication.log("Permissions denied: " + String.join(" ", deniedPermissions));
										}
									},
									"android.permission.ACCESS_WIFI_STATE",
									"android.permission.CHANGE_WIFI_STATE"
		);
	}

	@SuppressLint("ApplySharedPref")
	public Uri folderForImagesUri()
	{
		SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
		String path = settings.getString(PrefFolderForImagesPath, null);
		if (path == null)
			return null;
		return Uri.parse(path);
	}

	private String folderForImagesHumanReadable()
	{
		// Returns an empty string when no folder is stored.
		Uri uri = folderForImagesUri();
		if (uri == null)
			return "";

		// Example: a path of "/tree/primary:Pictures/Stack" becomes "Pictures/Stack". With several
		// colons, only the text after the last one is kept.
		String result = uri.getPath();
		int lastColonPos = result.lastIndexOf(':');
		if (lastColonPos != -1)
			result = result.substring(lastColonPos + 1);	// keep only the part after the last ':'
		return result;
	}

	public void openFolderPickerForStoringImages()
	{
		// The result is handled by the launcher callback registered in onCreate.
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE );
		// EXTRA_INITIAL_URI is only a starting-location hint. It is supported from Android O, so
		// older versions open the picker at its default location.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
			if (!externalStorageDir.isEmpty()) 	// in fact it should never be empty but let's check anyway
			{
				File initialDirPath = new File(externalStorageDir + "/Pictures/");
				Uri uri = Uri.fromFile(initialDirPath);
				if (uri != null)
					intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
			}
		}
		m_activityResultLauncher.launch(intent);
	}

	public void addOnFolderForImagesChangedListener(OnFolderForImagesChangedListener l)
	{
		// The new listener is called at once with the current folder, or "" if none is set, before
		// it is stored. It does not have to wait for the next pick.
		l.onFolderForImagesChanged(folderForImagesHumanReadable());
		m_onFolderForImagesChangedListeners.add(l);
	}

	/**
	 * A builder or connection failure reports "no license" to the native side.
	 * onBillingServiceDisconnected is empty, so nothing here reconnects.
	 */
	private void setupBilling()
	{
		try
		{
			m_billingClient = BillingClient.newBuilder( this )
					.setListener( this )
					.enablePendingPurchases()
					.build();
			m_billingClient.startConnection(new BillingClientStateListener()
			{
				@Override public void onBillingSetupFinished( BillingResult billingResult )
				{
					int responseCode = billingResult.getResponseCode();
					if (responseCode == BillingClient.BillingResponseCode.OK)
					{
						queryPurchases();
					}
					else
					{
						MyApplication.log( "Billing - failed to initialize BillingClient: " + billingResult.getDebugMessage() );
						RemoteNative.noPlayLicenseFound();
					}
				}
				@Override public void onBillingServiceDisconnected()
				{
				}
			});
		}
		catch (Exception e)
		{
			MyApplication.log( "Billing - exception initializing BillingClient: " + e.getMessage() );
			RemoteNative.noPlayLicenseFound();
		}
	}

	private void queryPurchases()
	{
		try
		{
			// onResume can call this before the connection is ready. That path returns without
			// reporting anything, and the call made after setup covers it.
			if (!m_billingClient.isReady())
			{
				MyApplication.log( "queryPurchases(): m_billingClient is not ready" );
				return;
			}
			m_billingClient.queryPurchasesAsync( BillingClient.SkuType.INAPP,
					(billingResult, inPurchases) ->
					{
						// Unacknowledged purchases are only logged. The first acknowledged
						// purchase in PURCHASED state reports its purchase time and returns. An empty
						// list, or no qualifying purchase, falls through to the no-license report.
						for (Purchase purchase : inPurchases)
						{
							if (!purchase.isAcknowledged())
							{
								MyApplication.log( "Billing: Purchase " + purchase + " is not acknowledged!" );
							}
							else if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
							{
								// Formatting in the default time zone and splitting on spaces
								// yields five fields: year, month, day, hour, minute. Locale.US
								// keeps the digits ASCII.
								String[] time = new SimpleDateFormat( "yyyy MM dd HH mm", Locale.US ).format( new Date( purchase.getPurchaseTime() ) ).split( " " );
								RemoteNative.purchaseMade( time[0], time[1], time[2], time[3], time[4] );
								return;
							}
						}
						RemoteNative.noPlayLicenseFound();
					} );
		}
		catch (Exception e)
		{
			MyApplication.log( "Exception caught in queryPurchases(): " + e.getMessage() );
			RemoteNative.noPlayLicenseFound();
		}
	}

	/**
	 * Reached once per activity instance that survived the start-up delay check in onCreate.
	 */
	private void onUiInitializationFinished()
	{
		showNoUsbSupportMessageIfNotSuppressed();
		acquirePicturesFolderAccess();
	}

	private void acquirePicturesFolderAccess()
	{
		try
		{
			Uri uri = folderForImagesUri();
			// A missing folder and a folder whose grant is missing are treated the same way. The
			// dialog cannot be cancelled, so OK is the only way out, and it opens the picker.
			if (uri == null || !isFolderWritePermissionsGranted( uri ))
			{
				MyApplication.log( "Folder for images not selected (or permission not granted), showing the request prompt." );
				new AlertDialog.Builder( this )
						.setMessage( R.string.CC_Select_folder_for_images )
						.setPositiveButton( R.string.ALS_OK, (dialog, which) -> openFolderPickerForStoringImages() )
						.setCancelable( false )
						.show();
			}
			else
				MyApplication.log("Folder for images selected and permission granted: "+folderForImagesHumanReadable());
		}
		catch (Exception e)
		{
			MyApplication.log( "Exception caught in acquirePicturesFolderAccess(): "+e.getMessage() );
		}
	}

	private boolean isFolderWritePermissionsGranted(Uri uri)
	{
		// Only the paths are compared, and both read and write must be granted. A grant that is
		// read-only does not count.
		ContentResolver cr = getContentResolver();
		List<UriPermission> uriPerm = cr.getPersistedUriPermissions();

		String path = uri.getPath();
		for (UriPermission permission : uriPerm)
		{
			if (permission.getUri().getPath().equals(path) && permission.isWritePermission() && permission.isReadPermission())
				return true;
		}
		return false;
	}

	@Override
	protected void attachBaseContext(Context base)
	{
		// fontScale is forced to 1 before any resources are created from this context, so layouts
		// ignore the system font size. The value logged in onResume reflects this.
		Configuration newConfig = new Configuration(base.getResources().getConfiguration());
		newConfig.fontScale = 1;		// ignore the system font scale
		super.attachBaseContext(base.createConfigurationContext(newConfig));
	}

	@Override protected void onStart()
	{
		super.onStart();
		if (m_bShowBugReportPrompt)
		{
			// The flag is cleared before showing, so the prompt appears once per request.
			m_bShowBugReportPrompt = false;
			showBugReportPrompt();
		}
		HeliconRemoteActivity.m_inst = this;
	}

	@Override protected void onResume()
	{
		super.onResume();
		queryPurchases();			// does not seem a good place to call this but anyway works.
		MyApplication.setLanguage();
		// Re-shows the exposure-bracketing and time-lapse dialogs that the dialog classes mark as
		// needed.
		restoreAllDialogs();
		MyApplication.log( "Font scale = "+ getResources().getConfiguration().fontScale );
	}

	@Override protected void onPause()
	{
		// Also called when the settings activity is displayed from the menu.
		if (m_bugReportPrompt != null)
			m_bugReportPrompt.dismiss();
		// The settings flag is consumed exactly once. Any later pause reports the switch to the
		// background again.
		if (!m_bShowingSettings)
			RemoteNative.switchedToBackground();
		else
			m_bShowingSettings = false;
		super.onPause();
	}


	@Override protected void onStop()
	{
		MyApplication.log( "Activity is stopped" );
		super.onStop();
	}

	@Override protected void onDestroy()
	{
		// Uses the fast native shutdown, unlike the graceful one in finishWorkAndExit. The process
		// is then ended by System.exit after super.onDestroy.
		m_liveView.onPause();
		MyApplication.releaseWakeLock();
		RemoteNative.deinitFast();
		CoreService.stop();
		m_inst = null;
		super.onDestroy();
		System.exit( 0 );
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == R.id.menu_settings)
		{
			// The flag must be set before startActivity, because the onPause it causes reads it.
			m_bShowingSettings = true;
			Intent intent = new Intent( this, PreferencesActivity.class );
			startActivity( intent );
		}
		else if (id == R.id.menu_feedback)
		{
			new AlertDialog.Builder( this )
				.setMessage(R.string.CC_Leave_Feedback)
					.setPositiveButton( R.string.CC_Rate_Us, (dialog, which) ->
					{
						try
						{
							// The market: scheme is tried first. If no app handles it,
							// startActivity throws and the web link is tried. A failure there is
							// only logged.
							Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + getPackageName() ) );
							startActivity( intent );
						}
						catch (Exception e2)
						{
							MyApplication.log( "Rate us: failed to launch Google Play application, trying web link to play.google.com. Exception: " + e2.getMessage() );
							try
							{
								Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/details?id=" + getPackageName() ) );
								startActivity( intent );
							}
							catch (Exception e3)
							{
								MyApplication.log( "Rate us: failed to open web link to play.google.com. Exception: " + e3.getMessage() );
							}
						}
					} )
					.setNeutralButton( R.string.CC_Suggest_Feature, (dialog, which) ->
					{
						try
						{
							Intent i = new Intent( Intent.ACTION_SEND );
							i.setType( "text/plain" );
							i.putExtra( Intent.EXTRA_EMAIL, new String[] { "support@vendor.example" } );
							startActivity( Intent.createChooser( i, "Compose e-mail with:" ) );
							dialog.dismiss();
						}
						catch (Exception e)
						{
							MyApplication.log( "Error sending a feature suggestion: " + e.getMessage() );
							MyApplication.showMessage( MyApplication.translateString( R.string.ALS_WARNING ), MyApplication.translateString( R.string.CC_Error_Occured ) );
						}
					} )
					.setNegativeButton( R.string.CC_HELP_BUGREPORT, (dialog, which) -> showBugReport() )
					.create().show();
		}
		else if (id == R.id.menu_register)
		{
			// A registered copy shows the About dialog instead of the registration dialog.
			if (RemoteNative.isRegistered())
				m_aboutDlg.show();
			else
				m_registrationDlg.show();
		}
		else if (id == R.id.menu_help)
		{
			try
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.translateString(R.string.CC_HeliconRemote_Help_URL_Root)));
				startActivity(intent);
			}
			catch (Exception e)
			{
				MyApplication.log("Exception when opening web link to CC_HeliconRemote_Help_URL_Root: "+e.getMessage());
			}

		}
		else if (id == R.id.menu_about)
		{
			m_aboutDlg.show();
		}
		else if (id == R.id.menu_exit)
		{
			onAppExitRequested();
		}
		else
			return super.onOptionsItemSelected(item);

		return true;
	}

	public static void showBugReportPromptAtStartup()
	{
		m_bShowBugReportPrompt = true;
	}

	/**
	 * Exit shuts everything down. Minimize acts only when the prompt was opened by the back
	 * button. Cancel does nothing.
	 */
	private void onAppExitRequested()
	{
		new AlertDialog.Builder( this )
			.setTitle( R.string.ALS_WARNING )
			.setMessage( R.string.CC_OnBackPressedPrompt )
			.setIcon( android.R.drawable.ic_dialog_alert)
			.setPositiveButton( R.string.ALS_EXIT, (dialog, which) -> finishWorkAndExit())
			.setNeutralButton( R.string.CC_Minimize, (dialog, which) ->
			{
				// The button handler runs before the dismiss listener clears the flag, so the flag
				// is still true here.
				if (m_bBackPressed)
				{
					m_bBackPressed = false;
					// Calls the inherited back handling, skipping this class's own override.
					super.onBackPressed();
				}
			})
			.setNegativeButton( R.string.Cancel, (dialog, which) -> {} )
			.setOnDismissListener( dialog -> m_bBackPressed = false )
			.show();
	}

	public void toggleFullScreen()
	{
		setFullScreen(!isFullScreen());
	}

	public void setFullScreen(boolean bFullscreen)
	{
		// Does nothing when already in the requested state. Leaving full screen also re-shows any
		// pending dialogs.
		if (isFullScreen() == bFullscreen)
			return;

		if (bFullscreen)
		{
			m_leftPanelViewPager.setVisibility(View.GONE);
			m_toolbarLayout.setVisibility(View.GONE);
		}
		else
		{
			m_leftPanelViewPager.setVisibility(View.VISIBLE);
			m_toolbarLayout.setVisibility(View.VISIBLE);
			restoreAllDialogs();
		}
	}

	public boolean isFullScreen()
	{
		// Full screen has no separate flag: any panel visibility other than VISIBLE counts as full
		// screen.
		return (m_leftPanelViewPager.getVisibility() != View.VISIBLE);
	}

	public static void showBugReport()
	{
		// Null-safe, so a static call made while no activity exists does nothing.
		if (m_inst != null)
			m_inst.m_bugReportDlg.show();
	}

	private void restoreAllDialogs()
	{
		if (AdvancedEbDlg.bShouldBeShown)
		{
			// Runs only when AdvancedEbDlg asks for it, and clears that request afterwards, so it
			// is served once.
			ExposureBracketingDialog.showManualDlg();	// hides itself if not needed or show the advanced dialog otherwise
			AdvancedEbDlg.bShouldBeShown = false;
		}
		TimeLapseDialog.restore();						// hides itself if not needed or restores if the TL is running
	}

	private void showBugReportPrompt()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.CC_BUGREPORT_PROMPT_MSG)
			.setPositiveButton(R.string.text_yes, (dialog, which) ->
			{
				MyApplication.log("Showing after-crash bug report window");
				// Yes opens a fresh BugReportDialog rather than m_bugReportDlg. No or cancel
				// deletes the crash logs.
				BugReportDialog dlg = new BugReportDialog(this);
				dlg.show();
				dialog.dismiss();
			})
			.setNegativeButton(R.string.text_no,
				(dialog, which) -> MyApplication.deleteCrashLogs())
			.setOnCancelListener( dialogInterface -> MyApplication.deleteCrashLogs());
		m_bugReportPrompt = builder.create();
		m_bugReportPrompt.show();
	}

	@Override
	public void onBackPressed()
	{
		// Back works in priority order: first go up in the photo browser, then leave full screen,
		// and only then show the exit prompt.
		if (RemoteNative.mainWindowIsShowedPhotoBrowser())
		{
			RemoteNative.mainWindowPhotoBrowserMoveUp();
		}
		else if (isFullScreen())
		{
			setFullScreen(false);
		}
		else
		{
			onAppExitRequested();
			// Set after the prompt is shown, but show() does not block, so the flag is in place
			// before any button can be pressed.
			m_bBackPressed = true;	// lets the "Minimize" button of the exit prompt fall back to the default back handling
		}
	}

	public void onPreviewStarted()
	{
		// Example: if the panel is visible when a preview starts, the flag becomes true and the
		// panel returns when the preview ends. If the panel was already hidden, the flag is false
		// and full screen stays on.
		m_bTurnFullscreenOffAfterPreview = !isFullScreen();
		setFullScreen(true);
	}

	public void onPreviewFinished()
	{
		if (m_bTurnFullscreenOffAfterPreview)
		{
			setFullScreen(false);
			m_bTurnFullscreenOffAfterPreview = false;
		}
	}

	static public void setOrientation(int orientation)
	{
		HeliconRemoteActivity.m_orientation = orientation;
		if (HeliconRemoteActivity.m_inst != null)
			HeliconRemoteActivity.m_inst.setOrientationImpl();
	}

	static public int orientation()
	{
		// Returns 0 when no activity exists.
		if (HeliconRemoteActivity.m_inst == null)
			return 0;

		Display display;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
			display = HeliconRemoteActivity.m_inst.getDisplay();
		else
			display = HeliconRemoteActivity.m_inst.getWindowManager().getDefaultDisplay();
		// Rotation constants run 0 to 3, so multiplying by 90 gives degrees. Example: ROTATION_90
		// (1) gives 90, and on a device whose default orientation is portrait, 90 is subtracted to
		// give 0. ROTATION_0 on such a device gives -90.
		int degrees = display != null ? display.getRotation() * 90 : 0;
		if (MyApplication.defaultDeviceOrientationIsPortrait())
			degrees -= 90;
		return degrees;
	}

	private void finishWorkAndExit()
	{
		// Stops the live view and releases the wake lock before the graceful native shutdown and
		// the service stop. The process is then ended outright.
		m_liveView.onPause();
		finish();
		MyApplication.releaseWakeLock();
		RemoteNative.deinitGraceful();
		CoreService.stop();
		finishAffinity(); // terminate all activities of this task
		System.exit( 0 ); // violent shutdown for all remaining AsyncTasks and Threads
	}

	@SuppressLint("SourceLockedOrientationActivity")
	private void setOrientationImpl()
	{
		// OrientationAuto follows the user's rotation setting. The other two follow the sensor
		// within landscape or within portrait.
		switch (HeliconRemoteActivity.m_orientation)
		{
			case OrientationAuto:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				break;
			case OrientationLandscape:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				break;
			case OrientationPortrait:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				break;
		}
	}
	private void showNoUsbSupportMessageIfNotSuppressed()
	{
		SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
		String dontShowKey = "USB_Not_Available_Dont_Show_Again";
		boolean dontShow = settings.getBoolean(dontShowKey, false);
		if(CUsbManager.usbNotAvailable() && !dontShow)
		{
			// The "don't show" flag is saved before the dialog appears, so the message is shown at
			// most once whichever way it is closed.
			settings.edit().putBoolean(dontShowKey, true).apply();
			new AlertDialog.Builder(this)
					.setTitle(MyApplication.translateString( R.string.CC_Android_USB_Not_Supported_Caption))
					.setMessage(R.string.CC_Android_USB_Not_Supported)
					.setNeutralButton(MyApplication.translateString(R.string.ALS_MESSAGE_BUTTON_DONTSHOW )
							.replace("&", ""),
							(DialogInterface dialog, int id) -> dialog.dismiss())
					.create()
					.show();
		}
	}

	@Override
	public void onPurchasesUpdated( BillingResult billingResult, List<Purchase> list )
	{

	}


	/**
	 * Keeps fragments and titles in two parallel lists indexed by tab position. With
	 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches the resumed
	 * state.
	 */
	static class ViewPagerAdapter extends FragmentPagerAdapter
	{
		private final List<Fragment> mFragmentList = new ArrayList<>();
		private final List<String> mFragmentTitleList = new ArrayList<>();

		ViewPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the same fragment instance that was added, not a new one.
			return mFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}

		void addFragment(Fragment fragment, String title) {
			mFragmentList.add(fragment);
			mFragmentTitleList.add(title);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitleList.get(position);
		}
	}
}
