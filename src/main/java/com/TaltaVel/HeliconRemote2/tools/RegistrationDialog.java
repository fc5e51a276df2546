/*
 * Non-cancelable registration dialog. The user types a password of at least four letters or digits
 * and presses Register, which calls RemoteNative.registerOnline when an internet connection is
 * available. An input filter limits input to letters and digits, a text watcher enables Register
 * based on the length, and a label shows translated step text with a tappable purchase link.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;

public class RegistrationDialog extends Dialog {

    private EditText m_password = null;

	public RegistrationDialog(Context context) {
		super(context);
        // Back presses and outside touches do not close the dialog; it closes only through Cancel
        // or a successful registration.
        setCancelable(false);
        // requestWindowFeature must run before setContentView, so the title choice is made first.
        if (MyApplication.screenSize() == MyApplication.ScreenSize.ssXlarge) {
            setTitle(context.getString(R.string.Action_Register_Online));
        }
        else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
		setContentView(R.layout.registration_dialog);
		Button btn = findViewById(R.id.btn_register);
		// m_password is assigned further down; the lambda reads it only on click, after the
		// constructor has finished. Without a connection a message is shown and the dialog stays
		// open; otherwise it closes only if registerOnline returns true, so a failed attempt can
		// be retried.
		btn.setOnClickListener(v -> {
            if (!MyApplication.internetAvailable()) {
                MyApplication.showMessage(null, MyApplication.instance().getResources().getString(R.string.CC_INTERNET_CONNECTION_REQUIRED));

            }
            else {
                String password = m_password.getText().toString();
                if (RemoteNative.registerOnline(password))
                    dismiss();
            }
        });
        // Starts disabled because the field is empty; the text watcher below turns it on.
        btn.setEnabled(false);
		Button btnCancel = findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		m_password = findViewById(R.id.et_password);
		// Rejects the whole inserted chunk if any character in it is not a letter or digit. Typing
		// or pasting "ab1" is kept, while pasting "ab-1" inserts nothing; returning null accepts
		// the input unchanged. setFilters replaces any filters already on the field.
		m_password.setFilters(new InputFilter[] {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    char ch = source.charAt(i);
                    if (!Character.isLetterOrDigit(ch))
                        return "";
                }
                return null;
            }
        }});

		final Button finalBtn = btn;
		m_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Example: "abc" leaves Register disabled and "abc1" enables it; deleting back
                // below four characters disables it again.
                finalBtn.setEnabled(s.toString().length() >= 4);
            }
        });
        TextView lblRegisterOnlineLink = (TextView) findViewById(R.id.lbl_purchaseLink);
        String strLink = MyApplication.translateString(R.string.CC_Purchase_Link_Label);
        String strStepText = MyApplication.translateString(R.string.RegisterOnline_Step_1) + " " + strLink;
        // The translated text is parsed as HTML in legacy mode, and LinkMovementMethod makes its
        // links respond to taps.
        lblRegisterOnlineLink.setText(HtmlCompat.fromHtml(strStepText, HtmlCompat.FROM_HTML_MODE_LEGACY));
        lblRegisterOnlineLink.setMovementMethod(LinkMovementMethod.getInstance());

	}

}
