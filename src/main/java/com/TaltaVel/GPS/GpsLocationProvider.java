/*
 * Keeps one live source of device position and compass heading, and passes each new position to
 * RemoteNative.locationReceived. startListening creates the single instance for a given update
 * interval, after stopping any previous one. The instance's constructor relays the cached
 * last-known fix, subscribes to fused location updates on the main looper and registers an
 * orientation-sensor listener. All callbacks write the shared static fields, which location() and
 * azimuth() read. stopListening unregisters both listeners but leaves the last position and
 * heading in place.
 */
package com.TaltaVel.GPS;

import android.content.Context;
import android.content.IntentSender;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Looper;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.TaltaVel.HeliconRemote2.HeliconRemoteActivity;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class GpsLocationProvider {

    /**
     * Interval of the running instance, in seconds; 0 means none is running, and startListening
     * compares against it to decide whether to rebuild.
     */
    private static int m_currentUpdateInterval = 0;	// in seconds

    private static GpsLocationProvider m_instance = null;

    /**
     * Written only by the location callbacks and read by location(); stop() never clears it, so
     * the last fix outlives stopListening.
     */
    private static Location m_currentLocation = null;
    /**
     * Heading in degrees, or -1 when the sensor fired without a default display; stays -1 until
     * the first sensor event.
     */
    private static float m_azimuth = -1;

    private SensorEventListener m_compassListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent se) {
            // Adds the screen rotation to the sensor's heading, so the value follows how the
            // screen is turned rather than only the device's natural orientation.
            Display display = ((WindowManager) MyApplication.instance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int rotation = -1;
            if (display != null) {
                switch (display.getRotation()) {
                    case Surface.ROTATION_0:
                        rotation = 0;
                        break;
                    case Surface.ROTATION_90:
                        rotation = 90;
                        break;
                    case Surface.ROTATION_180:
                        rotation = 180;
                        break;
                    case Surface.ROTATION_270:
                        rotation = 270;
                        break;
                }
                // For example, a sensor reading of 300 with ROTATION_90 gives (300 + 90) % 360 =
                // 30.
                m_azimuth = (se.values[0] + rotation) % 360;
            } else {
                m_azimuth = -1;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private SensorManager m_sensorManager;

    private FusedLocationProviderClient m_locationClient = null;

    LocationCallback m_locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // A result may batch several fixes; only the most recent is kept and relayed.
            m_currentLocation = locationResult.getLastLocation();
            relayCurrentLocation();
        }
    };

    private GpsLocationProvider(Context context, int i_updateIntervalSeconds) {

        m_sensorManager = null;
        m_locationClient = null;

        if (Looper.myLooper() == null)
            Looper.prepare();

        m_locationClient = LocationServices.getFusedLocationProviderClient(context);
        // Asynchronous: the cached fix arrives later and can be null when the device has none, in
        // which case nothing is relayed.
        m_locationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location inLoc) {
                        if (inLoc != null) {
                            m_currentLocation = inLoc;
                            relayCurrentLocation();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        MyApplication.log("Error getting location: " + e.getMessage());
                    }
                });

        try {
            // Updates are delivered on the main looper whatever thread builds the instance; a
            // failure here is only logged and the compass setup below still runs.
            m_locationClient.requestLocationUpdates(createLocationRequest(i_updateIntervalSeconds), m_locationCallback, Looper.getMainLooper());
        } catch (Exception e) {
            MyApplication.log("Exception: " + e.getMessage());
        }

        m_sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service no compass listener is registered and the heading keeps its
        // previous value.
        if (m_sensorManager == null)
            return;
        m_sensorManager.registerListener(m_compassListener, m_sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
    }

    public static void startListening(int i_updateIntervalSeconds)
    {
        // Calling again with the running interval does nothing; any other value, including after
        // stopListening, tears down and rebuilds.
        if (m_currentUpdateInterval != i_updateIntervalSeconds) {
            SettingsClient client = LocationServices.getSettingsClient(MyApplication.instance());
            // The settings check runs asynchronously and does not hold back the instance creation
            // below; it only reacts on failure.
            client.checkLocationSettings(new LocationSettingsRequest.Builder()
                        .addLocationRequest(createLocationRequest(i_updateIntervalSeconds))
                        .setAlwaysShow(true)
                        .build())
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            MyApplication.log("Getting current location settings failed: " + e.getMessage());
                            if (e instanceof ResolvableApiException) {
                                try {
                                    ((ResolvableApiException) e).startResolutionForResult(HeliconRemoteActivity.m_inst, 8233);
                                } catch (IntentSender.SendIntentException sendEx) {
                                }
                            }
                        }
                    });

            // Stopping first unregisters the old sensor listener and location callback, so only
            // the new instance writes the shared fields.
            if (m_instance != null)
                m_instance.stop();
            m_instance = new GpsLocationProvider(MyApplication.instance(), i_updateIntervalSeconds);
            m_currentUpdateInterval = i_updateIntervalSeconds;
        }
    }

    public static void stopListening()
    {
        // Resetting to 0 lets the next startListening with any nonzero interval create a fresh
        // instance.
        m_currentUpdateInterval = 0;
        if (m_instance != null) {
            m_instance.stop();
        }
    }

    /**
     * Null until a first fix arrives.
     */
    public static Location location()
    {
        return m_currentLocation;
    }

    public static float azimuth()
    {
        return m_azimuth;
    }

    private static LocationRequest createLocationRequest(int updateInterval)
    {
        LocationRequest result = new LocationRequest();
        // Seconds become milliseconds, and the same value is both the normal and the fastest
        // interval: 5 gives 5000 ms for each.
        result.setInterval(updateInterval * 1000);
        result.setFastestInterval(updateInterval * 1000);
        result.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return result;
    }

    private void stop()
    {
        if (m_sensorManager != null)
            m_sensorManager.unregisterListener(m_compassListener);
        if (m_locationClient != null)
            m_locationClient.removeLocationUpdates(m_locationCallback);
        // Clears the static handle so stopListening on an already stopped provider finds no
        // instance.
        m_instance = null;
    }

    private void relayCurrentLocation()
    {
        if (m_currentLocation == null)
            return;
        // Fields the fix lacks are sent as -1, except altitude, which uses -30000 because -1
        // metres is a real altitude.
        RemoteNative.locationReceived(
                m_currentLocation.hasAccuracy() ? m_currentLocation.getAccuracy() : -1, // accuracy
                m_currentLocation.hasAltitude() ? m_currentLocation.getAltitude() : -30000, // altitude
                m_currentLocation.hasBearing() ? m_currentLocation.getBearing() : -1,	// bearing
                m_currentLocation.getLatitude(), 	// latitude
                m_currentLocation.getLongitude(), 	// longitude
                m_currentLocation.hasSpeed() ? m_currentLocation.getSpeed() : -1, 	// speed
                m_currentLocation.getTime() // time
        );
    }
}
