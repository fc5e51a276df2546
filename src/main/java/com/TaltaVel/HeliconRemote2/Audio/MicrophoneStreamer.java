/*
 * Captures 16-bit mono microphone audio at 44.1 kHz and passes each chunk to a registered listener
 * on a dedicated background thread. startStreaming creates a HandlerThread and an AudioRecord
 * whose buffer is ten times the platform minimum. It registers a periodic position notification
 * whose callback runs on that thread's looper, reads one chunk and forwards it. stopStreaming
 * stops and releases the recorder, then quits and joins the thread. startStreaming calls it first,
 * so a restart never leaves an earlier recorder or thread running.
 */
package com.TaltaVel.HeliconRemote2.Audio;

import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

import com.TaltaVel.HeliconRemote2.MyApplication;

public class MicrophoneStreamer
{
    private static final int SAMPLERATE = 44100;
    /**
     * Minimum recorder buffer in bytes for this rate, channel and format, computed once when the
     * class loads.
     */
    private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLERATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private static final int CHANNELS = AudioFormat.CHANNEL_IN_MONO;
    private static final int FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    private AudioRecord m_recorder = null;
    private HandlerThread m_thread = null;

    private StreamListener m_listener = null;

    public interface StreamListener
    {
        public void audioDataReceived(byte[] data, int bytesRead);
    }

    public static boolean microphoneAvailable()
    {
        return MyApplication.instance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    public void setStreamListener(StreamListener listener)
    {
        m_listener = listener;
    }

    public void startStreaming()
    {
        if (m_thread != null || m_recorder != null)
            stopStreaming();

        MyApplication.log("AudioStreamer: attempting to start streaming");
        m_thread = new HandlerThread("Audio streamer thread");
        m_thread.start();

        try
        {
            // Chunk length in frames: 44100/20 = 2205 frames, or 50 ms. It is capped at
            // BUFFER_SIZE*10/2 because one 16-bit mono frame is 2 bytes, so that cap is the
            // recorder buffer's length in frames.
            int sampleLength = Math.min(SAMPLERATE/20, BUFFER_SIZE*10/2);
            m_recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLERATE, CHANNELS, FORMAT, BUFFER_SIZE*10);
            // The Handler passed below makes these callbacks run on m_thread rather than the
            // caller's thread.
            m_recorder.setRecordPositionUpdateListener(new AudioRecord.OnRecordPositionUpdateListener()
                {
                    @Override
                    public void onMarkerReached(AudioRecord recorder)
                    {
                    }

                    @Override
                    public void onPeriodicNotification(AudioRecord recorder)
                    {
                        // Two bytes per frame, so 4410 bytes for an uncapped chunk; a new array
                        // each time means the listener may keep the one it receives.
                        byte[] buffer = new byte[sampleLength*2];
                        int read = recorder.read(buffer, 0, sampleLength*2);
                        // These two error codes are logged and the chunk dropped; any other
                        // non-positive result is filtered out by the read > 0 test below.
                        if (read == AudioRecord.ERROR_INVALID_OPERATION || read == AudioRecord.ERROR_BAD_VALUE)
                        {
                            MyApplication.log("Error " + read + " in AudioRecord.read");
                            return;
                        }

                        if (read > 0 && m_listener != null)
                            m_listener.audioDataReceived(buffer, read);
                    }
                }, new Handler(m_thread.getLooper()));
            // Fires the callback after every sampleLength frames recorded, every 50 ms when the
            // chunk length is uncapped.
            m_recorder.setPositionNotificationPeriod(sampleLength);
            m_recorder.startRecording();
            MyApplication.log("AudioStreamer: started");
        }
        catch (Exception e)
        {
            // The thread, and the recorder if it was built, stay set after a failure, so
            // streaming() keeps reporting true until stopStreaming runs.
            MyApplication.log("Exception caught in startStreaming: " + e.getMessage());
        }
    }

    public void stopStreaming()
    {
        // Does nothing unless a thread exists, so calling it twice or before any start is
        // harmless.
        if (m_thread != null)
        {
            MyApplication.log("AudioStreamer: stopping");
            // The recorder may be missing if its creation failed in startStreaming, and one left
            // uninitialized (e.g. no microphone permission) never started, so it is not stopped.
            if (m_recorder != null)
            {
                if (m_recorder.getState() == AudioRecord.STATE_INITIALIZED)
                    m_recorder.stop();
                m_recorder.release();
                m_recorder = null;
            }

            // Quitting and then joining means no position callback can still be running once this
            // method returns.
            m_thread.quit();
            try
            {
                m_thread.join();
            }
            catch (InterruptedException e)
            {
            }
            m_thread = null;

            MyApplication.log("AudioStreamer: stopped");
        }
    }

    public boolean streaming()
    {
        // True after a failed start as well, because startStreaming keeps the thread even when the
        // recorder could not be started.
        return (m_thread != null || m_recorder != null);
    }
}
