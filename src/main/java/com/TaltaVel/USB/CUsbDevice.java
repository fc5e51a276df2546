/*
 * Wraps one Android UsbDevice: open() opens a connection, claims the first still-image class
 * interface and returns the connection's file descriptor, and close() releases both.
 * fileDescriptor() returns a fixed fallback constant whenever no connection is open, so a failed
 * open still returns an int.
 */
package com.TaltaVel.USB;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.TaltaVel.HeliconRemote2.MyApplication;

public final class CUsbDevice {

    @SuppressWarnings("FieldCanBeLocal")
    private final int m_id;
    private final UsbDevice m_dev;
    private final UsbManager m_mgr;
    private UsbDeviceConnection m_connection = null;
    private UsbInterface m_cameraInterface = null;

    public CUsbDevice(UsbManager mgr, UsbDevice dev) {
        m_dev = dev;
        m_mgr = mgr;
        // hashCode() is not overridden here, so the id is the object's identity hash, fixed for
        // its lifetime.
        m_id = hashCode();
    }

    public int open() {
        m_connection = m_mgr.openDevice(m_dev);
        if (m_connection == null) {
            MyApplication.log("Error opening USB camera device " + m_dev.getDeviceName());
            return fileDescriptor();
        }

        // Find the still image (class 6) interface.
        UsbInterface intf = null;
        int interfaceCount = m_dev.getInterfaceCount();
        for (int i = 0; i < interfaceCount; i++) {
            UsbInterface candidate = m_dev.getInterface(i);
            if (candidate.getInterfaceClass() == UsbConstants.USB_CLASS_STILL_IMAGE) {
                intf = candidate;
                break;
            }
        }

        // Passing true forces the kernel driver off the interface. If no interface is found or
        // claiming fails, the connection stays open and its descriptor is still returned.
        if (intf != null && m_connection.claimInterface(intf, true)) {
            m_cameraInterface = intf;
        }
        else {
            MyApplication.log("Error claiming the USB interface " + intf + " for device " + m_dev.getDeviceName());
        }

        return fileDescriptor();
    }

    /**
     * Requires an open connection, since m_connection is dereferenced without a check.
     */
    public void close() {
        if (m_cameraInterface != null)
            m_connection.releaseInterface(m_cameraInterface);
        m_connection.close();

        m_cameraInterface = null;
        m_connection = null;
    }

    public int id() { return m_id; }
    public int vendor() {return m_dev.getVendorId(); }
    public int product() {return m_dev.getProductId(); }
    public int fileDescriptor() { return m_connection != null ? m_connection.getFileDescriptor() : 0xdeadbeef; }
    public UsbDevice getNativeDevice() { return m_dev; }
}
