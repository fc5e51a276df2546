/*
 * Tracks attached Canon, Nikon and Sony USB devices that have a still-image interface and reports
 * them to native code. updateDeviceList filters the system device list, requests permission for
 * unknown devices, opens those already permitted, and diffs against m_devices by device name to
 * find added and removed cameras. Permission answers come through a broadcast receiver that is
 * registered while any request is pending; a granted device is opened on a later updateDeviceList
 * call, and a denied one is not asked again by this instance. Once the static unavailable flag is
 * set, updateDeviceList does nothing.
 */
package com.TaltaVel.USB;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.util.ExceptionInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class CUsbManager {

    /**
     * Action of the permission broadcast; the PendingIntent and the receiver's filter both use it.
     */
    private static final String ACTION_USB_PERMISSION = "remote.android.USB_PERMISSION";
    private static final int CANON_VID = 1193;   // USB vendor IDs in decimal: Canon,
    private static final int NIKON_VID = 1200;   // Nikon
    private static final int SONY_VID = 1356;    // and Sony.
    /**
     * Static, so shared by all instances; it is only ever set to true here.
     */
    private static boolean m_usbNotAvailable = false;

    private Context m_context = null;
    private UsbManager m_mgr = null;
    /**
     * Devices found and opened by updateDeviceList; a device stays here after closeDeviceByFd and
     * leaves only when it disappears from the system list.
     */
    private final ArrayList<CUsbDevice> m_devices = new ArrayList<>();
    /**
     * Names of devices awaiting a permission answer; the receiver is registered when this list
     * goes from empty to non-empty and unregistered when it empties.
     */
    private final ArrayList<String> m_permissionsRequestsPendingDevices = new ArrayList<>();
    /**
     * Names of devices whose permission was refused; nothing clears it, so later updates skip
     * them.
     */
    private final ArrayList<String> m_permissionDeniedDevices = new ArrayList<>();
    private final BroadcastReceiver m_usbPermissionReceiver =  new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice dev = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // A broadcast without a device returns before touching the pending list, so
                    // the receiver stays registered.
                    if (dev == null) return;

                    m_permissionsRequestsPendingDevices.remove(dev.getDeviceName());
                    // Registered while any request is pending; the last answer unregisters it.
                    if (m_permissionsRequestsPendingDevices.isEmpty())
                        m_context.unregisterReceiver(this);
                    // A grant only logs; the device is opened by the next updateDeviceList, where
                    // hasPermission is true.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        MyApplication.log("permission granted for device VID = " + Integer.toHexString(dev.getVendorId())
                                + ", PID = " + Integer.toHexString(dev.getProductId()));
                    }
                    else {
                        m_permissionDeniedDevices.add(dev.getDeviceName());
                        MyApplication.log("permission denied for device VID = " + Integer.toHexString(dev.getVendorId())
                                + ", PID = " + Integer.toHexString(dev.getProductId()));
                    }
                }
            }
        }
    };

    /**
     * Any failure is caught: m_mgr stays null and the static flag disables later updates.
     */
    public CUsbManager(Context ctx) {
        m_context = ctx;

        try {
            if (!ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST))
                throw new RuntimeException("The system doesn't support USB host!");

            m_mgr = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
            if (m_mgr == null)
                throw new RuntimeException("Failed to get UsbManager");
        }
        catch (Exception e) {
            MyApplication.log("Error getting UsbManager: " + e.getMessage());
            m_usbNotAvailable = true;
        }
    }

    public static boolean usbNotAvailable() {
        return m_usbNotAvailable;
    }

    public void updateDeviceList() {
        if (m_usbNotAvailable)
            return;

        try {
            // Removing through this iterator drops entries from the map getDeviceList returned, so
            // devList afterwards holds only matching cameras.
            Collection<UsbDevice> devList = m_mgr.getDeviceList().values();

            // Keep only Canon, Nikon and Sony devices that have a camera interface.
            Iterator<UsbDevice> it = devList.iterator();
            while (it.hasNext()) {
                UsbDevice d = it.next();

                int vid = d.getVendorId();
                if (vid != CANON_VID && vid != NIKON_VID && vid != SONY_VID) {
                    it.remove();
                    continue;
                }

                boolean usbCameraInterfaceFound = false;
                int interfaceCount = d.getInterfaceCount();
                for (int j = 0; j < interfaceCount; j++) {
                    UsbInterface intf = d.getInterface(j);
                    if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_STILL_IMAGE) {
                        usbCameraInterfaceFound = true;
                        break;
                    }
                }

                if (!usbCameraInterfaceFound) {
                    it.remove();
                }
            }


            // indicesToRemove starts with every index of m_devices, and each index whose device is
            // still attached is taken out. Example: m_devices holds A, B, C and the system now
            // lists A, C, D, so [1] remains to remove B, and D is new.
            ArrayList<CUsbDevice> newDevs = new ArrayList<>();
            ArrayList<Integer> indicesToRemove = new ArrayList<>();
            for (int i = 0; i < m_devices.size(); i++)
                indicesToRemove.add(i);

            for (UsbDevice dev: devList) {
                boolean foundInList = false;
                for (int i = 0; i < m_devices.size(); i++){
                    String listDevName = m_devices.get(i).getNativeDevice().getDeviceName();
                    if (listDevName.equals(dev.getDeviceName())) {
                        foundInList = true;
                        // Integer.valueOf makes this remove the value i, not the element at
                        // position i.
                        indicesToRemove.remove(Integer.valueOf(i));
                    }
                }

                // A new device is either sent a permission request and skipped this pass, opened
                // if already permitted, or ignored if it was denied.
                if (!foundInList) {
                    // getManufacturerName may return null, which the log prints as "null".
                    String mfr = dev.getManufacturerName();
                    MyApplication.log("Found new device: VID = " + Integer.toHexString(dev.getVendorId())
                            + ", PID = " + Integer.toHexString(dev.getProductId()) + " (" + mfr + " - " + dev.getDeviceName() + ")", true);

                    // Request a permission to access the USB device unless it was denied
                    // already or a request for it is still pending.
                    if (!m_mgr.hasPermission(dev) && !m_permissionDeniedDevices.contains(dev.getDeviceName())
                            && !m_permissionsRequestsPendingDevices.contains(dev.getDeviceName())) {
                        // The system adds the device and the answer as extras, which an
                        // immutable PendingIntent would drop; a mutable one must name its package.
                        PendingIntent permIntent = PendingIntent.getBroadcast(m_context, 0,
                                new Intent(ACTION_USB_PERMISSION).setPackage(m_context.getPackageName()),
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
                        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);

                        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps from
                        // sending this action to the receiver. It is registered once, while any
                        // request is pending.
                        if (m_permissionsRequestsPendingDevices.isEmpty()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                m_context.registerReceiver(m_usbPermissionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                            } else {
                                m_context.registerReceiver(m_usbPermissionReceiver, filter);
                            }
                        }

                        m_mgr.requestPermission(dev, permIntent);
                        // Added after the registration check above, so only the first pending
                        // request registers the receiver.
                        m_permissionsRequestsPendingDevices.add(dev.getDeviceName());
                        MyApplication.log("Requesting permission to access the device");
                        continue;
                    }

                    if (m_mgr.hasPermission(dev)) {
                        MyApplication.log("Permission acquired, opening the device");
                        CUsbDevice usbDevice = new CUsbDevice(m_mgr, dev);
                        // The device is kept even if open() fails; its fileDescriptor() then
                        // returns the fallback constant.
                        usbDevice.open();
                        newDevs.add(usbDevice);
                    }
                }
            }

            // The report is delayed by 4000 ms, and each posted lambda captures its own dev.
            for (CUsbDevice dev: newDevs) {
                m_devices.add(dev);

                // Report the camera to native code on the main thread after a delay.
                new Handler(Looper.getMainLooper()).postDelayed(
                    () -> cameraAdded(dev, dev.getClass(), dev.id(), dev.vendor(), dev.product()), 4000);
            }

            // Remove from the highest index down so that the remaining indices stay valid.
            for (int i = indicesToRemove.size() - 1; i >= 0; i--) {
                // indicesToRemove is ascending, so walking it backwards removes higher positions
                // first: for [0, 2], index 2 goes before 0 and index 0 still points at the right
                // device.
                CUsbDevice dev = m_devices.get(indicesToRemove.get(i));
                cameraRemoved(dev, dev.id());
                // The int cast selects remove(int index) rather than remove(Object).
                m_devices.remove((int)indicesToRemove.get(i));
            }
        }
        catch(Exception e) {
            // Any exception disables USB handling for every instance.
            m_usbNotAvailable = true;
            MyApplication.log(ExceptionInfo.getStackTrace(e));
        }
    }

    /**
     * Closes the first device whose descriptor equals fd but leaves it in m_devices; an unmatched
     * fd is only logged.
     */
    public void closeDeviceByFd(int fd) {
        for (CUsbDevice dev: m_devices) {
            if (dev.fileDescriptor() == fd) {
                dev.close();
                return;
            }
        }

        MyApplication.log("CUsbManager.closeDeviceByFd(): Failed to find device with fd = " + fd + "!!!!");
    }

    /**
     * Implemented in native code; called with the device object, its class, its id and its vendor
     * and product IDs.
     */
    private static native void cameraAdded(CUsbDevice dev, Class<?> devClass, int id, int vid, int pid);
    private static native void cameraRemoved(CUsbDevice dev, int id);
}
