/*
 * Measures frames per second with the uptime clock. endFrame seeds a sample of one timed frame,
 * then each addFrame adds the time since the previous call until the window holds windowSize
 * frames, after which everything restarts.
 */
package com.TaltaVel;

import android.os.SystemClock;

public class FpsCounter
{
	
	public FpsCounter(long windowSize)
	{
		m_windowSize = windowSize;
		m_frameStart = SystemClock.uptimeMillis();
	}
	
	public void startFrame() 
	{
		m_frameStart = SystemClock.uptimeMillis(); 
	}
	
	public void endFrame() 
	{
		m_timeElapsed = SystemClock.uptimeMillis() - m_frameStart;
		// Overwrites any running total, leaving exactly the frame just timed.
		m_numberOfFrames = 1;
	}
	
	public void addFrame()
	{
		if (m_numberOfFrames < m_windowSize)
        {
            ++m_numberOfFrames;
            long curTime = SystemClock.uptimeMillis();
            m_timeElapsed += curTime - m_frameStart;
            m_frameStart = curTime;

        }
        else
        {
            // A full window drops all samples, so fps() reports 0 until time builds up again.
            reset();
        }  
	}

	public void reset() 
	{  
		m_frameStart = SystemClock.uptimeMillis(); 
		m_timeElapsed = 0;
		m_numberOfFrames = 0;
	}
	
	public float fps()
	{
		// Example: 30 frames over 1500 ms gives 30 * 1000 / 1500 = 20 fps.
		return m_timeElapsed > 0 ? ((float) (m_numberOfFrames * 1000) / m_timeElapsed) : 0.0f;
	}
	
	private long m_frameStart     = 0;
    private long m_timeElapsed    = 0;
    private long m_numberOfFrames = 0;
    private long m_windowSize;
	
}
