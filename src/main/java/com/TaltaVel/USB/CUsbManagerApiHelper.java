/*
 * Static pass-throughs to platform calls that need a newer API level, with the NewApi lint check
 * suppressed, so each caller must check Build.VERSION.SDK_INT itself. startForeground and
 * requestPermissions also carry RequiresApi for Q and M.
 */
package com.TaltaVel.USB;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.os.Build;
import android.view.Display;

import androidx.annotation.RequiresApi;

import com.TaltaVel.HeliconRemote2.CoreService;
import com.TaltaVel.HeliconRemote2.HeliconRemoteActivity;
import com.TaltaVel.HeliconRemote2.PermissionRequestActivity;

public final class CUsbManagerApiHelper {

    @SuppressLint("NewApi")
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    @SuppressLint("NewApi")
    public static Display getDisplay(HeliconRemoteActivity mainActivity) {
        return mainActivity.getDisplay();
    }

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void startForeground(CoreService coreService, int id, Notification notification, int serviceType) {
        coreService.startForeground(id, notification, serviceType);
    }

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void requestPermissions(PermissionRequestActivity permissionRequestActivity, String[] permissions, int requestCode) {
        permissionRequestActivity.requestPermissions(permissions, requestCode);
    }
}
