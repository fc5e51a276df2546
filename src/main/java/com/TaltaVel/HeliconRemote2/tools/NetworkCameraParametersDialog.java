/*
 * Collects one network camera's name, address, port and connection type, either for a new entry or
 * for editing an existing row of the NetworkCameraSelectionDialog that opened it. Choosing a type
 * in the spinner rewrites the port field and locks it for every type except the remote server. On
 * OK the values go to RemoteNative, and in edit mode the parent's row is also updated. Both
 * buttons close through dismiss, which hides the soft keyboard first.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.TaltaVel.AdapterString;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;

public class NetworkCameraParametersDialog extends Dialog 
{
    static final int stAuto = 0; /// automatic camera type detection
    static final int stCanonWft = 1; /// Canon WFT
    static final int stNikonWt = 2; /// Nikon WT
    static final int stHeliconRemote = 3; /// Helicon Remote server
    /**
     * Port filled in when the remote-server type is chosen; that is the only type whose port field
     * stays editable.
     */
    static final int HLRNET_DEFAULTSERVERPORT = 4316;
    EditText m_etName;
    EditText m_etAddress;
    EditText m_etPort;
    Spinner m_spType;
    AdapterString m_type;

    /**
     * itemId is read only when addNew is false. It must be an id present in mainWindow, otherwise
     * itemIndexById yields -1 and that -1 is what the native call receives.
     */
    public NetworkCameraParametersDialog(Context context, final NetworkCameraSelectionDialog mainWindow,final boolean addNew,final int itemId) 
    {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(R.layout.network_camera_edit_dialog, null);
		setContentView(view);
		Button btnOk = view.findViewById(R.id.btn_networkCamEditOk);
		btnOk.setOnClickListener(new View.OnClickListener() 
		{
			@Override 
			public void onClick(View v) 
			{
			    // Add mode only informs the native layer and leaves the parent list alone. Edit
			    // mode turns the id into the row's current list index for the native call, then
			    // refreshes the row's label, type and port in the parent.
			    if (addNew) {
			        RemoteNative.networkCameraAdded(serverName(), serverAddress(), serverPort(), serverType());
			    }
			    else {
			        RemoteNative.networkCameraEdited(mainWindow.itemIndexById(itemId), serverName(), serverAddress(), serverPort(), serverType());
			        mainWindow.itemChanged(itemId, serverName(), serverAddress(), serverType(), serverPort());
			    }
				dismiss();
			}
		});                	
		Button btnClose = view.findViewById(R.id.btn_networkCamEditClose);
		btnClose.setOnClickListener(new View.OnClickListener() 
		{
			@Override 
			public void onClick(View v) 
			{
				dismiss();
			}
		});                	
		m_etName = view.findViewById(R.id.et_networkCamName);
		m_etAddress = view.findViewById(R.id.et_networkCamAddress);
		m_etPort = view.findViewById(R.id.et_networkCameraPort);
		// Each entry pairs a label with one of the st* ids, so a spinner position is turned into a
		// type through the adapter rather than used directly.
		m_type = new AdapterString(context);
		m_type.addString(MyApplication.translateString(R.string.CC_RCC_AUTO), stAuto);
		m_type.addString("Canon", stCanonWft);
		m_type.addString("Nikon", stNikonWt);
		m_type.addString("Remote server", stHeliconRemote);
		m_spType = view.findViewById(R.id.sp_networkCamType);
		m_spType.setAdapter(m_type);
		m_spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		    @Override
		    public void onItemSelected(AdapterView<?> parent, View itemView,
		            int position, long id) {
		        // Any selection overwrites the port field with that type's fixed port, 0 for
		        // automatic detection, so a port typed earlier is lost.
		        switch (m_type.idByPosition(position)) {
		            case stAuto:
		                setServerPort(0);
		                m_etPort.setEnabled(false);
		                break;
		            case stCanonWft:
		                setServerPort(49152);
		                m_etPort.setEnabled(false);
		                break;
		            case stNikonWt:
		                setServerPort(15740);
		                m_etPort.setEnabled(false);
		                break;
		            case stHeliconRemote:
		                setServerPort(HLRNET_DEFAULTSERVERPORT);
		                m_etPort.setEnabled(true);
		                break;
		        }
		    }

		    @Override
		    public void onNothingSelected(AdapterView<?> parent) {
		                    
		    }
		            
		});
		// New dialogs start in automatic mode; an edit caller replaces this with setServerType
		// after construction.
		setServerType(stAuto);
	}

	@Override
	public void dismiss() {
	    InputMethodManager imm = (InputMethodManager) MyApplication.instance().getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(m_etAddress.getWindowToken(),0);
	    imm.hideSoftInputFromWindow(m_etName.getWindowToken(),0);
	    imm.hideSoftInputFromWindow(m_etPort.getWindowToken(),0);	    
	    super.dismiss();
	}

    public void setServerName(String name) {
        m_etName.setText(name);
    }
    
    public String serverName() {
        return m_etName.getText().toString();
    }
    
    public void setServerAddress(String address) {
        m_etAddress.setText(address);
    }
    
    public String serverAddress() {
        return m_etAddress.getText().toString();
    }
    
    public void setServerPort(int port) {
        m_etPort.setText(String.valueOf(port));  
    }
    
    /**
     * Empty, non-numeric or out-of-int-range text such as "" or "abc" is logged and returned as -1
     * instead of throwing.
     */
    public int serverPort() {
        try {
            return Integer.parseInt(m_etPort.getText().toString());
        }
        catch (Exception ex) {
            MyApplication.log("Exception caught in NetworkCameraParametersDialog.serverPort: " + ex.getMessage());
        }
        return -1;
    }
    
    /**
     * Maps a type id to its spinner position through the adapter; serverType does the reverse
     * mapping.
     */
    public void setServerType(int type_) {
        m_spType.setSelection(m_type.positionById(type_), true);
    }
    
    public int serverType() {
        int position = m_spType.getSelectedItemPosition();
        return m_type.idByPosition(position);
    }
}
