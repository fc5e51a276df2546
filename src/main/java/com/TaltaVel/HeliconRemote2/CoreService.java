/*
 * Runs a started service that drives a periodic native update loop for the app's controllers and,
 * when the main activity exists, promotes itself to a foreground service with an ongoing
 * notification. onCreate publishes the instance in a static field; onStartCommand posts the first
 * Updater tick on m_timer and sets the started flag; each tick passes the elapsed milliseconds to
 * RemoteNative.controllersUpdate and reposts itself about 10 ms later. The static stop() undoes
 * this by leaving the foreground state, stopping the service and removing pending ticks, and it
 * does nothing until onCreate has run.
 */
package com.TaltaVel.HeliconRemote2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.TaltaVel.Compat;

public class CoreService extends Service
{
    /**
     * Shared through statics so stop() and other callers can reach the running service; m_instance
     * is assigned in onCreate and is not reset by stop().
     */
    private static boolean m_isStarted = false;
    private static CoreService m_instance = null;
    /**
     * Target gap between ticks, roughly 100 updates per second.
     */
    private static final int UPDATE_INTERVAL = 10; //ms
    
    public static CoreService instance() { return m_instance; }
    public static boolean isStarted() { return m_isStarted; }
    public static void stop()
    {
        if( m_instance == null )
        {
            MyApplication.log("CoreService.stop() called but m_instance == null");
            return;
        }
        
        if( m_isStarted )
        {
            MyApplication.log("Stopping CoreService...");

            m_instance.stopForeground(true);
            m_instance.stopSelf();
            m_isStarted = false;
            // Removing every queued message ends the Updater chain, and the cleared flag lets a
            // later onStartCommand post a fresh one.
            m_instance.m_timer.removeCallbacksAndMessages(null);
        }
        else
            MyApplication.log("CoreService.stop() called but m_isStarted == false");
    }

    /**
     * Bound to the looper of the thread that constructs the service, so Updater runs on that
     * thread.
     */
    private final Handler m_timer = new Handler(Looper.myLooper());
    private long m_lastTime = 0;
    
    @Override
    public void onCreate()
    {
        m_instance = this;
        MyApplication.log("Service created");
    }
    
    @Override
    public int onStartCommand(Intent i, int flags, int startId) //Called every time an Activity starts the service via startService()
    {
        // Repeated startService calls return here, so only one Updater chain is ever posted while
        // started.
        if( m_isStarted )
            return START_NOT_STICKY; //already started
        MyApplication.log("Starting service");

        //here we postAtTime the Runnable Updater, using the system clock to measure the time
        m_timer.postAtTime(new Updater(), SystemClock.uptimeMillis() + UPDATE_INTERVAL);

        m_isStarted = true;

        // Without a live activity no notification is built and startForeground is not called, so
        // the service stays a plain started service.
        if( HeliconRemoteActivity.m_inst != null )
        {
            Intent intent = new Intent(this, HeliconRemoteActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, Compat.FLAG_IMMUTABLE);
            if( pendingIntent != null )
            {
                Notification notification;
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
                {
                    String channelId = getApplicationContext().getPackageName();
                    NotificationChannel channel = new NotificationChannel(channelId, "Helicon Remote service", NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setLightColor(Color.BLUE);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                    NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(channel);
        
                    notification = new NotificationCompat.Builder(this, channelId)
                                            .setOngoing(true)
                                            .setSmallIcon(R.drawable.icon)
                                            .setContentTitle("Helicon Remote")
                                            .setPriority(NotificationCompat.PRIORITY_MIN)
                                            .setCategory(Notification.CATEGORY_SERVICE)
                                            .setContentIntent(pendingIntent)
                                            .build();
                }
                else
                {
                    // Below API 26 the channel id argument has no effect, and the activity
                    // instance serves as the builder's context.
                    notification = new NotificationCompat.Builder(HeliconRemoteActivity.m_inst, "Helicon Remote")
                                    .setAutoCancel(true)
                                    .setContentTitle("Helicon Remote")
                                    .setSmallIcon(R.drawable.icon)
                                    .setContentIntent(pendingIntent)
                                    .build();
                }
                // From API 29 the connected-device foreground type is declared; both branches
                // share notification id 29983.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q )
                    startForeground(29983, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
                else
                    startForeground(29983, notification);
            }
            else
                MyApplication.log("pendingIntent is null");
        }

        return START_NOT_STICKY;
    }
    
    @Override
    public IBinder onBind(Intent intent) //Called once when the first Activity binds to the service
    {
        // Returning null refuses binding, so the service is reachable only through startService
        // and the static accessors.
        return null;
    }

    private class Updater implements Runnable
    {
        public void run()
        {
            try
            {
                long time = SystemClock.uptimeMillis();
                // The first tick has no previous time and only records one; e.g. ticks at 1000 and
                // 1012 pass 12.
                if( 0 != m_lastTime )
                    RemoteNative.controllersUpdate((int)(time - m_lastTime));
                m_lastTime = time;
                
                // The next run is timed from this tick's start, so slow updates shorten the wait
                // instead of adding to it.
                m_timer.postAtTime(this, time + UPDATE_INTERVAL);
            }
            catch(Exception ex)
            {
                MyApplication.log("Exception caught in controllersUpdate: ", ex);
                // Reposting here keeps the loop alive after a failure; m_lastTime was not updated,
                // so the next delta also covers the failed tick.
                m_timer.postDelayed(this, UPDATE_INTERVAL);
            }
        }
    }
 }
