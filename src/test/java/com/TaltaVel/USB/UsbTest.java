/*
 * Runs CUsbManager against Robolectric's USB manager to check how attached devices are found,
 * asked for permission, opened, reported to the engine as cameras, closed and dropped. Devices are
 * built by attach with one configuration holding one interface of the given class; answer plays
 * the system's reply to a permission request through the app's own pending intent. Results are
 * read from RemoteNative's log, counted with count, and from the manager's private device list. A
 * static "USB not available" flag is reset before and after each test so one test's state cannot
 * leak into another.
 */
package com.TaltaVel.USB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.widget.TextView;

import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.HeliconRemote2.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UsbTest
{
	/**
	 * Robolectric's application and its USB manager, whose shadow holds the attached devices and
	 * their permissions.
	 */
	private final Application m_app = RuntimeEnvironment.getApplication();
	private final UsbManager m_usb = (UsbManager) m_app.getSystemService(Context.USB_SERVICE);

	@Before
	@After
	public void usbAvailableAgain()
	{
		// The flag is static and nothing in the app clears it.
		ReflectionHelpers.setStaticField(CUsbManager.class, "m_usbNotAvailable", false);
	}

	/**
	 * Product id 0x3210 is the same for every device, which is why the log lines show PID = 3210;
	 * permitted sets whether permission is held from the start.
	 */
	private UsbDevice attach(String name, int vid, int interfaceClass, boolean permitted)
	{
		UsbConfiguration conf = new UsbConfiguration(1, "config", 0, 0);
		conf.setInterfaces(new UsbInterface[] { new UsbInterface(0, 0, "intf", interfaceClass, 1, 1) });
		UsbDevice dev = new UsbDevice.Builder(name, vid, 0x3210, 0, 0, 0, "Maker", "Camera", "1.0",
				new UsbConfiguration[] { conf }, "serial", false, false, false, false, false)
				.build(new IUsbSerialReader.Stub() { @Override public String getSerial(String p) { return "serial"; } });
		shadowOf(m_usb).addOrUpdateUsbDevice(dev, permitted);
		return dev;
	}

	/** Answers the permission request as the system does: through the app's PendingIntent. */
	private void answer(UsbDevice dev, boolean granted) throws Exception
	{
		if (granted)
			m_usb.grantPermission(dev);
		// FLAG_NO_CREATE looks up the pending intent that the app registered for this action and
		// package instead of making a new one.
		PendingIntent pi = PendingIntent.getBroadcast(m_app, 0, new Intent("remote.android.USB_PERMISSION")
				.setPackage(m_app.getPackageName()), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
		// The extras carry the device and the answer, as the permission broadcast does.
		pi.send(m_app, 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, dev)
				.putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted));
		// Idling the main looper delivers the broadcast before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int count(String text, String part)
	{
		// The -1 limit keeps trailing empty pieces, so the piece count minus one equals the number
		// of matches; quoting makes parentheses literal. For "abab" and "ab" the pieces are "",
		// "", "", giving 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void cameraIsAskedOnceThenOpenedReportedClosedAndDropped() throws Exception
	{
		shadowOf(m_app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, true);
		// Vendor 1193 is 0x4a9 in hex, the value the log prints; no permission is held yet.
		UsbDevice canon = attach("/dev/bus/usb/001/002", 1193, 6, false);
		attach("/dev/bus/usb/001/003", 1200, 8, true);		// Nikon without a still-image interface
		attach("/dev/bus/usb/001/004", 0x1234, 6, true);	// another vendor
		CUsbManager mgr = new CUsbManager(m_app);

		// Each scan logs the first device as found, so two scans give two lines, but the
		// permission request goes out only once while it is pending.
		mgr.updateDeviceList();
		mgr.updateDeviceList();		// the request is still pending
		String log = RemoteNative.getLog();
		// A total of two found lines, both for the first device, shows the other two devices are
		// skipped.
		assertEquals(2, count(log, "Found new device: VID = "));
		assertEquals(2, count(log, "Found new device: VID = 4a9, PID = 3210 (Maker - /dev/bus/usb/001/002)"));
		assertEquals(1, count(log, "Requesting permission to access the device"));

		answer(canon, true);
		assertTrue(RemoteNative.getLog().contains("permission granted for device VID = 4a9, PID = 3210"));
		// Permission alone does not open the device; the next scan does.
		mgr.updateDeviceList();
		List<CUsbDevice> devices = ReflectionHelpers.getField(mgr, "m_devices");
		assertEquals(1, devices.size());
		CUsbDevice dev = devices.get(0);
		int fd = dev.fileDescriptor();
		// 0xdeadbeef is the value fileDescriptor returns for a closed device, as the close below
		// shows.
		assertTrue(fd != 0xdeadbeef);		// opened
		log = RemoteNative.getLog();
		assertTrue(log.contains("Permission acquired, opening the device"));
		assertFalse(log.contains("Error opening") || log.contains("Error claiming"));

		// 12816 is the product id 0x3210 in decimal.
		String added = "cameraAdded(CUsbDevice, Class, " + dev.id() + ", 1193, 12816)";
		// The report comes exactly 4000 ms after opening: nothing at 3999 ms, present one
		// millisecond later.
		TestApp.idle(3999);
		assertFalse(RemoteNative.getLog().contains("cameraAdded("));
		TestApp.idle(1);
		assertTrue(RemoteNative.getLog().contains(added));
		// A later scan of a device already open does not report it again, even after another 5000
		// ms.
		mgr.updateDeviceList();
		TestApp.idle(5000);
		assertEquals(1, count(RemoteNative.getLog(), "cameraAdded("));

		mgr.closeDeviceByFd(fd);
		assertEquals(0xdeadbeef, dev.fileDescriptor());
		// A second close finds no device with that descriptor and logs a failure.
		mgr.closeDeviceByFd(fd);
		assertTrue(RemoteNative.getLog().contains("Failed to find device with fd = " + fd + "!!!!"));

		// After the device is unplugged, the next scan reports its removal with the same id and
		// empties the list.
		shadowOf(m_usb).removeUsbDevice(canon);
		mgr.updateDeviceList();
		assertTrue(RemoteNative.getLog().contains("cameraRemoved(CUsbDevice, " + dev.id() + ")"));
		assertTrue(devices.isEmpty());
		assertFalse(CUsbManager.usbNotAvailable());
	}

	@Test
	public void deniedCameraIsNotAskedAgain() throws Exception
	{
		shadowOf(m_app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, true);
		// Vendor 1356 is 0x54c in hex, as the log line shows.
		UsbDevice sony = attach("/dev/bus/usb/002/005", 1356, 6, false);
		CUsbManager mgr = new CUsbManager(m_app);
		mgr.updateDeviceList();
		answer(sony, false);
		// Two further scans after the denial make no new request; the count stays one.
		mgr.updateDeviceList();
		mgr.updateDeviceList();

		String log = RemoteNative.getLog();
		assertTrue(log.contains("permission denied for device VID = 54c, PID = 3210"));
		assertEquals(1, count(log, "Requesting permission to access the device"));
		assertFalse(log.contains("Permission acquired"));
		TestApp.idle(5000);
		assertFalse(RemoteNative.getLog().contains("cameraAdded("));
	}

	@Test
	public void withoutUsbHostTheMainWindowSaysSoOnce()
	{
		// Without the host feature the manager sets the static flag and scans no devices, though
		// one is attached with permission.
		shadowOf(m_app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, false);
		attach("/dev/bus/usb/001/002", 1193, 6, true);
		CUsbManager mgr = new CUsbManager(m_app);
		mgr.updateDeviceList();
		assertTrue(CUsbManager.usbNotAvailable());
		String log = RemoteNative.getLog();
		assertTrue(log.contains("Error getting UsbManager: The system doesn't support USB host!"));
		assertFalse(log.contains("Found new device"));

		// Shown dialogs add up over both starts, so a count that stays at one means the second
		// start did not show the message again.
		TestApp.start();
		assertEquals(1, usbMessages());
		TestApp.start();
		assertEquals(1, usbMessages());
	}

	/**
	 * Counts shown dialogs whose message text matches the app's "USB not supported" string;
	 * dialogs with no message view are skipped.
	 */
	private int usbMessages()
	{
		int n = 0;
		for (Dialog d : ShadowDialog.getShownDialogs())
		{
			TextView message = d.findViewById(android.R.id.message);
			if (message != null && message.getText().toString().equals(m_app.getString(R.string.CC_Android_USB_Not_Supported)))
				n++;
		}
		return n;
	}
}
