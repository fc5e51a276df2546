/*
 * Keeps an ordered list of text rows for an Android list view, each with a caller-given id and up
 * to three icon resource ids. Lookups by position return null, 0 or -1 when the position is out of
 * range, while lookups by id scan the list for the first match. Each successful change calls
 * notifyDataSetChanged so attached views redraw. getView hands row creation to an OnGetView
 * callback when one is set, otherwise it inflates the listitem layout and fills its text and first
 * icon.
 */
package com.TaltaVel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.TaltaVel.Adapters.AdapterWithIds;
import com.TaltaVel.HeliconRemote2.R;

import java.util.ArrayList;

public class AdapterString extends AdapterWithIds
{
	/**
	 * Public interface for handling onGetView messages 
	 */
	public interface OnGetView
	{
		/**
		 * Gets the same arguments as getView and its result is returned as the row unchanged, so
		 * it must cope with a null oldView itself.
		 */
		abstract public View createView(int position, View oldView, ViewGroup group);

	}

	/**
	 * Data of a single list item 
	 */
	public static class Data 
	{
		public String  m_text = null;
		/**
		 * Ids are not checked for uniqueness; with duplicates, positionById finds only the
		 * earliest row.
		 */
		public int   m_id   = -1;
		/**
		 * Zero means no icon, and getView then clears the image; only this first icon is drawn by
		 * the default row, the other two are only read through iconByOrd2 and iconByOrd3.
		 */
		public int   m_icon = 0;
		public int   m_icon2 = 0;
		public int   m_icon3 = 0;
	}
	
	
	/**
	 * Constructor 
	 * 
	 * @param context
	 */
    public AdapterString(Context context) 
    {
    	// The context is used only to get the layout inflater in the default getView path.
    	m_Context = context;
    } 
    
    /**
	 * Set OnGetView callback 
	 * 
	 * @param callback
	 */
    public void setOnGetView(OnGetView callback)
    {
    	m_OnGetView = callback;
    }
    
    /**
     * Appends at the end, so the new row's position equals the count before the call; always
     * returns true.
     */
    public boolean addString(String itemText, int id)
    {
    	Data data = new Data();
    	data.m_text = itemText;
	    data.m_id   = id;
	    
	    m_items.add(data);
	    
	    notifyAboutChanges();
    	return true;
    }
        
    public void setStringById(int id, String NewText)
    {
	    // An unknown id leaves the list untouched and sends no change notification.
	    int pos = positionById(id);
	    if(-1 == pos)
	    	return;
	    Data data = m_items.get(pos);
	    data.m_text = NewText; 
	    m_items.set(pos, data);
	    
	    notifyAboutChanges();
    }
    
    public void setIconById(int id, int icon1, int icon2, int icon3)
    {
	    int pos = positionById(id);
	    if(-1 == pos)
	    	return;
	    Data data = m_items.get(pos);
	    data.m_icon = icon1; 
	    data.m_icon2 = icon2; 
	    data.m_icon3 = icon3; 
	    m_items.set(pos, data);
	    
	    notifyAboutChanges();
    }
    
    
    public void clear()
    {
    	m_items.clear();
    	notifyAboutChanges();
    	
    }
    
    final public String stringByOrd(int itemOrd)
    {
        if(itemOrd < 0 || itemOrd >= m_items.size())
	    	return null;
        return m_items.get(itemOrd).m_text;
    }
    
    
    final public int iconByOrd(int itemOrd)
    {
        if(itemOrd < 0 || itemOrd >= m_items.size())
	    	return 0;
        return m_items.get(itemOrd).m_icon;
    }
    
    final public int iconByOrd2(int itemOrd)
    {
        if(itemOrd < 0 || itemOrd >= m_items.size())
	    	return 0;
        return m_items.get(itemOrd).m_icon2;
    }
    
    final public int iconByOrd3(int itemOrd)
    {
        if(itemOrd < 0 || itemOrd >= m_items.size())
	    	return 0;
        return m_items.get(itemOrd).m_icon3;
    }
    
    
    /**
     * Out of range gives -1, the same value as an unset id, so callers cannot tell the two apart.
     */
    final public int idByPosition(int itemOrd)
    {
        if(itemOrd < 0 || itemOrd >= m_items.size())
	    	return -1;
        return m_items.get(itemOrd).m_id;
    }
    
    
    /**
     * Linear scan returning the first match. Example: ids 5, 7, 5 give positionById(5) = 0 and
     * positionById(9) = -1.
     */
    final public int positionById(int id)
    {
    	for(int i = 0; i < m_items.size(); ++i)
    		if(m_items.get(i).m_id == id)
    			return i;
    	
    	return -1;
    }
    
    @Override
    public int getCount()
    {  
        return m_items.size();  
    }  
  
    @Override
    public Object getItem(int itemOrd) 
    {
        if(itemOrd < 0 || itemOrd >= m_items.size())
	    	return null;
        return m_items.get(itemOrd).m_text;
    }
  
    @Override
    public long getItemId(int itemOrd) 
    { 
        // Unlike idByPosition, an out-of-range position gives 0 here, not -1.
        if(itemOrd < 0 || itemOrd >= m_items.size())
	    	return 0;
        return m_items.get(itemOrd).m_id;
    }  
  
    @Override
    public View getView(  
           int position, View convertView, ViewGroup group)  
    {  
       
    	// A set callback fully replaces the default rendering below.
    	if(m_OnGetView != null)    		
    		return m_OnGetView.createView(position, convertView, group);
    	else
    	{
	        if(convertView == null) 
	        {
	        	LayoutInflater inflater =
	        		 (LayoutInflater)
	                m_Context.getSystemService(
	                    Context.LAYOUT_INFLATER_SERVICE); 
	            
	        	// Inflated with no parent, so layout parameters from the row's root are not
	        	// applied against the list.
	        	convertView = inflater.inflate(R.layout.listitem, null);
	        }
	        
	        if(convertView != null) 
	        {            
	        	TextView text =  
	        		convertView.findViewById(R.id.adapterText); 
	            
	            if(text != null)  
	            	text.setText(stringByOrd(position)); 
	            
	            // The icon view is reset in both branches because rows are reused for different
	            // items.
	            if(0 != iconByOrd(position))
	            {
	            	ImageView image = convertView.findViewById(R.id.adapterIcon);
	            	if(image != null)
	            		image.setImageResource(iconByOrd(position));
	            }
	            else
	            {
	            	// A recycled row may still show the icon of the item it showed before.
	            	ImageView image = convertView.findViewById(R.id.adapterIcon);
	            	if(image != null)
	            		image.setImageDrawable(null);
	            }
	            
	        } 
    	} 
        
        return convertView;
    }
    
    
    
    private void notifyAboutChanges() 
    {
    	super.notifyDataSetChanged();       

    }  
        
    
	/**
	 * List order defines row positions for every lookup above.
	 */
	ArrayList<Data> m_items = new ArrayList<Data>();
	
	Context         m_Context;
	OnGetView       m_OnGetView;

}
