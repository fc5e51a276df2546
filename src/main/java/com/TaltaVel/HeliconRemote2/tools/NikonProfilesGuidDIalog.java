/*
 * Asks for a Nikon profile GUID, trims invalid characters as they are typed, and passes the text
 * to RemoteNative when OK is pressed.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;

import java.util.regex.Pattern;

public class NikonProfilesGuidDIalog extends Dialog 
{
	public NikonProfilesGuidDIalog(Context context)
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(R.layout.nikon_profiles_guid_dialog, null);
		setContentView(view);
		
		final EditText guid = view.findViewById(R.id.et_nikonProfilesGuid);
        guid.addTextChangedListener(new TextWatcher() {
            // The first alternative accepts up to six four-letter groups, each optionally followed
            // by a space, then up to five more letters. The last also allows one group of four
            // letters after a leading space.
            private final Pattern m_regex = Pattern.compile("^([a-zA-Z]{4}[ ]{0,1}){0,6}([a-zA-Z]{0,5})|([a-zA-Z]{4})|([a-zA-Z]{5})|( [a-zA-Z]{4})$");
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int length = text.length();
                
                // When the text stops fitting the pattern, its last character is removed; for
                // example, "ABCD1" becomes "ABCD". Empty text always fits.
                if (!m_regex.matcher(text).matches() && (length>0)) {                    
                    s.delete(length-1, length);
                }
            }
        });
		
		Button btnOk = view.findViewById(R.id.btn_nikonprofilesEnterGuid);
		btnOk.setOnClickListener(new View.OnClickListener() 
		{
			@Override 
			public void onClick(View v) 
			{
				// The text is sent exactly as it stands, with no further length check.
				RemoteNative.nikonProfilesAddProfile(guid.getText().toString());
				dismiss();
			}
		});                	
	}
	

}
