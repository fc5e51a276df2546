/*
 * Builds a dialog that shows an HTML about text with tappable links, the app's version name and
 * code, and a registration line. The version text is worked out once, in the constructor, from the
 * package manager. The registration line is filled from RemoteNative each time show() runs.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.text.HtmlCompat;

import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.util.ExceptionInfo;

public class AboutDialog extends Dialog {
    private final TextView m_registrationStatus;

    public AboutDialog(Context context) {
        super(context);
        View content = getLayoutInflater().inflate(R.layout.about_dialog, null);
        setContentView(content);
        setTitle(context.getString(R.string.ALS_ABOUT_PROGRAM));

        TextView about_link = content.findViewById(R.id.lbl_about_link);
        String html_text = MyApplication.translateString(R.string.CC_About_Link);
        // The string is parsed as HTML, and LinkMovementMethod is set so that links in it respond
        // to taps; without it they would render but do nothing.
        about_link.setText(HtmlCompat.fromHtml(html_text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        about_link.setMovementMethod(LinkMovementMethod.getInstance());

        String versionCode = "cannot get version";
        try {
            PackageManager packageManager = MyApplication.instance().getPackageManager();
            PackageInfo pInfo = packageManager.getPackageInfo(MyApplication.instance().getPackageName(), 0);
            // The mask keeps only the low 32 bits of the long version code; e.g. a long code of
            // 0x100000005 yields 5, giving text like "2.1 (5)". If the package lookup fails, the
            // placeholder text is kept and still shown.
            versionCode = pInfo.versionName + " (" + (PackageInfoCompat.getLongVersionCode(pInfo) & 0xFFFFFFFFL) + ")";
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            MyApplication.log(ExceptionInfo.getStackTrace(e));
        }

        TextView about_version = content.findViewById(R.id.lbl_about_version);
        if (about_version != null) {
            // The label's own layout text is put in front in bold before the whole string is
            // parsed as HTML.
            versionCode = "<b>" + about_version.getText() + "</b>" + versionCode;
            about_version.setText(HtmlCompat.fromHtml(versionCode, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

        m_registrationStatus = content.findViewById(R.id.lbl_about_registered_to);
    }

    @Override
    public void show()  {
        if (RemoteNative.isRegistered()) {
            m_registrationStatus.setText(RemoteNative.registrationInformationString());
        } else {
            m_registrationStatus.setText(getContext().getResources().getString(R.string.ALS_UNREGISTERED));
        }
        super.show();
    }
}
