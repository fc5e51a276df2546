/*
 * Shows a title-less dialog with one text field and a button; pressing the button passes the typed
 * text to RemoteNative.nikonProfilesRequest and closes the dialog.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;

public class NikonProfilesPasswordDialog extends Dialog {

	public NikonProfilesPasswordDialog(Context context)	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.nikon_profiles_password_dialog, null);
		setContentView(view);
		final EditText pass = view.findViewById(R.id.et_nikonProfilesPassword);
		Button btn = view.findViewById(R.id.btn_nikonprofilesEnterPassword);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is sent exactly as typed, even when empty, and the dialog is dismissed
				// right after the call in every case.
				RemoteNative.nikonProfilesRequest(pass.getText().toString());
				dismiss();
			}
		});
	}

}
