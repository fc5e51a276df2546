/*
 * Shows a dialog with one table row per device, built and kept current entirely by calls from
 * RemoteNative. show() empties the rows and registers the dialog through deviceListOpened. Native
 * code then fills the table with addDevice and updates rows by device id through removeDevice,
 * deviceConnected, deviceDisconnected, connectingStateChanged and selectedStateChanged. A tap on a
 * row reports that row's id with deviceSelected. Back reports -1 while enableBackButton has set
 * the server-contents flag. Each DeviceListItem pairs a row view with its state, and m_items keeps
 * them in table order.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;

import java.util.ArrayList;

public class DeviceListWindow extends Dialog
{
	/**
	 * Type codes passed as iconIndx to addDevice; setDeviceIcon chooses the icon by matching
	 * m_type against them.
	 */
	final int DeviceListInfoTypeUnknown = 0;
	final int DeviceListInfoTypeLocal = 1;
	final int DeviceListInfoTypeNetwork = 2;
	final int DeviceListInfoTypeStepper = 3;
	final int DeviceListInfoTypeServer = 4;

	/**
	 * Static fields are shared by every instance, so each constructor call replaces m_instance and
	 * m_context with the newest dialog.
	 */
	static DeviceListWindow m_instance;
	public static boolean isShown() { return m_bIsShown; }

	static Context m_context;

	TableLayout m_table = null;
	/**
	 * Static so isShown() can be asked without an instance; show() sets it and dismiss() clears
	 * it.
	 */
	private static boolean m_bIsShown = false;
	private static boolean m_bShowingServerContents = false;
	
	ArrayList<DeviceListItem> m_items = new ArrayList<DeviceListItem>();
	
	/** Constructor */
	public DeviceListWindow(Context context) 
	{
		super(context);
		m_instance = this;
		// The title feature has to be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.device_list_window, null);
		setContentView(view);
		m_context = context;

		m_table = view.findViewById(R.id.deviceListTable);

		setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Requiring ACTION_UP and a non-canceled event makes the action run once per
				// press, on release.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled())
				{    // "back" clicked
					// Back is consumed only while native code has marked server contents as shown.
					// It then sends id -1 and clears the flag, so the next Back falls through to
					// the dialog's default handling.
					if (m_bShowingServerContents) {
						RemoteNative.deviceSelected(-1);
						m_bShowingServerContents = false;
						return true;
					}
				}
				return false;
			}
		});   
	}

	@Override public void show()
	{
		m_bIsShown = true;
		// Rows from an earlier showing are removed first, so the list that native code sends after
		// deviceListOpened starts empty.
		clearList();
		
		RemoteNative.deviceListOpened(this);
		super.show();
	}

	@Override public void dismiss()
	{
		m_bIsShown = false;
		super.dismiss();
		// m_items is not cleared here; the rows stay until the next show() calls clearList.
		RemoteNative.deviceListClosed();
	}
	
	public void clearList()
	{
		// Only rows tracked in m_items are removed, so other children of the table from the layout
		// stay in place.
		for ( DeviceListItem item : m_items) {
			m_table.removeView(item.m_view);
		}
		m_items.clear();
	}

	public void addDevice(int deviceId, int iconIndx, String serverName, String cameraName, boolean bConnected, boolean bConnecting, boolean bSelected, boolean bCamera)
	{
		LayoutInflater inflater = (LayoutInflater)m_context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		// Each row is inflated fresh and appended at the end of the table, and its item keeps the
		// view so that clicks can be matched back by identity.
		TableRow trDevice = (TableRow) inflater.inflate(R.layout.device_list_element, null);
		trDevice.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				// v is the row itself, because the listener sits on trDevice, so the lookup is by
				// reference; a row no longer in m_items sends nothing.
				DeviceListItem item = itemByTableRowView(v);
				if (item != null) {
					RemoteNative.deviceSelected(item.m_id);
				}
			}
		});
		m_table.addView(trDevice);
		DeviceListItem dItem = new DeviceListItem(trDevice, deviceId, iconIndx, serverName, cameraName, bConnected, bConnecting, bSelected, bCamera);
		m_items.add(dItem);
	}

	public void removeDevice(int deviceId)
	{
		// itemById returns the first item with this id; repeating remove takes out every reference
		// to that same object, while other items sharing the id stay.
		DeviceListItem item = itemById(deviceId);
		if (item != null) {
			m_table.removeView(item.m_view);
			while ( m_items.remove(item) ) ;
		}
	}

	public void deviceConnected (int deviceId, String cameraName)
	{
		DeviceListItem item = itemById(deviceId);
		// Unknown ids are ignored here and in the other update methods, so updates for a removed
		// device do nothing.
		if (item == null)
			return;

		item.m_bConnected = true;
		item.setDeviceIcon();
		if (cameraName != null) {
			item.m_lblCameraName.setText(cameraName);
			item.m_lblCameraName.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE hides the label but keeps its space in the row; the old text stays set.
			item.m_lblCameraName.setVisibility(View.INVISIBLE);
		}
	}
	
	public void deviceDisconnected(int deviceId)
	{
		DeviceListItem item = itemById(deviceId);
		if (item == null)
			return;

		item.m_bConnected = false;
		item.setDeviceIcon();
	}
	
	public void connectingStateChanged(int deviceId, boolean bConnecting)
	{
		DeviceListItem item = itemById(deviceId);
		if (item == null)
			return;
		
		item.connectingStateChanged(bConnecting);
	}
	
	public void selectedStateChanged(int deviceId, boolean bSelected)
	{
		DeviceListItem item = itemById(deviceId);
		if (item == null)
			return;
		
		item.selectedStateChanged(bSelected);
	}
	
	/**
	 * Only stores the flag; the key listener reads it on the next Back release.
	 */
	public void enableBackButton(boolean bShowingServerContents)
	{
		m_bShowingServerContents = bShowingServerContents;
	}
	
	/////////////////////////////////////////////////////////////
	// private class // 
	private class DeviceListItem
	{
		/**
		 * Row view this item owns; it is the key for click lookup and is removed from m_table when
		 * the item is dropped.
		 */
		public View m_view;

		public int m_id;
		public int m_type;
		public boolean m_bConnected;
		public boolean m_bIsCamera; 

		DeviceListItem(View view, int deviceId, int iconIndx, String serverName, String cameraName, boolean bConnected, boolean bConnecting, boolean bSelected, boolean bCamera)
		{
			m_view = view;
			m_id = deviceId;
			// iconIndx is stored as the type, so one of the DeviceListInfoType codes decides which
			// icon is shown.
			m_type = iconIndx;
			m_bConnected = bConnected;
			m_bIsCamera = bCamera;

			// With no view there is nothing to bind, so the label fields keep their null initial
			// values.
			if (m_view == null) {
				MyApplication.log("DeviceListItem: m_view is null");
				return;
			}

			m_lblCameraName = m_view.findViewById(R.id.deviceListCameraName);
			if (cameraName != null) {
				m_lblCameraName.setText(cameraName);
				m_lblCameraName.setVisibility(View.VISIBLE);
			} else {
				m_lblCameraName.setVisibility(View.INVISIBLE);
			}

			m_lblServerName = m_view.findViewById(R.id.deviceListServerName);
			m_lblServerName.setVisibility(serverName != null ? View.VISIBLE : View.INVISIBLE);
			if (serverName != null)
				m_lblServerName.setText(serverName);

			m_lblCheckIcon = m_view.findViewById(R.id.deviceListCheckIcon);
			m_lblDeviceIcon = m_view.findViewById(R.id.deviceListDeviceIcon);
			m_lblMore = m_view.findViewById(R.id.deviceListEnterServerIcon);
			m_progress = m_view.findViewById(R.id.deviceListBusyIndicator);
			m_progress.setVisibility(bConnecting ? View.VISIBLE : View.INVISIBLE);

			// These calls read m_lblDeviceIcon, m_lblMore, m_progress and m_lblCheckIcon, so they
			// must come after every findViewById lookup.
			setDeviceIcon();
			connectingStateChanged(bConnecting);
			selectedStateChanged(bSelected);
		}

		public void setDeviceIcon()
		{
			// Resource id 0 passed to setCompoundDrawablesWithIntrinsicBounds means no drawable,
			// so type Unknown, or any code outside 0 to 4, shows no icon.
			int device_icon_id = 0;

			switch (m_type) {
				case DeviceListInfoTypeUnknown:
					device_icon_id = 0;
					break;
				case DeviceListInfoTypeLocal:
					device_icon_id = m_bConnected ? R.drawable.camera_usb : R.drawable.camera_usb_off;
					break;
				case DeviceListInfoTypeNetwork:
					device_icon_id = m_bConnected ? R.drawable.camera_wifi : R.drawable.camera_wifi_off;
					break;
				case DeviceListInfoTypeStepper:
					device_icon_id = m_bConnected ? R.drawable.stepper : R.drawable.stepper_off;
					break;
				case DeviceListInfoTypeServer:
					device_icon_id = m_bConnected ? R.drawable.server : R.drawable.server_off;
					// The ">" marker shows only for a connected server that is not a camera. For
					// example, type 4, connected, bCamera false gives the server icon and a
					// visible marker. Other types leave m_lblMore as the layout set it.
					if (!m_bConnected)
						m_lblMore.setVisibility(View.INVISIBLE);
					else
						if (!m_bIsCamera)
							m_lblMore.setVisibility(View.VISIBLE); // ">"
						else
							m_lblMore.setVisibility(View.INVISIBLE);
					break;
			}

			m_lblDeviceIcon.setCompoundDrawablesWithIntrinsicBounds(device_icon_id, 0,0,0);
		}
		
		public void connectingStateChanged(boolean bConnecting)
		{
			// The busy spinner and the device icon swap places, so exactly one of them is visible.
			m_progress.setVisibility(bConnecting ? View.VISIBLE : View.INVISIBLE);
			m_lblDeviceIcon.setVisibility(bConnecting ? View.INVISIBLE : View.VISIBLE);
		}

		public void selectedStateChanged(boolean bSelected)
		{
			m_lblCheckIcon.setCompoundDrawablesWithIntrinsicBounds(bSelected ? R.drawable.selected : R.drawable.deselected, 0,0,0);
		}
		
		/**
		 * Declared after the methods but still set to null before the constructor body runs, since
		 * Java runs field initializers first.
		 */
		public TextView m_lblServerName = null;
		public TextView m_lblCameraName = null;
		public TextView m_lblDeviceIcon = null;
		public TextView m_lblCheckIcon = null;
		public TextView m_lblMore = null;
		public ProgressBar m_progress = null;
	}
	
	private int itemIndexById(int deviceId)
	{
		// Linear scan that returns the first match, or -1 when no item has this id.
		for (int i = 0; i < m_items.size(); i ++)
		{
			if (m_items.get(i).m_id == deviceId)
				return i;
		}
		return -1;
	}
	
	private DeviceListItem itemById(int deviceId)
	{
		int indx = itemIndexById(deviceId);
		return indx >= 0 ? m_items.get(indx) : null;
	}
	
	private DeviceListItem itemByTableRowView(View view)
	{
		for (DeviceListItem item : m_items) {
			if (item.m_view == view)
				return item;
		}
		return null;
	}
}
