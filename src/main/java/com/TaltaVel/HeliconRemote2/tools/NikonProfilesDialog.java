/*
 * Lists Nikon profiles in a table and lets the user fetch profiles through a password dialog, add
 * one by GUID, open the Wi-Fi help page, delete a profile or make one active. The native side is
 * told when the window opens and closes, and the list changes only through the public methods from
 * clearList to controlStateChanged. Each row lives both in m_table and in m_items; the selection
 * is an index into m_items, and the active profile is marked by a translated suffix on its name
 * label. A static flag records whether the dialog is on screen, so other windows can avoid opening
 * a second one.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.TaltaVel.HeliconRemote2.FullScreenDialog;
import com.TaltaVel.HeliconRemote2.HeliconRemoteActivity;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;

import java.util.ArrayList;
import java.util.Iterator;

public class NikonProfilesDialog extends FullScreenDialog  
{
    /**
     * The control id accepted by controlStateChanged for the fetch button.
     */
    static final int ControlType_FetchProfiles = 0;    
    
    public NikonProfilesDialog(Context context)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        m_instance = this;
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.nikon_profiles, null);
        setContentView(view);
        m_context = context;
        m_table = view.findViewById(R.id.nikonProfiles_table);
        
        m_btnFetchProfiles = view.findViewById(R.id.btn_fetchNikonProfiles);
        m_btnFetchProfiles.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) { 
                (new NikonProfilesPasswordDialog(m_context)).show();                
            }
        });

        Button btn = view.findViewById(R.id.btn_addNikonProfile);
        btn.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) { 
                (new NikonProfilesGuidDIalog(m_context)).show();
            }
        });
        
        btn = view.findViewById(R.id.btn_nikonProfilesHelp);
        btn.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) { 
                try {
                    // The help address comes from a translated string with the NikonWT anchor
                    // added. The intent starts only when the main activity instance exists, and a
                    // failure, such as no app able to open it, is logged instead of thrown.
                    String helpUrl = MyApplication.translateString(R.string.CC_HeliconRemote_Help_URL_WiFi) + "#NikonWT";
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl));
                    if (HeliconRemoteActivity.m_inst!=null) HeliconRemoteActivity.m_inst.startActivity(i);
                }
                catch (Exception ex) {
                    MyApplication.log("Failed to open the help URL: " + ex.getMessage());
                }                
            }
        });                
        
    }
    
    @Override
    public void show() 
    {
        // The flag is set before the native call and before the window appears, so isShown already
        // reports true while the native side fills the list.
        m_bIsShown = true;
        RemoteNative.nikonProfilesWindowBeginShow(this);
        super.show();
    }
    
    @Override
    public void dismiss() 
    {
        // The selection is cleared and the window closed before the native side is told.
        m_bIsShown = false;
        clearSelection();
        super.dismiss();    
        RemoteNative.nikonProfilesWindowClosed();
    }    
    
    public static boolean isShown() {
        return m_bIsShown;
    }
    
    /**
     * Rows are removed by view reference, so their order in the table does not matter; the index
     * is reset because no items remain.
     */
    public void clearList() 
    {
        for (ProfileListItem i : m_items) {
            m_table.removeView(i.m_view);
        }
        m_items.clear();
        m_selectedProfileIndex = -1;
    }
    
    /**
     * Tapping a row selects it; a long press selects it and opens a delete/set-active menu. The
     * row and its record are appended together so list indexes match the rows.
     */
    public void addedNewProfile(int id_, String name, String guid, String data, boolean active) 
    {
        LayoutInflater inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TableRow view = (TableRow) inflater.inflate(R.layout.nikon_profiles_list_element,null);      
        view.setOnClickListener(v -> selectItem(v));
        view.setOnLongClickListener(v -> {
            selectItem(v);
            PopupMenu popupMenu = new PopupMenu(m_context, v);
            
            ///////////////
            // on menu click
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() 
            {
                public boolean onMenuItemClick(MenuItem item) 
                {
                    if (item.getItemId() == R.id.menu_nikon_profile_delete) 
                    {                       
                            // Deletion sends the profile id and clears the selection. The row
                            // stays visible until removedExistingProfile is called with that id.
                            if (m_selectedProfileIndex > -1)
                            {
                                ProfileListItem pli = m_items.get(m_selectedProfileIndex);
                                RemoteNative.nikonProfilesRemoveProfileWithId(pli.m_id);
                                clearSelection();
                            }
                            return true;
                    } 
                    else if (item.getItemId() == R.id.menu_nikon_profile_set_active)
                    {
                        // setActive ignores -1, so this does nothing when no row is selected.
                        setActive(m_selectedProfileIndex);
                        return true;
                    }
                    return false;
                }
                
            });
            
            ///////////////
            // show popup menu
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            menuInflater.inflate(R.menu.nikon_profiles_menu, popupMenu.getMenu());
            popupMenu.show();          
            return true;
        });
        clearSelection();        
        m_table.addView(view);        
        m_items.add(new ProfileListItem(id_,view,name,guid,data,active));
    }
    
    public void removedExistingProfile(int id_) 
    {
        // The selection is always cleared, even when the id is unknown and nothing is removed.
        clearSelection();
        ProfileListItem pli = itemById(id_);
        if (pli!=null) {
            m_table.removeView(pli.m_view);
            m_items.remove(pli);
        }
    }
    
    public void activeProfileChanged(int id_)
    {
        Iterator<ProfileListItem> it = m_items.iterator();
        while (it.hasNext()) {
            ProfileListItem pli = it.next();
            // Marks only the profile with this id as active; if no item has it, no profile stays
            // marked.
            pli.setActive(pli.m_id == id_);
        }
    }
    
    public void controlStateChanged(int ctrlType_, boolean bEnabled) {
        
        // Only ControlType_FetchProfiles is handled; other control types are ignored.
        switch (ctrlType_) {
            case ControlType_FetchProfiles:
                if (m_btnFetchProfiles!=null) {
                    m_btnFetchProfiles.setEnabled(bEnabled);
                }
                return;
        }
    }
    
    private void selectItem(View v)
    {
        ProfileListItem pli = itemByTableRowView(v);
        if (pli!=null) { 
            clearSelection();
            m_selectedProfileIndex = itemIndexById(pli.m_id);
            if (m_selectedProfileIndex >= 0) {
                v.setBackgroundColor(0x20F0F0F0);
            }
        }
        
    } 
    
    private void setActive(int itemIndex_) 
    {
        if (itemIndex_>=0)
        {
            ProfileListItem pli = m_items.get(itemIndex_);
            if (pli!=null) {
                
                // Every profile is unmarked first so exactly one shows the suffix, and the chosen
                // id is then reported to the native side.
                Iterator<ProfileListItem> li = m_items.iterator();
                while (li.hasNext()) {
                    li.next().setActive(false);
                }        
                pli.setActive(true);
                RemoteNative.nikonProfilesSetCurrentProfile(pli.m_id);
            }
        }
    }
    
    private void clearSelection() {
        m_selectedProfileIndex = -1;
        Iterator<ProfileListItem> it = m_items.iterator();
        while (it.hasNext()) {
            it.next().m_view.setBackgroundColor(Color.TRANSPARENT); 
        }
    }
    
    private int itemIndexById(int id_)
    {
        for (int i=0;i<m_items.size();++i)
        {
            if (m_items.get(i).m_id==id_)
                return i;
        }
        return -1;
    }

    
    private ProfileListItem itemById(int id_)
    {
        int i = itemIndexById(id_);
        if (i>=0) return m_items.get(i);
        return null;
    }  
    
    private ProfileListItem itemByTableRowView(View view)
    {
        for (ProfileListItem li : m_items)
        {
            if (li.m_view==view) return li;
        }
        return null;
    }    

    private static class ProfileListItem
    {
        public View m_view  = null;
        public int m_id;
        
        public TextView m_lblProfileName = null;
        public TextView m_lblProfileGUID = null;
        
        public boolean m_bActive = false;
        
        ProfileListItem(final int id,View view,String name,String guid, String data, boolean active) 
        {
            m_view = view;
            m_id = id;
            if (view!=null) {
                m_lblProfileName = view.findViewById(R.id.nikonProfilesList_profileName);
                m_lblProfileName.setText(name);
                
                m_lblProfileGUID = view.findViewById(R.id.nikonProfilesList_profileGUID);
                m_lblProfileGUID.setText(guid);                
                
                // m_bActive starts false, so a profile created as active gets the suffix appended
                // here.
                setActive(active);
            }
            else {
                MyApplication.log("ProfileListItem: m_view is null");
            }            
        }
        
        /**
         * The label changes only on a real transition, so repeated calls never add the suffix
         * twice. For example, name "Studio" with suffix "Active" becomes "Studio Active" when
         * activated and "Studio" again when deactivated.
         */
        public void setActive(boolean bActive) 
        {
            String appendix = " " + MyApplication.translateString(R.string.CC_Active_Nikon_Profile_Appendix);
            if (!bActive && m_bActive) { // not active now. remove active string
                m_lblProfileName.setText(m_lblProfileName.getText().toString().replace(appendix, ""));
            }
            else if (bActive && !m_bActive) { // active now but it wasn't before. 
                m_lblProfileName.setText(m_lblProfileName.getText().toString() + appendix);
            }
            
            m_bActive = bActive;
        }
    }
    
    TableLayout m_table = null;    
    ArrayList<ProfileListItem> m_items = new ArrayList<ProfileListItem>();
    int m_selectedProfileIndex = -1;
    static NikonProfilesDialog m_instance = null;
    static Context m_context = null;
    Button m_btnFetchProfiles = null;
    /**
     * Static so that isShown can be queried without an instance.
     */
    private static boolean m_bIsShown = false;
}
