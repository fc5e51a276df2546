/*
 * Asks the system only for those permissions in a requested set that are not yet held, and reports
 * the outcome to a single listener. requestPermissionsOnStartup stores the listener, filters the
 * list through missingPermissions and starts the request. Later, onRequestPermissionsResult splits
 * the answers into granted and denied and calls the listener. The in-progress flag and the last
 * requested list survive recreation through onSaveInstanceState and onCreate. Because of that, a
 * recreated activity that calls requestPermissionsOnStartup again after super.onCreate does not
 * start a second request while the first is still pending.
 */
package com.TaltaVel.HeliconRemote2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PermissionRequestActivity extends AppCompatActivity {
    final String STATE_PERMISSION_REQUEST_IN_PROGRESS = "PermissionRequestInProgress";
    final String STATE_LAST_PERMISSIONS_REQUESTED = "LastPermissionsRequested";
    /**
     * Only this code is matched in onRequestPermissionsResult; results arriving with any other
     * code fall through the switch untouched.
     */
    static final int permissionRequestCode = 93;
    boolean m_bPermissionRequestInProgress = false;

    /**
     * onAllPermissionsGranted defaults to doing nothing, so a subclass only has to handle the
     * denied case.
     */
    abstract static class PermissionRequestResultListener {
        void onAllPermissionsGranted() {}
        abstract void onPermissionsDenied(List<String> deniedPermissions);
    }
    /**
     * Replaced on every requestPermissionsOnStartup call, including calls that return early, so a
     * recreated activity's new listener receives the result of a request started before
     * recreation.
     */
    PermissionRequestResultListener m_requestResultListener = null;
    List<String> m_lastPermissionsRequested = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null on a fresh start; after recreation both values come back from onSaveInstanceState,
        // and the list stays null if none was saved.
        if (savedInstanceState != null) {
            m_bPermissionRequestInProgress = savedInstanceState.getBoolean(STATE_PERMISSION_REQUEST_IN_PROGRESS, false);
            m_lastPermissionsRequested = savedInstanceState.getStringArrayList(STATE_LAST_PERMISSIONS_REQUESTED);
        }
    }

    protected void requestPermissionsOnStartup(PermissionRequestResultListener resultListener, String... permissions) {
        // The varargs array is copied into a mutable ArrayList so both overloads share one code
        // path.
        requestPermissionsOnStartup(resultListener, new ArrayList<>(Arrays.asList(permissions)));
    }

    protected void requestPermissionsOnStartup(PermissionRequestResultListener resultListener, ArrayList<String> permissions) {
        m_requestResultListener = resultListener;
        // The listener is stored before this return, so a pending request still reports to the
        // newest listener instead of being issued twice.
        if (m_bPermissionRequestInProgress) return;

        try {
            ArrayList<String> reqPermissions = missingPermissions(permissions);
            // When nothing is missing the listener is called synchronously, inside this call,
            // rather than through the system callback.
            if (!reqPermissions.isEmpty()) {
                m_lastPermissionsRequested = reqPermissions;
                // Below API 23 no request is made and the flag stays false, so no callback follows
                // and the listener is not called for a non-empty list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    m_bPermissionRequestInProgress = true;
                    requestPermissions(reqPermissions.toArray(new String[0]), permissionRequestCode);
                }
            } else if (m_requestResultListener != null) {
                m_requestResultListener.onAllPermissionsGranted();
            }
        } catch (Exception e) {
            MyApplication.log("Exception caught in requestPermissionsOnStartup: " + e.getMessage());
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_PERMISSION_REQUEST_IN_PROGRESS, m_bPermissionRequestInProgress);
        // Skipped while nothing has been requested yet, so a restore then yields null for the
        // list.
        if (m_lastPermissionsRequested != null)
            outState.putStringArrayList(STATE_LAST_PERMISSIONS_REQUESTED, new ArrayList<>(m_lastPermissionsRequested));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode: {
                // Cleared before the listener check so a later requestPermissionsOnStartup can
                // issue a new request even when no listener was set.
                m_bPermissionRequestInProgress = false;
                if (m_requestResultListener == null) return;

                // An empty result array means the request was interrupted (per the Android API),
                // which is treated as denial of everything last asked for.
                if (grantResults.length > 0) {
                    List<String> notGrantedList = new ArrayList<>();
                    // permissions and grantResults are paired by index; e.g. [CAMERA,
                    // RECORD_AUDIO] with [GRANTED, DENIED] yields [RECORD_AUDIO].
                    for (int i = 0; i < grantResults.length; i++)
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                            notGrantedList.add(permissions[i]);

                    if (notGrantedList.isEmpty()) m_requestResultListener.onAllPermissionsGranted();
                    else m_requestResultListener.onPermissionsDenied(notGrantedList);
                } else {
                    // Can pass null if the list was not restored after recreation.
                    m_requestResultListener.onPermissionsDenied(m_lastPermissionsRequested);
                }
                break;
            }
        }
    }

    /**
     * Keeps the caller's order and any duplicates; an empty input gives an empty, non-null list.
     */
    private @NonNull ArrayList<String> missingPermissions(ArrayList<String> permissions) {
        ArrayList<String> reqPermissions = new ArrayList<>();
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                reqPermissions.add(permission);
            }

        return reqPermissions;
    }
}
