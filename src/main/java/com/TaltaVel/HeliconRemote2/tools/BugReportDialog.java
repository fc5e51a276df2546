/*
 * Collects a free-text comment and a contact e-mail for a bug report, and can also export the
 * current log and settings as a text file and open it in a viewer. The send button starts
 * disabled, and the comment watcher enables it once the comment has ten characters. Pressing it
 * either sends the report or, when the address fails the check, shows an alert whose OK reopens
 * this dialog. sendReport stores a valid address in the activity's private preferences under
 * "e_mail", and show() loads it back into the field. Construction needs
 * HeliconRemoteActivity.m_inst, whose preferences and context are used here.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.TaltaVel.HeliconRemote2.HeliconRemoteActivity;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.util.ExceptionInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class BugReportDialog extends Dialog {
    private final AlertDialog m_emailAlert;
    private final EditText m_comment;
    private final EditText m_eMail;
    private final SharedPreferences m_prefs;

    public BugReportDialog(Context context) {
        super(context);

        m_prefs = HeliconRemoteActivity.m_inst.getPreferences(Context.MODE_PRIVATE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.bug_report_dialog, null);
        setContentView(content);
        setTitle(context.getString(R.string.CC_BUGREPORT_TITLE));

        Button btn = content.findViewById(R.id.btn_cancelReport);
        btn.setOnClickListener(view -> dismiss());
        btn = content.findViewById(R.id.btn_showContent);
        // Each press writes a fresh exported_files/log.txt. An old file is deleted, and a failed
        // delete is only logged. A failed folder or file creation throws into the catch below,
        // which logs the error and opens nothing.
        btn.setOnClickListener(view -> {
            try {
                if (HeliconRemoteActivity.m_inst == null) return;
                String log_text = MyApplication.getLogText() + "\n\n" + MyApplication.getSettingsText();
                File logFolder = new File(MyApplication.internalStoragePath(), "exported_files");
                if (!logFolder.exists()) {
                    if (!logFolder.mkdirs()) {
                        throw (new Exception("Failed to create path " + logFolder.getAbsolutePath()));
                    }
                }
                File logFile = new File(logFolder.getPath(), "log.txt");
                if (logFile.exists()) {
                    if (!logFile.delete()) {
                        MyApplication.log("Failed to delete the log file " + logFile.getAbsolutePath());
                    }
                }
                if (!logFile.createNewFile()) {
                    throw (new Exception("Failed to create file " + logFile.getAbsolutePath()));
                }
                FileWriter fw = new FileWriter(logFile);
                BufferedWriter bw = new BufferedWriter(fw);
                bw.write(log_text);
                bw.close();
                // getUriForFile throws IllegalArgumentException when the authority has no matching
                // FileProvider or the file lies outside its configured paths; that exception also
                // lands in the catch.
                Uri contentUri = FileProvider.getUriForFile(HeliconRemoteActivity.m_inst, "com.TaltaVel.HeliconRemote2.HeliconRemoteActivity", logFile);

                // The share builder supplies the stream extra, then the action is switched to
                // ACTION_VIEW with the same URI as data. The read grant lets the receiving app
                // open the content URI.
                Intent intent = (new ShareCompat.IntentBuilder(HeliconRemoteActivity.m_inst)).setStream(contentUri).setType("text/plain").getIntent()
                        .setAction(Intent.ACTION_VIEW)
                        .setDataAndType(contentUri, "text/*")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                HeliconRemoteActivity.m_inst.startActivity(intent);
            }
            catch (Exception e) {
                MyApplication.log("Error showing log contents: " + e.getMessage());
                MyApplication.log(ExceptionInfo.getStackTrace(e));
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(HeliconRemoteActivity.m_inst);
        // The alert cannot be cancelled, and its OK button calls show() again, which reloads the
        // saved address into the e-mail field.
        builder.setMessage(R.string.CC_OFFER_TO_ENTER_EMAIL).setCancelable(false).setPositiveButton(R.string.ALS_OK, (dialog, which) -> {
                BugReportDialog.this.show();
                dialog.dismiss();
        });
        m_emailAlert = builder.create();

        Button btnOk = content.findViewById(R.id.btn_sendReport);
        btnOk.setEnabled(false);
        // The dialog is dismissed only when sendReport returns true; with no internet it stays
        // open with the text intact.
        btnOk.setOnClickListener(view -> {
            if (isValidEmail()) {
                if (sendReport()) {
                    BugReportDialog.this.dismiss();
                }
            } else {
                m_emailAlert.show();
            }
        });

        m_comment = content.findViewById(R.id.et_comment);
        m_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length counts every character, spaces included: 9 characters keep the button
                // disabled, and 10 enable it.
                btnOk.setEnabled(s.toString().length() >= 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        m_eMail = content.findViewById(R.id.et_email);
    }

    @Override
    public void show() {
        if (m_prefs != null) {
            String saved_mail = m_prefs.getString("e_mail", "");
            m_eMail.setText(saved_mail);
        }
        super.show();
        // The layout is set after super.show(); on all but extra-large screens the window is
        // stretched to fill the screen.
        if (MyApplication.screenSize() != MyApplication.ScreenSize.ssXlarge) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    private boolean isValidEmail() {
        return (m_eMail.getText().length() > 0) && m_eMail.getText().toString().contains("@") && m_eMail.getText().toString().contains(".");
    }

    private boolean sendReport() {
        if (!MyApplication.internetAvailable()) {
            MyApplication.showMessage(null, getContext().getString(R.string.CC_INTERNET_CONNECTION_NOT_AVAILABLE));
            return false;
        }
        // The placeholder sender "Android" is used when the check fails, and only an address that
        // passes is saved for next time.
        String eMail = "Android";
        if (isValidEmail()) {
            eMail = m_eMail.getText().toString();
            if (m_prefs != null) {
                m_prefs.edit().putString("e_mail", eMail).apply();
            }
        }
        // Sent on its own thread, so the window does not wait for the server; the outcome is
        // shown as a message when it comes.
        final String comment = m_comment.getText().toString(), address = eMail;
        // The comment and address are copied into final locals before the thread starts, so the
        // background call never reads the views.
        new Thread(() -> MyApplication.sendBugReport(comment, address)).start();
        dismiss();
        return true;
    }
}
