/*
 * Shows the network cameras as table rows, each with a persistence checkbox, and keeps a parallel
 * list of ServerListItem records holding each row's id, name, address, type and port. Rows are
 * added, removed and relabelled only through cameraAdded, cameraRemoved and itemChanged. Tapping a
 * row selects it and a long press opens an edit/delete menu: edit opens
 * NetworkCameraParametersDialog prefilled from the record, while delete only asks the native side
 * to remove the camera. Table rows and m_items must stay in the same order, because removal uses
 * one index for both.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.TaltaVel.HeliconRemote2.FullScreenDialog;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <b>kind of window</b> NetworkCameraSelectionDialog.<br/>
 * <b>purpose</b> Network cameras list with features for adding, editing and removing cameras <br/>
 * <br/>
 * <b>contains</b>:<br/>
 * - layout (resource) network_cameras_list_window.xml<br/>
 * - methods:<br/>
 * - cameraAdded<br/>
 * - cameraRemoved<br/>
 * - itemChanged<br/> 
 * <br/>
 * <b>calls</b>:<br/>
 * native methods (RemoteNative static class):<br/>
 * - networkCamerasWindowBeginShow<br/>
 * - networkCamerasWindowClosed<br/>
 * - networkCameraRemoved<br/>
 * - networkCamerasPersistencyChanged<br/> 
 *
 */
public class NetworkCameraSelectionDialog extends FullScreenDialog 
{
	@Override	
    public void show() 
	{	
		super.show();
		// The native side is handed this instance and its class only after the window has been
		// shown.
		RemoteNative.networkCamerasWindowBeginShow(this, this.getClass());
    }
	
	
	@Override
	public void dismiss()
	{
	    RemoteNative.networkCamerasWindowClosed();
		super.dismiss();
	}
	
	public NetworkCameraSelectionDialog(Context context) 
	{
		super(context);
		// Only extra-large screens keep a title bar with the translated caption. Elsewhere the
		// title feature is dropped, which has to happen before setContentView.
		if (MyApplication.screenSize()==MyApplication.ScreenSize.ssXlarge) setTitle(context.getString(R.string.CC_Network_Cameras));else
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The button handlers read these statics, so constructing a later dialog redirects them.
		m_instance = this;
		setContentView(R.layout.network_cameras_list_window);	
		m_context = context;
		m_table = findViewById(R.id.networkCamerasList_table);
		Button btnAdd = findViewById(R.id.btn_addNetworkCamera);
		btnAdd.setOnClickListener(new View.OnClickListener() 
		{
			@Override 
			public void onClick(View v) 
			{			    
			    // In add mode the parameters dialog never reads the id, so -1 is passed.
			    new NetworkCameraParametersDialog(m_context,m_instance,true,-1).show();			    
			}
		});            
		Button btnManageProfiles = findViewById(R.id.btn_manageNikonProfiles);
		btnManageProfiles.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The shown flag stops a second profiles dialog from opening over one already on
				// screen.
				if (!NikonProfilesDialog.isShown())
				{
					new NikonProfilesDialog(m_context).show();
				}
			}
		});                	
	}

	/**
	 * Per-row record: the row view plus the camera values used to prefill the edit dialog. When
	 * view is null only a log line is written, and the label and checkbox stay null.
	 */
	class ServerListItem
	{
		public View m_view  = null;
		public TextView m_lbl = null;
		public CheckBox m_cb = null;
		public String m_name = null;
		public String m_address = null;
		public int m_id;
		public int m_type;
		public int m_port;
		ServerListItem(final int id,View view,String name,String address, int type,int port,boolean bPersistent)
		{
		    m_view = view;
		    m_id = id;
		    m_type = type;
		    m_port = port;
			if (view!=null)
			{
				m_lbl = view.findViewById(R.id.networkCamerasList_lbl_name_address);
				setNameAndAddress(name, address);
				m_cb = view.findViewById(R.id.networkCamerasList_cb_persistent);
				
 				m_cb.setChecked(bPersistent);
				m_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
				{
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
					{
						// The checkbox reports the camera id, which stays valid after rows above
						// it are removed.
						persistencyChanged(id, isChecked);
					}
				});
			}
			else
			{
				MyApplication.log("ServerListItem: m_view is null");
			}
		}
		
		public void setNameAndAddress(String name, String address)
		{
            m_name = name;
            m_address = address;
            m_lbl.setText(name + "\n" + address);		    
		}

		
	}      	
	
	/**
	 * The row is appended to the table and its record to m_items in the same call, which keeps
	 * their indexes equal.
	 */
	public void cameraAdded(int id_,String name,String address, int type,int port,boolean bPersistent) 
	{  
	    LayoutInflater inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TableRow view = (TableRow) inflater.inflate(R.layout.network_cameras_list_element,null);      
        view.setOnClickListener(new View.OnClickListener() 
        {
    		@Override
    		public void onClick(View v)
    		{
    			selectItem(v);
    		}
    	});
        view.setOnLongClickListener(new View.OnLongClickListener() {            
            @Override
            public boolean onLongClick(View v) {
                
                selectItem(v);
                PopupMenu popupMenu = new PopupMenu(m_context, v);
                
                ///////////////
                // on menu click
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() 
                {
                    public boolean onMenuItemClick(MenuItem item) 
                    {
                        if (item.getItemId() == R.id.menu_network_camera_edit) 
                        {
                            // Uses the index that selectItem stored at long press; -1 means
                            // nothing is selected and nothing happens.
                            if (m_selectedItemIndex > -1) {
                                ServerListItem sli = m_items.get(m_selectedItemIndex);
                                editParameters(sli.m_id);
                            }
                            return true;
                        
                        } else if (item.getItemId() == R.id.menu_network_camera_delete) 
                        {                            
                                if (m_selectedItemIndex > -1)
                                {
                                    // Unlike edit, this passes the list index rather than the id.
                                    // The row stays visible until cameraRemoved is called with its
                                    // id.
                                    RemoteNative.networkCameraRemoved(m_selectedItemIndex);
                                    clearSelection();
                                }
                                return true;
                            
                        } 
                        return false;
                    }
                    
                });
                
                ///////////////
                // show popup menu
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.network_camera_list_menu, popupMenu.getMenu());
                popupMenu.show();          
                return true;
            }
            
        });
        
        
        // Clears any highlight so no row stays lit while m_selectedItemIndex is reset to -1.
        clearSelection();
        
        m_table.addView(view);        
        m_items.add(new ServerListItem(id_,view,name,address,type,port,bPersistent));
    }
    
    public void cameraRemoved(int id_)
    {
        // Selection is reset before the removal because later rows shift down one index. An
        // unknown id changes nothing.
        clearSelection();
    	int index = itemIndexById(id_);
    	if (index!=-1)
    	{
    	    m_table.removeViewAt(index);
    		m_items.remove(index);
    	}    	
	}
    
    public void itemChanged(int id_, String name, String address, int type,int port) 
    {
        ServerListItem sli = itemById(id_);
        if (sli!=null) {
            sli.setNameAndAddress(name, address);
            sli.m_port = port;
            sli.m_type = type;
        }
    }
    
    /**
     * Index into m_items of the highlighted row, or -1 when none is selected.
     */
    int m_selectedItemIndex = -1;
    
    private void selectItem(View v)
    {
        // For example, tapping the second row matches the second record by view, its id resolves
        // to index 1, and only that row gets the highlight colour.
        ServerListItem sli = itemByTableRowView(v);
        if (sli!=null) { 
            clearSelection();
            m_selectedItemIndex = itemIndexById(sli.m_id);
            if (m_selectedItemIndex >= 0) {
                v.setBackgroundColor(0x20F0F0F0);
            }
        }
        
    }
    
    private void clearSelection() {
        m_selectedItemIndex = -1;
        Iterator<ServerListItem> it = m_items.iterator();
        while (it.hasNext()) {
            it.next().m_view.setBackgroundColor(Color.TRANSPARENT); 
        }
    }
    
    private void editParameters(int itemId)
    {
        ServerListItem sli = itemById(itemId);
        if (sli!=null) {
            NetworkCameraParametersDialog npd = new NetworkCameraParametersDialog(m_context,this,false,itemId);            
            npd.setServerName(sli.m_name);
            npd.setServerAddress(sli.m_address);
            npd.setServerPort(sli.m_port);
            npd.setServerType(sli.m_type);
            npd.show();    
            
        }
    }
    
    
	private void persistencyChanged(int id_, boolean persistent)
	{
		// Only the id is forwarded; the new checked value is not passed on.
		RemoteNative.networkCamerasPersistencyChanged(id_);            
	}	
	
	/**
	 * Linear scan that returns the first matching index, or -1 when no item has this id.
	 */
	int itemIndexById(int id_)
	{
		for (int i=0;i<m_items.size();++i)
		{
			if (m_items.get(i).m_id==id_)
				return i;
		}
		return -1;
	}
	
	private ServerListItem itemById(int id_)
	{
		int i = itemIndexById(id_);
		if (i>=0) return m_items.get(i);
		return null;
	}
	
	private ServerListItem itemByTableRowView(View view)
	{
		for (ServerListItem li : m_items)
		{
			// Rows are matched by reference to the inflated view.
			if (li.m_view==view) return li;
		}
		return null;
	}

    /////////////////////////
	// fields
	TableLayout m_table = null;	
	ArrayList<ServerListItem> m_items = new ArrayList<ServerListItem>();
	static NetworkCameraSelectionDialog m_instance = null;
	static Context m_context = null;	
}
