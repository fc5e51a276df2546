/*
 * Serves as the static JNI bridge to the "remote_native" library; apart from initNativeModule,
 * every method is declared here and implemented natively. initNativeModule loads the library and
 * passes the class loader, context and directory to the private init. It has to run before any
 * other method, because calling a native method whose library is not loaded throws
 * UnsatisfiedLinkError. The rest are grouped by name prefix. Many groups pair a call that takes an
 * object and its Class, some with a String array, with a RemoveObject call that takes the same
 * object. PreferencesActivity calls preferencesChanged after committing a page.
 */
package com.TaltaVel.HeliconRemote2;

import android.content.Context;

import com.TaltaVel.HeliconRemote2.tools.LiveView;

public class RemoteNative {

	public static void initNativeModule(ClassLoader loader, Context context, String extDir){
		// loadLibrary resolves the name to the platform library file (libremote_native.so on
		// Android) and throws UnsatisfiedLinkError if it cannot be found, in which case init is
		// never reached.
		System.loadLibrary("remote_native");
		init(loader, context, extDir);
	}

	/**
	 * Private, so the only way to reach init is through initNativeModule after the library is
	 * loaded.
	 */
	private static native void init(ClassLoader loader, Context context, String extDir);
	public static native void deinitFast();
	public static native void deinitGraceful();
	public static native void setCurrentLanguage(String sLanguageCode);
	public static native String getUserId();
	
	public static native void log(String str, boolean addDate);
	public static native String getLog();
	public static native void timeLapseWindowOpened();

	public static native String registrationName();
	public static native boolean isRegistered();
	public static native boolean registerOnline(String key);
	public static native String registrationInformationString();
	
	public static native void noPlayLicenseFound();
	public static native boolean checkCert(Object resMan, String payloadKey);
	public static native void purchaseMade(String year, String month, String day, String hour, String minute);
	public static native String getPayload();
	/**
	 * A location fix. Missing fields come as the sentinels that GpsLocationProvider documents.
	 */
	public static native void locationReceived(float accuracy, double altitude, float bearing, double latitude, double longitude, float speed, long time);
	
	/**
	 * Takes the object together with its Class; mainWindowRemoveObject takes only the object,
	 * matching the add/remove pairing used by the other groups.
	 */
	public static native void mainWindowSetActivity(Object _this, Class<?> thisClass);
	/**
	 * Unlike mainWindowSetActivity, this call also passes an array of field names alongside the
	 * object and its class.
	 */
	public static native void mainWindowSetObject(Object _this, Class<?> objClass, String[] fieldNames);
	public static native void mainWindowRemoveObject(Object _this);
	public static native void mainWindowEndOfTimeoutMessage(boolean willContinue);
	public static native void mainWindowSwitchLiveView();
	public static native void mainWindowStartShooting();
	public static native void mainWindowTakePicture();
	public static native void mainWindowStartAutofocusing();
	public static native boolean mainWindowIsShowedPhotoBrowser();
	public static native void mainWindowToggleVideoRec();
	public static native void mainWindowTakePreview();
	public static native void mainWindowShowPhotoBrowser();
	public static native void mainWindowPhotoBrowserMoveUp();

	public static native void networkCameraAdded(String friendlyName, String ip, int port, int state);
	public static native void networkCameraRemoved(int index);
	public static native void networkCameraEdited(int i, String friendlyName, String ip, int port, int state);
	public static native void networkCamerasPersistencyChanged(int idWhat);
	public static native void networkCamerasWindowBeginShow(Object _this, Class<?> thisClass);
	public static native void networkCamerasWindowClosed();

	public static native void nikonProfilesAddProfile(String name);
	public static native void nikonProfilesRefreshList();
	public static native void nikonProfilesRemoveProfileWithId(int id);
	public static native void nikonProfilesRequest(String name);
	public static native void nikonProfilesSetCurrentProfile(int id);
	public static native void nikonProfilesWindowBeginShow(Object _this);
	public static native void nikonProfilesWindowClosed();

	public static native void deviceListOpened(Object _this);
	public static native void deviceListClosed();
	public static native void deviceSelected(int index);
	
	public static native void eventTriggersUpdateUi();
	public static native void eventTriggersDialogInited(Object _this);
	public static native void eventTriggersDialogDeinited();
	public static native void eventTriggersTriggerEnabled(int id, boolean enable);
	public static native void eventTriggersSpinnerItemSelected(int id, int selection);
	/**
	 * The image buffer is passed together with a separate size and width and height values rather
	 * than relying on the array length.
	 */
	public static native void eventTriggersCameraImageReceived(byte[] image, int size, int xSize, int ySize);
	/**
	 * bytesRead is passed alongside the buffer, so only that many leading bytes are meant to
	 * count, not the whole array.
	 */
	public static native void eventTriggersAudioDataReceived(byte[] audioData, int bytesRead);

	public static native boolean controllersInit();
	public static native void controllersUpdate(int n);

	/**
	 * These two take the LiveView control itself, while liveViewSetObject and liveViewRemoveObject
	 * use the generic Object form.
	 */
	public static native void liveViewSurfaceCreated(LiveView control);
	public static native void liveViewSurfaceDestroyed(LiveView control);
	public static native void liveViewSetObject(Object _this, Class<?> _thisClass );
	public static native void liveViewRemoveObject(Object _this);
	public static native void liveViewSendState();
	public static native void liveViewHighlightOverexposed(boolean set);
	public static native void liveViewShowOverlayHistogram(boolean visible);
	public static native void setLvExposureSimulation(boolean enable);

	/**
	 * Each preferences page group has a Reset, an OnAccept and an add/remove object pair;
	 * PreferencesActivity calls the page's onAccept before preferencesChanged.
	 */
	public static native void prefGeneralReset();
	public static native void prefGeneralSelected(int comboId, int selValue);
	public static native void prefGeneralNumericValueChanged(int n, int value);
	public static native void prefGeneralOnAccept();
	public static native void prefGeneralAddObject(Object _this, Class<?> _thisClass );
	public static native void prefGeneralRemoveObject(Object _this);
	public static native void prefGeneralFillUI();

	public static native void prefUserDefinesReset();
	public static native void prefUserDefinesSelected(int comboId, int selValue);
	public static native void prefUserDefinesOnAccept();
	public static native void prefUserDefinesAddObject(Object _this, Class<?> _thisClass );
	public static native void prefUserDefinesRemoveObject(Object _this);
	public static native void prefUserDefinesFillUI();

	public static native void prefShootReset();
	public static native void prefShootingSelected(int comboId, int selValue);
	public static native void prefShootOnAccept();
	public static native void prefShootSetInt(int n, int v);
	public static native void prefShootAddObject(Object _this, Class<?> _thisClass );
	public static native void prefShootRemoveObject(Object _this);
	public static native void prefShootFillUI();

	public static native void prefImageSavingReset();
	public static native void prefImageSavingFillUI();
	public static native void prefImageSavingSelected(int comboId, int selValue);
	public static native void prefImageSavingOnAccept();
	public static native void prefImageSavingAddObject(Object _this, Class<?> _thisClass );
	public static native void prefImageSavingRemoveObject(Object _this);
	public static native void prefImageSavingSetText(int n, String text1);
	public static native void prefImageSavingResetCounters();

	public static native void prefNikonReset();
	public static native void prefNikonSelected(int comboId, int selValue);
	public static native void prefNikonOnAccept();
	public static native void prefNikonAddObject(Object _this, Class<?> _thisClass );
	public static native void prefNikonFillUI();
	public static native void prefNikonRemoveObject(Object _this);
	public static native void prefNikonNumberChanged(int n, int v);

	public static native void prefSonyReset();
	public static native void prefSonyBeginShow();
	public static native void prefSonySelected(int comboId, int selValue);
	public static native void prefSonyOnAccept();
	/**
	 * The Sony add call is the only preferences add that also passes field names.
	 */
	public static native void prefSonyAddObject(Object _this, Class<?> _thisClass , String[] fieldNames );
	public static native void prefSonyRemoveObject(Object _this);

	public static native void prefCanonReset();
	public static native void prefCanonBeginShow();
	public static native void prefCanonSelected(int comboId, int param);
	public static native void prefCanonOnAccept();
	public static native void prefCanonAddObject(Object _this, Class<?> _thisClass );
	public static native void prefCanonRemoveObject(Object _this);

	public static native void timeLapseEnableEB(boolean bEnable);
	public static native void timeLapseEnableFB(boolean bEnable);
	public static native void timeLapseStartShooting();
	public static native void timeLapseStopShooting();
	public static native void setScaleFactor(float sf);
	public static native void switchedToBackground();
	/**
	 * Called from PreferencesActivity.onBackPressed after the current page's onAccept.
	 */
	public static native void preferencesChanged();

	public static native void timeLapseSetObject(Object f, Class<?> activityClass);
	public static native void timeLapseClose();
	/**
	 * These getters return int values, matching the int setters below.
	 */
	public static native int timeLapseNumShots();
	public static native int timeLapseInterval();
	public static native int timeLapseDelay();
	public static native void timeLapseRemoveObject(Object _this);

	
	public static native void timeLapseSetDelay(int delay);
	public static native void timeLapseSetInterval(int interval);
	public static native void timeLapseSetNumShots(int num);

	/**
	 * Also passes field names, like prefSonyAddObject and mainWindowSetObject.
	 */
	public static native void contShootingAddObject(Object _this, Class<?> _thisClass , String[] fieldNames );
	public static native void contShootingNumShotsSet( int idx );
	public static native void contShootingRemoveObject(Object _this);
	public static native void contShootingModeSelected(int n, int v );
	public static native void contShootingStop();
	public static native void contShootingStart();

	public static native void advancedSettingsSendState();
	public static native void advancedSettingsRemoveObject(Object _this);
	/**
	 * The third argument here is a String array named listViewSet; the same form appears for the
	 * focus bracketing, camera settings and manual exposure bracketing objects.
	 */
	public static native void advancedSettingsSetObject(Object _this, Class<?> _thisClass, String[] listViewSet );
	public static native void advancedSettingsOnCameraPropertyChanged(int propertyId, int varId);


	public static native void focusBracketingSetObject(Object _this, Class<?> _thisClass, String[] listViewSet);
	public static native void focusBracketingOnFocusButtonPressed(int button, int action);
	public static native void focusBracketingStoreNearest();
	public static native void focusBracketingStoreFarest();
	public static native boolean focusBracketingIsStoredNearest();
	public static native boolean focusBracketingIsStoredFarest();
	public static native void focusBracketingClearNearest();
	public static native void focusBracketingClearFarest();
	public static native void focusBracketingSetDirection(int n);
	public static native void focusBracketingSetNumShots( int n );
	public static native void focusBracketingSetInterval(int n);
	public static native void focusBracketingSetAutoMode(boolean b);
	public static native void focusBracketingOnDofPreviewToggled(boolean b);
	public static native void focusBracketingOnMoveToFar();
	public static native void focusBracketingOnMoveToNear();
	public static native void focusBracketingOnHighlightToggled(boolean b);
	public static native void focusBracketingRemoveObject(Object _this);
	public static native void focusBracketingSendState();

	public static native void hfCalculatorBeginShow(Object _this, Class<?> _thisClass );
	public static native void hfCalculatorCloseDlg();
	public static native void hfCalculatorRefreshFL();
	public static native void hfItemSelected(int component_id, int selectedItem);
	public static native void hfCalculatorSetDistance(float dist);
	public static native void hfCalculatorSetFocalLength(float fl);
	public static native void hfCalculatorSetAperture(float ap);


	public static native void dofCalculatorBeginShow(Object _this, Class<?> _thisClass );
	public static native void dofCalculatorCloseDlg();
	public static native void dofCalculatorRefreshFL();
	public static native void dofCalculatorSetAperture(float ap);
	public static native void dofCalculatorSetFocalLength(float fl);
	public static native void dofCalculatorOnOk();
	public static native void dofCalculatorSetCorrFactor( float corrFac );

	
	public static native void cameraSettingsSetObject(Object _this, Class<?> _thisClass, String[] listViewSet );
	public static native void cameraSettingsRemoveObject(Object _this);
	public static native void cameraSettingsSendState();

	public static native void cameraSettingsOnCameraPropertyChanged(int propertyId, int varId);

	public static native void exposureBracketingSetObject(Object _this, Class<?> _thisClass );
	public static native void exposureBracketingRemoveObject(Object _this);
	public static native void exposureBracketingSendState();
	public static native void exposureBracketingSetNumShots(int n);
	public static native void exposureBracketingSetStep(int n);
	public static native void exposureBracketingSetMode(int n);
	public static native void exposureBracketingShowManualDlg();
	public static native void manualEBAccept();
	public static native void manualEBReject();
	public static native void manualEBRemoveObject(Object _this);
	public static native void manualEBSetObject(Object _this, Class<?> _thisClass, String[] listViewSet);
	/**
	 * The manualEB setters take an index and a second int, and the matching getters further down
	 * take the same index.
	 */
	public static native void manualEBSetCurrentSs(int i, int togle);
	public static native void manualEBSetCurrentIso(int i, int togle);
	public static native void manualEBSetCurrentAv(int i, int togle);
	public static native void manualEBPreview(int i);
	public static native int manualEBCurrentSs(int i);
	public static native int manualEBCurrentIso(int i);
	public static native int manualEBCurrentAv(int i);
	/**
	 * Unlike the other manualEB getters, this one returns a String, and manualEBCurrentEvIsRed
	 * returns a boolean for the same index.
	 */
	public static native String manualEBCurrentEv(int i);
	public static native boolean manualEBCurrentEvIsRed(int i);
	public static native int manualEBNumShots();
	public static native String exposureBracketingInfo();
}
