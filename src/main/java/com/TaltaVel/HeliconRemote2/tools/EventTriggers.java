/*
 * Dialog that lets the user switch motion and microphone event triggers and pick the motion image
 * source, with RemoteNative holding the trigger logic. show registers the dialog with native code
 * and requests a UI refresh, and dismissal reports deinit; in between, the package-private methods
 * set checkbox states and spinner items by control type. User changes, camera preview frames and
 * microphone audio are all passed on to native code, the data arriving through the listener
 * interfaces this class implements. The camera helper and audio streamer are static and shared by
 * every instance.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Camera;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.TaltaVel.AdapterString;
import com.TaltaVel.HeliconRemote2.Audio.MicrophoneStreamer;
import com.TaltaVel.HeliconRemote2.Camera.CameraUtils;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;

public class EventTriggers extends Dialog implements CameraUtils.PreviewImageListener, MicrophoneStreamer.StreamListener
{
	/**
	 * Control-type codes used with native code: the two checkbox triggers and the image-source
	 * spinner.
	 */
	final static int ctMotion = 0, ctMicrophone = 1, ctMotionSource=2;

	final static CameraUtils m_cameraUtils = new CameraUtils();
	final static MicrophoneStreamer m_audioStreamer = new MicrophoneStreamer();	
	
	CheckBox m_cbMotion = null, m_cbMicrophone = null;
	Spinner m_spImageSource;
	AdapterString m_imageSource;
	
	public EventTriggers(Context context)
	{
		super(context);
	
		// Only extra-large screens get a titled window; others request no title, which must happen
		// before setContentView.
		if(MyApplication.screenSize() == MyApplication.ScreenSize.ssXlarge)
			setTitle(context.getString(R.string.CC_Events));
		else
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setCanceledOnTouchOutside(true);
		// Each close (Back, a tap outside) tells native code the dialog is gone, pairing each show.
		setOnDismissListener(dialog -> stop());
				
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		
		View view = inflater.inflate(R.layout.events_dialog, null);
		setContentView(view);
	
		m_imageSource = new AdapterString(context);

		m_spImageSource = view.findViewById(R.id.sp_eventsMotionSource);
		m_spImageSource.setAdapter(m_imageSource);
		m_spImageSource.setOnItemSelectedListener(new SpinnerItemSelected());	

		m_cbMotion = view.findViewById(R.id.cb_eventsMotion);
		m_cbMotion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{                
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
            {
            	
            	// Each toggle, including one made through controlStateChanged, reports the new
            	// motion-trigger state.
            	RemoteNative.eventTriggersTriggerEnabled(ctMotion, isChecked);
            }
       });
		
		m_cbMicrophone = view.findViewById(R.id.cb_eventsMic);
		m_cbMicrophone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{                
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
            {
            	RemoteNative.eventTriggersTriggerEnabled(ctMicrophone, isChecked);
            }
       });
		
		
		// The helpers are static, so the most recently constructed dialog becomes the one
		// receiving frames and audio.
		m_cameraUtils.setPreviewListener(this);
		m_audioStreamer.setStreamListener(this);
	}

	public boolean cameraAvailable(int facing)
	{
		return CameraUtils.cameraAvailable(facing);
	}
	
	/**
	 * The open blocks until the camera handler thread has run it, so preview starts only after the
	 * open attempt; if no camera has that facing, startPreview fails and the failure is logged
	 * inside CameraUtils.
	 */
	public static void startPreview(int facing)
	{		
		m_cameraUtils.openCamera(facing);
		m_cameraUtils.startPreview();
	}
	/**
	 * Releases the camera entirely rather than only stopping preview, so the next startPreview
	 * reopens it.
	 */
	public static void stopPreview()
	{
		CameraUtils.releaseCamera();
	}
	
	 private class SpinnerItemSelected implements AdapterView.OnItemSelectedListener 
	 {   
		    @Override
		    public void onItemSelected(AdapterView<?> spinner, View view, int itemPos, long id) 
		    {
		    	// The position is turned into an id through the adapter, so native code gets the
		    	// id given in addCbItem, not the list position.
		    	int controlType = getControlTypeFromSpinner(spinner);
		    	if(-1 == controlType)
		    		return;
		    	
		    	RemoteNative.eventTriggersSpinnerItemSelected(controlType, getAdapterByCt(controlType).idByPosition(itemPos));
		    }

		    @Override
		    public void onNothingSelected(AdapterView<?> parent) 
		    {
		    }
	 }
	 
	@Override
	public void previewImageReceived(byte[] data, Camera camera, int width, int height, int orientation)
	{
		// Runs on the camera handler thread; the whole buffer length goes along, for example
		// 115200 bytes for a 320x240 NV21 frame.
		RemoteNative.eventTriggersCameraImageReceived(data, data.length, width, height);
	}
	
	public void startAudioStreaming()
	{
		m_audioStreamer.startStreaming();
	}
	
	public void stopAudioStreaming()
	{
		m_audioStreamer.stopStreaming();
	}

	@Override
	public void audioDataReceived(byte[] data, int count)
	{
		RemoteNative.eventTriggersAudioDataReceived(data, count);
	}

	void startMicrophoneAudioStreaming()
	{
		m_audioStreamer.startStreaming();
	}

	void stopMicrophoneAudioStreaming()
	{
		m_audioStreamer.stopStreaming();
	}
	
	

	/**
	 * setChecked fires the checkbox listener when the state changes, so a value set here is also
	 * reported back to native code; unknown control types are ignored.
	 */
	void controlStateChanged(int controlType, boolean enabled, boolean value)
	{
		CheckBox cb = null;
		switch(controlType)
		{
			case ctMicrophone:
				cb = m_cbMicrophone;
				cb.setChecked(value);
				break;
			case ctMotion:
				m_cbMotion.setChecked(value);
				cb = m_cbMotion;
				break;
		}
		if(cb != null)
			cb.setEnabled(enabled);
	}


	void addCbItem(int controlType, String item, int itemId)
	{
		AdapterString adapter = getAdapterByCt(controlType);
		if(adapter == null)
		  return;
		
		adapter.addString(item, itemId);
	}

	void clearCb(int controlType)
	{
		AdapterString adapter = getAdapterByCt(controlType);
		if(adapter == null)
		  return;
		
		adapter.clear();
	}
	
	void setCurrentCbItem(int controlType, int currentItem)
	{
		
		Spinner sp= getSpinnerByCt(controlType);
		AdapterString adapter = getAdapterByCt(controlType);
		
		if(sp == null || adapter == null)
		  return;
		
		// The position is found from the item id; the selection change can fire
		// SpinnerItemSelected, which reports the id to native code.
		sp.setSelection(adapter.positionById(currentItem), true);
	}
	
	/**
	 * Only ctMotionSource has an adapter; other types give null, which addCbItem, clearCb and
	 * setCurrentCbItem treat as nothing to do.
	 */
	AdapterString getAdapterByCt(int controlType)
	{
		AdapterString result = null;
		switch(controlType)
		{
			case ctMotionSource:
				result = m_imageSource;
				break;
		}
		
		return result;
	}
	
	Spinner getSpinnerByCt(int controlType)
	{
		Spinner result = null;
		switch(controlType)
		{
			case ctMotionSource:
				result = m_spImageSource;
				break;
		}
		
		return result;
	}
	
	int getControlTypeFromSpinner(View spinner)
	{
		int result = -1;
		if(spinner == m_spImageSource)
			result = ctMotionSource;
		
		return result;		
	}
		
	public void stop()
	{
		RemoteNative.eventTriggersDialogDeinited();
	}
	
	/**
	 * Native code is told about this dialog and asked to update the UI before the window appears.
	 */
	@Override
	public void show()
	{
		RemoteNative.eventTriggersDialogInited(this);
		RemoteNative.eventTriggersUpdateUi();
		super.show();
	}	
	
}
