/*
 * A fragment for the main camera control panel. It inflates buttons and spinners and gives each
 * spinner its own string adapter. In onResume it registers itself and its class with RemoteNative
 * for three control groups (main window, camera settings and advanced settings) and asks for their
 * current state; onPause removes those registrations. Incoming state arrives as an ordinal of the
 * matching control-type enum and is routed to a spinner or adapter through the getCS and getAS
 * lookups. User picks go back through two listener classes, which turn a spinner position into an
 * item id.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.TaltaVel.AdapterString;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.AdvancedSettingsControlTypes;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.CameraSettingsControlTypes;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.MainWindowControlTypes;
import com.TaltaVel.util.ExceptionInfo;

public class MainMenu extends Fragment
{

	/**
	 * String adapters that back the spinners. Each item carries an id alongside its label, and
	 * selections are reported to RemoteNative by that id rather than by position.
	 */
	private AdapterString m_imgQuality;
	private AdapterString m_exposures;
	private AdapterString m_iso;
	private AdapterString m_ev;
	private AdapterString m_shutterSpeed;
	private AdapterString m_aperture;
	private AdapterString m_wb;
	private AdapterString m_wbTemp;
	private AdapterString m_flashMode;

	private Spinner m_spAperture;
	private Spinner m_spCameraModes;
	private Spinner m_spEv;
	private Spinner m_spFlashMode;
	private Spinner m_spImgQuality;
	private Spinner m_spShutterSpeed;
	private Spinner m_spIso;
	private Spinner m_spWBTemp;
	private Spinner m_spWB;

	private Button m_btnTakePicture;
	private Button m_btnPreview;
	private Button m_btnSelectDevice;
	private ToggleButton m_btnLv;

	/**
	 * True only while controlStateChangedMM applies button state. During that time the device and
	 * live-view click handlers return at once.
	 */
	private boolean m_bControlChanging = false;

	/**
	 * Built in onCreateView from the fragment's context and shown by the select-device button.
	 */
	private DeviceListWindow m_deviceListWindow = null;

	/**
	 * Follows the Battery control's hidden flag. While it is false, batteryValChanged clears the
	 * icon whatever value it gets.
	 */
	private boolean m_bBatteryVisible = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.main_panel, container, false);



		m_deviceListWindow = new DeviceListWindow(getContext());


		m_btnSelectDevice = rootView.findViewById(R.id.btn_selectDevice);
		m_btnSelectDevice.setOnClickListener((View v) ->
			{
				if (m_bControlChanging)
				{
					return;
				}

				m_deviceListWindow.show();
			}

		);

		m_btnLv = rootView.findViewById(R.id.btn_lv_mainPanel);
		m_btnLv.setOnClickListener((View v) ->
			{
				if (m_bControlChanging)
				{
					return;
				}

				// Undoes the check flip the toggle makes on its own when clicked, so the checked
				// state changes only when controlStateChangedMM reports LiveView.
				m_btnLv.setChecked(false);

				RemoteNative.mainWindowSwitchLiveView();

			}

		);

		m_btnPreview = rootView.findViewById(R.id.btn_preview_mainPanel);
		m_btnPreview.setOnClickListener((View v) ->
			{
				RemoteNative.mainWindowTakePreview();
			}

		);

		m_btnTakePicture = rootView.findViewById(R.id.btn_shoot);
		m_btnTakePicture.setOnClickListener((View v) ->
			{
				RemoteNative.mainWindowTakePicture();
			}

		);

		m_exposures = new AdapterString(getContext());
		m_shutterSpeed = new AdapterString(getContext());
		m_aperture = new AdapterString(getContext());
		m_iso = new AdapterString(getContext());
		m_ev = new AdapterString(getContext());


		m_imgQuality = new AdapterString(getContext());
		// Image-quality rows are drawn by ImgQualGetView with up to three icons instead of plain
		// text.
		m_imgQuality.setOnGetView(new ImgQualGetView());


		m_spCameraModes = rootView.findViewById(R.id.sp_cameraMode);
		m_spCameraModes.setOnItemSelectedListener(new CamPropertySelected());
		m_spCameraModes.setAdapter(m_exposures);

		m_spShutterSpeed = rootView.findViewById(R.id.sp_shutterSpeed);
		m_spShutterSpeed.setOnItemSelectedListener(new CamPropertySelected());
		m_spShutterSpeed.setAdapter(m_shutterSpeed);

		m_spAperture = rootView.findViewById(R.id.sp_apertureValue);
		m_spAperture.setOnItemSelectedListener(new CamPropertySelected());
		m_spAperture.setAdapter(m_aperture);

		m_spIso = rootView.findViewById(R.id.sp_ISO);
		m_spIso.setOnItemSelectedListener(new CamPropertySelected());
		m_spIso.setAdapter(m_iso);

		m_spEv = rootView.findViewById(R.id.sp_ev);
		m_spEv.setOnItemSelectedListener(new CamPropertySelected());
		m_spEv.setAdapter(m_ev);

		m_spImgQuality = rootView.findViewById(R.id.sp_imageQuality);
		m_spImgQuality.setOnItemSelectedListener(new CamPropertySelected());
		m_spImgQuality.setAdapter(m_imgQuality);


		m_wb = new AdapterString(getContext());
		m_wbTemp = new AdapterString(getContext());
		m_flashMode = new AdapterString(getContext());


		// The advanced-settings spinners get their adapter before their listener and report
		// through AdvancedCamPropertySelected.
		m_spWB = rootView.findViewById(R.id.sp_WB);
		m_spWB.setAdapter(m_wb);
		m_spWB.setOnItemSelectedListener(new AdvancedCamPropertySelected());

		m_spWBTemp = rootView.findViewById(R.id.sp_WBTemp);
		m_spWBTemp.setAdapter(m_wbTemp);
		m_spWBTemp.setOnItemSelectedListener(new AdvancedCamPropertySelected());

		m_spFlashMode = rootView.findViewById(R.id.sp_flashMode);
		m_spFlashMode.setAdapter(m_flashMode);
		m_spFlashMode.setOnItemSelectedListener(new AdvancedCamPropertySelected());


		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Registers this fragment for each control group together with that group's enum names.
		// The camera and advanced groups then get a SendState call, issued after their SetObject,
		// so the spinners fill with the current values.
		RemoteNative.mainWindowSetObject(this, this.getClass(), MainWindowControlTypes.names());
		RemoteNative.cameraSettingsSetObject(this, this.getClass(), CameraSettingsControlTypes.names());
		RemoteNative.cameraSettingsSendState();
		RemoteNative.advancedSettingsSetObject(this, this.getClass(), AdvancedSettingsControlTypes.names());
		RemoteNative.advancedSettingsSendState();
	}

	@Override
	public void onPause()
	{
		// Drops all three registrations before the base pause, undoing what onResume set up.
		RemoteNative.mainWindowRemoveObject(this);
		RemoteNative.cameraSettingsRemoveObject(this);
		RemoteNative.advancedSettingsRemoveObject(this);

		super.onPause();
	}

	/**
	 * ctrlType is an ordinal of MainWindowControlTypes; a value outside the enum throws
	 * ArrayIndexOutOfBoundsException. The flag set around the switch makes the button click
	 * handlers ignore anything fired while state is applied.
	 */
	private void controlStateChangedMM(int ctrlType, boolean enable, boolean checked, boolean hidden)
	{
		m_bControlChanging = true;
		// MainWindowControlTypes
		switch (MainWindowControlTypes.values()[ctrlType])
		{
			case LiveView:
				m_btnLv.setEnabled(enable);
				m_btnLv.setChecked(checked);
				break;
			case FastPreview:
				m_btnPreview.setEnabled(enable);
				break;
			case TakePicture:
				m_btnTakePicture.setEnabled(enable);
				break;
			default:
				break;
		}

		m_bControlChanging = false;
	}

	/**
	 * Only the enabled state is applied to advanced settings. Types without a spinner are skipped.
	 */
	private void controlStateChangedAS(int ctrlType, boolean enable, boolean checked, boolean hidden)
	{
		Spinner asControl = getASControl_spinner(ctrlType);
		if (asControl != null)
		{
			asControl.setEnabled(enable);
		}
	}

	/**
	 * Maps three advanced types to their spinners and returns null for any other type, for example
	 * ctLvExpSim. Callers treat null as nothing to update.
	 */
	private Spinner getASControl_spinner(int ctrlType)
	{
		// AdvancedSettingsControlTypes
		switch (AdvancedSettingsControlTypes.values()[ctrlType])
		{
			case ctColorTemp:
				return m_spWBTemp;
			case ctWhiteBalance:
				return m_spWB;
			case ctFlashMode:
				return m_spFlashMode;

		}
		return null;
	}

	private AdapterString getASControl_adapter(int ctrlType)
	{
		// AdvancedSettingsControlTypes
		switch (AdvancedSettingsControlTypes.values()[ctrlType])
		{
			case ctColorTemp:
				return m_wbTemp;
			case ctWhiteBalance:
				return m_wb;
			case ctFlashMode:
				return m_flashMode;

		}
		return null;
	}

	/**
	 * Enables or disables the mapped spinner. Battery has no spinner, so for it only the
	 * visibility is recorded, and hiding it calls batteryValChanged(-1), which removes the icon
	 * because m_bBatteryVisible is now false.
	 */
	private void controlStateChangedCS(int ctrlType, boolean enable, boolean checked, boolean hidden)
	{
		Spinner csControl = getCSControl_spinner(ctrlType);
		if (csControl != null)
		{
			csControl.setEnabled(enable);
		}

		if (CameraSettingsControlTypes.values()[ctrlType] == CameraSettingsControlTypes.Battery)
		{
			m_bBatteryVisible = !hidden;
			if (hidden)
			{
				batteryValChanged(-1);
			}
		}
	}

	/**
	 * Appends a labelled item with its id to the adapter for a camera-settings type. Items for
	 * types without an adapter are dropped.
	 */
	private void addCbItemCS(int ctrlType, String string, int id)
	{
		AdapterString csControl = getCSControl_adapter(ctrlType);
		if (csControl == null)
		{
			return;
		}

		switch (CameraSettingsControlTypes.values()[ctrlType])
		{
			// Scans the label for keywords to pick three icons: format, compression and size. Each
			// is 0 when nothing matches. SRAW1 and SRAW2 are tested before RAW, and numbered sizes
			// before Medium and Small, because contains would otherwise match the shorter word
			// first. For example, "SRAW1 Fine" gives sraw1, fine and 0.
			case ImgQual:
				int icon1;
				if (string.contains("SRAW1"))
				{
					icon1 = R.drawable.sraw1;
				}
				else if (string.contains("SRAW2"))
				{
					icon1 = R.drawable.sraw2;
				}
				else if (string.contains("RAW"))
				{
					icon1 = R.drawable.raw;
				}
				else if (string.contains("TIFF"))
				{
					icon1 = R.drawable.tiff;
				}
				else
				{
					icon1 = 0;
				}

				int icon2;
				if (string.contains("Fine"))
				{
					icon2 = R.drawable.fine;
				}
				else if (string.contains("Normal"))
				{
					icon2 = R.drawable.normal;
				}
				else if (string.contains("Basic"))
				{
					icon2 = R.drawable.basic;
				}
				else
				{
					icon2 = 0;
				}

				int icon3;
				if (string.contains("Large"))
				{
					icon3 = R.drawable.large;
				}
				else if (string.contains("Medium1"))
				{
					icon3 = R.drawable.medium1;
				}
				else if (string.contains("Medium2"))
				{
					icon3 = R.drawable.medium2;
				}
				else if (string.contains("Medium"))
				{
					icon3 = R.drawable.medium;
				}
				else if (string.contains("Small1"))
				{
					icon3 = R.drawable.s1;
				}
				else if (string.contains("Small2"))
				{
					icon3 = R.drawable.s2;
				}
				else if (string.contains("Small3"))
				{
					icon3 = R.drawable.s3;
				}
				else if (string.contains("Small"))
				{
					icon3 = R.drawable.small;
				}
				else
				{
					icon3 = 0;
				}


				csControl.addString(string, id);
				// The icons are passed to setIconById as size, then quality, then format.
				csControl.setIconById(id, icon3, icon2, icon1);
				
				break;

			// Aperture labels get an f/ prefix, so "5.6" is shown as "f/5.6". Null or empty labels
			// are not added.
			case Aperture:

				if (string != null && !string.isEmpty())
				{
					csControl.addString("f/" + string, id);
				}
				break;
			default:
				csControl.addString(string, id);
		}

	}

	private void clearCbCS(int ctrlType)
	{
		AdapterString adapter = getCSControl_adapter(ctrlType);
		if (adapter != null)
		{
			adapter.clear();
		}
	}

	/**
	 * Finds the id's position in the adapter and selects it without triggering
	 * CamPropertySelected, so a value the camera sent is not reported straight back.
	 */
	private void setCurrentItemInCbCS(int ctrlType, int id)
	{
		Spinner spinner = getCSControl_spinner(ctrlType);
		AdapterString adap = getCSControl_adapter(ctrlType);
		if (spinner != null && adap != null)
		{
			setSpinnerSelectionWithoutCallingListener(spinner, adap.positionById(id));
		}
	}

	/**
	 * Detaches the current listener, posts setSelection to the spinner's queue, and then posts the
	 * reattachment as a separate, later message rather than restoring it right after setSelection.
	 * If the spinner had no listener, nothing is restored.
	 */
	private void setSpinnerSelectionWithoutCallingListener(Spinner spinner, int position)
	{
		AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
		spinner.setOnItemSelectedListener(null);

		spinner.post(() ->
			{
				spinner.setSelection(position);

				if (listener == null)
				{
					return;
				}

				spinner.post(() -> spinner.setOnItemSelectedListener(listener));
			}
		);
	}

	/**
	 * Shows the current camera's name on the device button and enables or disables that button.
	 */
	private void setCurrentCameraButtonState(String name, boolean enabled)
	{
		m_btnSelectDevice.setText(name);
		m_btnSelectDevice.setEnabled(enabled);
	}

	/**
	 * Maps a battery percentage to one of five icons: 90–100, 70–89, 50–69, 30–49 and 0–29, so 75
	 * gives batteryicon_4. Values outside 0–100, or any value while the battery is hidden, leave
	 * iconId at -1, and the device button's left drawable is removed.
	 */
	void batteryValChanged(int batteryVal)
	{
		int iconId = -1;

		if (m_bBatteryVisible)
		{
			if (batteryVal >= 90 && batteryVal <= 100)
			{
				iconId = R.drawable.batteryicon_5;
			}
			else if (batteryVal >= 70 && batteryVal < 90)
			{
				iconId = R.drawable.batteryicon_4;
			}
			else if (batteryVal >= 50 && batteryVal < 70)
			{
				iconId = R.drawable.batteryicon_3;
			}
			else if (batteryVal >= 30 && batteryVal < 50)
			{
				iconId = R.drawable.batteryicon_2;
			}
			else if (batteryVal >= 0 && batteryVal < 30)
			{
				iconId = R.drawable.batteryicon_1;
			}
		}
		Drawable icon = null;
		if (iconId != -1)
		{
			icon = ResourcesCompat.getDrawable(getResources(), iconId, null);
		}
		m_btnSelectDevice.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
	}

	/**
	 * Appends an item to the adapter for an advanced type. Unmapped types are ignored.
	 */
	private void addCbItemAS(int ctrlType, String string, int id)
	{
		AdapterString asControl = getASControl_adapter(ctrlType);
		if (asControl == null)
		{
			return;
		}
		asControl.addString(string, id);
	}

	/**
	 * Empties the adapter for an advanced type, if it has one.
	 */
	private void clearCbAS(int ctrlType)
	{
		AdapterString adapter = getASControl_adapter(ctrlType);
		if (adapter != null)
		{
			adapter.clear();
		}
	}

	/**
	 * Selects the item with the given id in the advanced spinner without reporting it back through
	 * AdvancedCamPropertySelected.
	 */
	private void setCurrentItemInCbAS(int ctrlType, int id)
	{
		Spinner spinner = getASControl_spinner(ctrlType);
		AdapterString adap = getASControl_adapter(ctrlType);
		if (spinner != null && adap != null)
		{
			setSpinnerSelectionWithoutCallingListener(spinner, adap.positionById(id));
		}
	}

	/**
	 * Six camera-settings types map to spinners. Others, such as Battery, return null, which
	 * callers use to skip spinner updates.
	 */
	private Spinner getCSControl_spinner(int ctrlType)
	{

		switch (CameraSettingsControlTypes.values()[ctrlType])
		{
			case ImgQual:
				return m_spImgQuality;

			case Aperture:
				return m_spAperture;

			case ExposureMode:
				return m_spCameraModes;

			case ShutterSpeed:
				return m_spShutterSpeed;

			case Iso:
				return m_spIso;

			case ExpComp:
				return m_spEv;

			default:
				break;
		}
		return null;
	}

	/**
	 * Same mapping as getCSControl_spinner, but returns the adapter, so a type either has both or
	 * neither.
	 */
	private AdapterString getCSControl_adapter(int ctrlType)
	{
		switch (CameraSettingsControlTypes.values()[ctrlType])
		{

			case ImgQual:
				return m_imgQuality;
			case Aperture:
				return m_aperture;
			case ExposureMode:
				return m_exposures;
			case ShutterSpeed:
				return m_shutterSpeed;
			case Iso:
				return m_iso;

			case ExpComp:
				return m_ev;

			default:
				break;
		}
		return null;
	}

	/**
	 * Returns null for id 0, the value addCbItemCS uses for "no icon". Otherwise it loads the
	 * drawable, takes its bitmap and scales it to half size, or to two thirds on extra-large
	 * screens; for example, a 48×48 bitmap becomes 24×24 or 32×32. Any exception, such as a
	 * drawable that is not a BitmapDrawable, is logged and yields null.
	 */
	private Drawable resizeIconIfNecessary(int icon)
	{
		if (icon == 0)
		{
			return null;
		}

		Drawable iconDrawable = null;

		try
		{
			iconDrawable = ResourcesCompat.getDrawable(getResources(), icon, null);

			if (iconDrawable == null)
			{
				return null;
			}

			Bitmap bitmap = ((BitmapDrawable) iconDrawable).getBitmap();

			Matrix matrix = new Matrix();

			if (MyApplication.screenSize() != MyApplication.ScreenSize.ssXlarge)
			{
				matrix.postScale(0.5f, 0.5f);
			}
			else
			{
				matrix.postScale(0.666666666666666666f, 0.666666666666666666f);
			}

			Bitmap scaledBitmap = Bitmap
					.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

			iconDrawable = new BitmapDrawable(getResources(), scaledBitmap);
		}
		catch (Exception e)
		{
			MyApplication.log(ExceptionInfo.getStackTrace(e));
			return null;
		}

		return iconDrawable;
	}

	/**
	 * Shared by the six camera-settings spinners. It identifies the sender by reference, converts
	 * the chosen position to its item id, and sends that id with the type ordinal. Spinners it
	 * does not know are ignored.
	 */
	private class CamPropertySelected implements AdapterView.OnItemSelectedListener
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			CameraSettingsControlTypes type;
			AdapterString adapter;

			if (parent == m_spCameraModes)
			{
				type = CameraSettingsControlTypes.ExposureMode;
				adapter = m_exposures;
			}
			else if (parent == m_spShutterSpeed)
			{
				type = CameraSettingsControlTypes.ShutterSpeed;
				adapter = m_shutterSpeed;
			}
			else if (parent == m_spAperture)
			{
				type = CameraSettingsControlTypes.Aperture;
				adapter = m_aperture;
			}
			else if (parent == m_spIso)
			{
				type = CameraSettingsControlTypes.Iso;
				adapter = m_iso;
			}
			else if (parent == m_spEv)
			{
				type = CameraSettingsControlTypes.ExpComp;
				adapter = m_ev;
			}
			else if (parent == m_spImgQuality)
			{
				type = CameraSettingsControlTypes.ImgQual;
				adapter = m_imgQuality;
			}
			else
			{
				return;
			}

			RemoteNative.cameraSettingsOnCameraPropertyChanged(type.ordinal(), adapter.idByPosition(position));
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent)
		{
		}


	}

	/**
	 * Builds each image-quality row from listitemicon, reusing convertView when one is given. It
	 * fills the three ImageViews with the scaled icons stored for that position; a zero id clears
	 * the image.
	 */
	private class ImgQualGetView implements AdapterString.OnGetView
	{
		@Override
		public View createView(int position, View convertView, ViewGroup parent)
		{
			View out = convertView;

			if (convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


				out = inflater.inflate(R.layout.listitemicon, null);
			}
			if (out != null)
			{
				ImageView im = out.findViewById(R.id.adapterIcon);

				int iconId = m_imgQuality.iconByOrd(position);

				if (im != null)
				{
					im.setImageDrawable(resizeIconIfNecessary(iconId));
				}
				im = out.findViewById(R.id.adapterIcon1);
				iconId = m_imgQuality.iconByOrd2(position);
				if (im != null)
				{
					im.setImageDrawable(resizeIconIfNecessary(iconId));
				}
				im = out.findViewById(R.id.adapterIcon2);
				iconId = m_imgQuality.iconByOrd3(position);
				if (im != null)
				{
					im.setImageDrawable(resizeIconIfNecessary(iconId));
				}


			}

			return out;
		}
	}

	/**
	 * The initial ctLvExpSim value of type is never sent, because adapter stays null unless one of
	 * the three advanced spinners matched.
	 */
	class AdvancedCamPropertySelected implements AdapterView.OnItemSelectedListener
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			AdvancedSettingsControlTypes type = AdvancedSettingsControlTypes.ctLvExpSim;

			AdapterString adapter = null;

			if (parent == m_spFlashMode)
			{
				type = AdvancedSettingsControlTypes.ctFlashMode;
				adapter = m_flashMode;
			}
			else if (parent == m_spWB)
			{
				type = AdvancedSettingsControlTypes.ctWhiteBalance;
				adapter = m_wb;
			}
			else if (parent == m_spWBTemp)
			{
				type = AdvancedSettingsControlTypes.ctColorTemp;
				adapter = m_wbTemp;
			}

			if (adapter != null)
			{
				RemoteNative.advancedSettingsOnCameraPropertyChanged(type.ordinal(), adapter.idByPosition(position));
			}


		}

		@Override
		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	}
}
