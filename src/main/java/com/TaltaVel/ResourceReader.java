/*
 * Reads bundled app assets through one AssetManager shared by all instances, which setAssetManager
 * must set before any read. readFileList caches one directory listing per instance for numFiles
 * and fileNameByOrd, and readFile copies a file's bytes into a buffer supplied by the caller.
 */
package com.TaltaVel;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class ResourceReader 
{
	static public void setAssetManager(AssetManager manager)
	{
		m_manager = manager;
	}
	
	public boolean readFileList(String dir)
	{
        try
        {
            m_files = m_manager.list(dir);
        }	    	
        catch (IOException e) 
        {
        	// A failed listing keeps any earlier one.
        	return false;
        }
        return true;
	}
	
	public static AssetManager assetManager()
	{
		return m_manager;
	}
	
	public int numFiles()
	{
		return m_files.length;
	}
	
	public String fileNameByOrd(int ord)
	{
		if(ord < 0 || ord >= m_files.length)
			return null;
		return m_files[ord];
		
	}
	
	public boolean readFile(String fileName, byte[] buffer)
	{
		// The try-with-resources form closes the stream even when reading throws.
		try (InputStream input = m_manager.open(fileName))
		{
			input.read(buffer);
		} 
		catch (IOException e) 
		{
			return false;
		}
		return true;
	}
	
	
    private static AssetManager m_manager;
	private String 			  m_files[];
}
