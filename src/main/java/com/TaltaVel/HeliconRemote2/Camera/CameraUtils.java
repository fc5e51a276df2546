/*
 * Opens one device camera by facing (back or front), configures it for small NV21 preview frames,
 * and hands each frame to a registered PreviewImageListener. The opened camera, its facing and the
 * preview-started flag are static, so every instance and the static releaseCamera share one
 * camera. openCamera runs the open on a dedicated HandlerThread and blocks the caller until that
 * attempt has run, so camera callbacks arrive on that thread's looper; startPreview must follow a
 * successful open. Exceptions from the camera calls are caught and logged, and the state fields
 * are reset.
 */
package com.TaltaVel.HeliconRemote2.Camera;

import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.TaltaVel.HeliconRemote2.HeliconRemoteActivity;
import com.TaltaVel.HeliconRemote2.MyApplication;

import junit.framework.Assert;

public class CameraUtils 
{	
	static Camera m_openedCamera = null;
	/**
	 * Holds -1 while no camera is open; otherwise it holds the BackCamera or FrontCamera value
	 * that was passed to the open.
	 */
	static int m_openedCameraFacing = -1;	
	public static final int BackCamera = 1;
	public static final int FrontCamera= 2;
	static final int CameraReleaseDelay = 50;	
	
	/**
	 * Set by startPreview and cleared by stopPreview, releaseCamera and each open;
	 * updatePreviewSize reads it to decide whether preview must be restarted.
	 */
	static boolean m_bPreviewStarted = false;

	public static boolean isAnyCameraAvailable()
	{
		return null != MyApplication.instance() && MyApplication.instance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA); //quick check
	}
	public static boolean cameraAvailable(int cameraType)
	{			
		return (cameraIdByFacing(cameraType) != -1);
	}
	public static Camera activeCamera() { return m_openedCamera; }

	public static int numCameras()
	{
		return isAnyCameraAvailable() ? Camera.getNumberOfCameras() : 0;
	}
	
	public interface PreviewImageListener
	{
		public void previewImageReceived(byte[] data, Camera camera, int width, int height, int orientation);
	}
	
	
	/**
	 * Inner thread whose looper runs every camera open; Camera delivers callbacks to the looper of
	 * the thread that called open, so preview frames and errors arrive here, not on the UI thread.
	 */
	private class CameraHandlerThread extends HandlerThread 
	{
		Handler mHandler = null;
		
		CameraHandlerThread() 
		{
			super("CameraHandlerThread");
			start();
			mHandler = new Handler(getLooper());
		}
		
		synchronized void notifyCameraOpened() 
	    {
	        notify();
	    }

		/**
		 * Must be called holding this thread's monitor: the posted task cannot enter
		 * notifyCameraOpened until wait releases that monitor, so the notify can never fire before
		 * the caller is waiting. The caller resumes once the open attempt has run.
		 */
		void openCamera(final int facing)
		{
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                	openCameraActual(facing); 
                    notifyCameraOpened();
                }
            });
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
            }		
		}
	}
	
	private CameraHandlerThread m_thread = null;
	
	
	PreviewImageListener m_imageListener = null;
	
	public void openCamera(int cameraType)
	{
		// The handler thread is created once per CameraUtils and reused for later opens.
		if(null == m_thread)
		  m_thread = new CameraHandlerThread();
		
		synchronized(m_thread)
		{
			m_thread.openCamera(cameraType);
		}		
	}
	/**
	 * Offscreen target for the preview, so frames reach the preview callback with no view on
	 * screen.
	 */
	private SurfaceTexture m_previewTexture = new SurfaceTexture(8614);
	/**
	 * Runs on the handler thread. Any camera that is already open is released first. When
	 * cameraIdByFacing gives -1, meaning no camera has that facing, it returns null and opens
	 * nothing.
	 */
	private Camera openCameraActual(int cameraType)
	{
		try 
		{
			releaseCamera();
			Assert.assertNull(m_openedCamera);
			
			int cameraId = cameraIdByFacing(cameraType);
			if(cameraId == -1)
				return null;

			
			m_openedCamera = Camera.open(cameraId);
			Assert.assertNotNull(m_openedCamera);				
			
			Camera.Parameters parameters = m_openedCamera.getParameters(); 
		
			parameters.setPreviewFormat(ImageFormat.NV21);
			// 320x240 only where the device offers it; otherwise its own sizes stay, and the
			// buffers below follow the preview size.
			if(parameters.getSupportedPreviewSizes().contains(m_openedCamera.new Size(320, 240)))
				parameters.setPreviewSize(320, 240);
			if(parameters.getSupportedPictureSizes().contains(m_openedCamera.new Size(320, 240)))
				parameters.setPictureSize(320, 240);
			
			// These setters exist only from API 14; the locks are set only where supported.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				parameters.setRecordingHint(true);
				if(parameters.isAutoExposureLockSupported())
					parameters.setAutoExposureLock(true);
				if(parameters.isAutoWhiteBalanceLockSupported())
					parameters.setAutoWhiteBalanceLock(true);
			}


			m_openedCamera.setParameters(parameters);
			// Worked example: NV21 uses 12 bits per pixel, so 320x240 gives 76800*12 = 921600
			// bits, which is 115200 bytes per buffer.
			double bitsPerPixel = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat());
			double bufSize =  (double) parameters.getPreviewSize().width * parameters.getPreviewSize().height * bitsPerPixel;
					
			m_openedCamera.addCallbackBuffer(new byte[(int)(bufSize/8)]);		
			m_openedCamera.addCallbackBuffer(new byte[(int)(bufSize/8)]);
						
			
			// If the camera reports an error, it is released so the next open starts from nothing.
			m_openedCamera.setErrorCallback(new Camera.ErrorCallback()
			{	
				@Override
				public void onError(int error, Camera camera)
				{				
					MyApplication.log("Camera died");
					Assert.assertEquals(m_openedCamera, camera);
					releaseCamera();					
				}
			});

			m_openedCamera.setPreviewTexture(m_previewTexture);
			
			m_openedCameraFacing = cameraType;		
	
			// On each frame, the listener gets the frame size read from the camera's current
			// parameters. Frames are dropped while the activity instance is null, and an exception
			// from the listener is swallowed so later frames still arrive.
			m_openedCamera.setPreviewCallback(new Camera.PreviewCallback() 
			{
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) 
				{
					try
					{
						if(HeliconRemoteActivity.m_inst == null){
							return;
						}
						
						if(null != m_imageListener && null != m_openedCamera)
							m_imageListener.previewImageReceived(data, camera, camera.getParameters().getPreviewSize().width, 
									camera.getParameters().getPreviewSize().height, HeliconRemoteActivity.orientation());
					}
					catch (Exception e) 
					{
					}
				}
			});
			// A freshly opened camera has not started preview; startPreview must be called next.
			m_bPreviewStarted = false;
			MyApplication.log("CameraUtils.openCamera: successfully inited camera " + cameraType);
			return m_openedCamera;
		}
		catch(Exception e)
		{	
			MyApplication.log("Exception occurred in openCamera: " + e.getMessage());		
			// A camera that opened before the failure is released, so it stays free for the next open.
			if(m_openedCamera != null)
				m_openedCamera.release();
			m_openedCameraFacing = -1;
			m_bPreviewStarted = false;
			m_openedCamera = null;			
		}
		
		return null;
	}
		
	
	/**
	 * Static so it works without an instance. The preview callback is detached before stopping, so
	 * no frame reaches the listener during release; the flags are reset even when nothing was
	 * open.
	 */
	public static void releaseCamera()
	{
		try 
		{
			if(m_openedCamera != null)
			{
				m_openedCamera.setPreviewCallback(null);
				
				m_openedCamera.stopPreview();
				m_openedCamera.release();
				m_openedCamera = null;
				MyApplication.log("Camera released successfully");
			}
			m_bPreviewStarted = false;
			m_openedCameraFacing = -1;
		} 
		catch(Exception e)
		{		
			MyApplication.log("Exception occurred in releaseCamera: " + e.getMessage());
		}	
	}
	
	
	/**
	 * With no camera open the call throws; the exception is caught and logged, and the flag is
	 * left false.
	 */
	public void startPreview()
	{
		try 
		{
			m_openedCamera.startPreview();
			{
				m_bPreviewStarted = true;		
			}
			MyApplication.log("CameraUtils.startPreview: preview started successfully");
		} 
		catch(Exception e)
		{		
			MyApplication.log("Exception occurred in startPreview: " + e.getMessage());
			m_bPreviewStarted = false;
		}	
	}
	
	public void stopPreview()
	{
		try 
		{
			m_openedCamera.stopPreview();
			m_bPreviewStarted = false;
			MyApplication.log("Preview stopped successfully");
		} 
		catch(Exception e)
		{		
			MyApplication.log("Exception occurred in stopPreview: " + e.getMessage());
		}	
	}

	public void setPreviewListener(PreviewImageListener listener)
	{
		m_imageListener = listener;
	}	
	
	/**
	 * Any value other than BackCamera or FrontCamera yields 0, which equals CAMERA_FACING_BACK, so
	 * an unknown type selects a back camera.
	 */
	private static int systemCameraFacingIdByFacing(int facing)
	{
		int res = 0; //default
		switch(facing)
		{
			case BackCamera:
				res = Camera.CameraInfo.CAMERA_FACING_BACK;
				break;
			case FrontCamera:
				res = Camera.CameraInfo.CAMERA_FACING_FRONT;
				break;
		}
		return res;
	}

	/**
	 * Returns the first camera index whose facing matches. For example, on a device with the back
	 * camera at 0 and the front at 1, FrontCamera gives 1. It returns -1 when nothing matches or
	 * the device lacks the camera feature.
	 */
	private static int cameraIdByFacing(int facing)
	{
		if(!isAnyCameraAvailable()) 
			return -1;
		
		for(int i=0; i<numCameras(); i++)
		{
			Camera.CameraInfo caminfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, caminfo);
            int requestedFacing = systemCameraFacingIdByFacing(facing);
            if(caminfo.facing == requestedFacing)
            	return i;
        }
		return -1;
	}
	
	/**
	 * The preview size is changed only with preview stopped: a running preview is stopped, the
	 * size applied, then preview restarted. A size that already matches is left untouched.
	 */
	private void updatePreviewSize(int width, int height)
	{
		Camera.Parameters parameters = m_openedCamera.getParameters();	
		
		if(parameters.getPreviewSize().width == width && parameters.getPreviewSize().height == height)
			return; //already set
		
		final boolean shouldRunPreview = m_bPreviewStarted;
		
		if(shouldRunPreview){
			stopPreview();
		}
		
		parameters.setPreviewSize(width, height);	
		m_openedCamera.setParameters(parameters);
		
		if(shouldRunPreview){
			startPreview();
		}
	}
}
