/*
 * Implements the preferences screen: a list of section names on one side and a shared frame
 * holding one of seven settings pages. All pages are built up front on the same FrameLayout, and
 * the activity only switches which one is shown. Picking a list row commits the current page with
 * onAccept, hides it, shows the page mapped from the row's adapter id, and repaints the row
 * highlight. onResume and onPause show and hide the current page. Back commits the current page
 * and then notifies the native side through RemoteNative.preferencesChanged. The activity's font
 * scale is pinned to 1.
 */
package com.TaltaVel.HeliconRemote2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.TaltaVel.AdapterString;
import com.TaltaVel.HeliconRemote2.PreferencesWidget.BasePreferences;
import com.TaltaVel.HeliconRemote2.PreferencesWidget.Canon;
import com.TaltaVel.HeliconRemote2.PreferencesWidget.General;
import com.TaltaVel.HeliconRemote2.PreferencesWidget.ImageSaving;
import com.TaltaVel.HeliconRemote2.PreferencesWidget.Nikon;
import com.TaltaVel.HeliconRemote2.PreferencesWidget.Shoot;
import com.TaltaVel.HeliconRemote2.PreferencesWidget.Sony;
import com.TaltaVel.HeliconRemote2.PreferencesWidget.UserDefines;

public class PreferencesActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private AdapterString m_adapter;
	private Button m_btnRestore;
	private ListView m_list;

	private Canon m_widgetCanon;
	private General m_widgetGeneral;
	private ImageSaving m_widgetImageSaving;
	private Nikon m_widgetNikon;
	private Shoot m_widgetShoot;
	private Sony m_widgetSony;
    private UserDefines m_widgetUserDefines;

	/**
	 * Page currently shown; starts as General and is briefly null inside onItemClick while
	 * switching pages.
	 */
	private BasePreferences m_curTab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Window features must be requested before setContentView adds content, so this call comes
	    // first.
	    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.preferences);

		m_curTab = null;		
		setTitle(MyApplication.translateString(R.string.ALS_PREFERENCES));

		m_adapter = new AdapterString(this);
		// Each row carries an id that onItemClick maps to a page; ids skip 2, so the row at
		// position 2 has id 3 and opens Shoot. The id-1 row opens UserDefines.
		m_adapter.addString( MyApplication.translateString(R.string.CC_INTERFACE), 0);
		m_adapter.addString( MyApplication.translateString(R.string.CC_Pref_Controls), 1);

		m_adapter.addString(MyApplication.translateString(R.string.CC_SHOOTING), 3);
		m_adapter.addString(MyApplication.translateString(R.string.CC_PrefTab_Image_Saving_Short), 4);
		m_adapter.addString("Nikon", 5);
		m_adapter.addString("Canon", 6);
		m_adapter.addString("Sony", 7);

		m_list =  findViewById(R.id.tabType);
		m_list.setAdapter(m_adapter);
		m_list.setOnItemClickListener(this);
		
		m_list.setSelection(0);

        m_btnRestore = findViewById(R.id.bt_prefRestore);
        // The restore button is optional in the layout; without it onClick is never wired.
        if(m_btnRestore!= null)
            m_btnRestore.setOnClickListener(this);

		FrameLayout baseFrame = findViewById(R.id.prefFrame);
		// Every page gets the same parent frame; switching pages relies on show and hide rather
		// than rebuilding views.
		m_widgetGeneral = new General(this, baseFrame);
        m_widgetUserDefines = new UserDefines(this, baseFrame);
		m_widgetShoot = new Shoot(this, baseFrame);
		m_widgetImageSaving = new ImageSaving(this, baseFrame);
		m_widgetNikon = new Nikon(this, baseFrame);
		m_widgetCanon = new Canon(this, baseFrame);
		m_widgetSony = new Sony(this, baseFrame);
		
		// Matches the row with id 0 at position 0; it is first shown by onResume.
		m_curTab = m_widgetGeneral;

        // Highlight the first tab once the list has laid out its items
        final Handler handler = new Handler(this.getMainLooper());
		// Retries every 100 ms until the list has produced its first child, so the highlight is
		// applied only once a row view exists.
		handler.postAtTime(new Runnable() {
			@Override
			public void run() {
				View firstItem = m_list.getChildAt(0);
				if (firstItem != null)
					firstItem.setBackgroundColor(ContextCompat.getColor(PreferencesActivity.this, R.color.helicon_remote_background));
				else
					handler.postAtTime(this, SystemClock.uptimeMillis()+100);
			}			
		}, SystemClock.uptimeMillis()+100);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Set font scale to default value (to the default Android setting) for this Activity
		Configuration conf = new Configuration(newBase.getResources().getConfiguration());
		// A fontScale of 1 ignores the user's system font size for this screen only.
		conf.fontScale = 1;
		newBase = newBase.createConfigurationContext(conf);
		super.attachBaseContext(newBase);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the hide in onPause so the page's shown state follows the activity's
		// foreground state.
		if (m_curTab != null)
			m_curTab.show();
	}


	@Override
	protected void onPause() {
		if ( m_curTab != null )
			m_curTab.hide();
		super.onPause();
	}

	@Override
	public void onBackPressed()
	{
		// Commits the open page before the native side is told that preferences changed; m_curTab
		// is not null-checked here.
		m_curTab.onAccept();
		RemoteNative.preferencesChanged();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if(v == m_btnRestore && m_curTab!=null)
		{
			// Resets only the page currently shown.
			m_curTab.resetSettings();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		// The page being left is committed before it is hidden, so edits are kept when switching
		// sections.
		m_curTab.onAccept();
		if ( m_curTab != null )
			m_curTab.hide();
		m_curTab = null;

		
		// The adapter id, not the list position, picks the page; an id with no branch leaves
		// m_curTab null and shows nothing.
		int theId = m_adapter.idByPosition(pos);
		if ( theId == 0 )
			m_curTab = m_widgetGeneral;
		else if ( 1 == theId )
			m_curTab = m_widgetUserDefines;
		else
		if ( 3 == theId ) {
			m_curTab = m_widgetShoot;
		} else
		if ( 4 == theId ) {
			m_curTab = m_widgetImageSaving;
		}
		
		else if ( 5 == theId ) {
			m_curTab = m_widgetNikon;
		}
		else if ( 6 == theId ) {
			m_curTab = m_widgetCanon;
		}
		else  if ( 7 == theId ) {
			m_curTab = m_widgetSony;
		}
		if ( m_curTab != null )
			m_curTab.show();
		
		// getChildCount covers only the row views currently laid out, so only those are reset to
		// black before the clicked row is highlighted.
		for ( int m=0, ms=m_list.getChildCount(); m<ms; ++m )
			m_list.getChildAt(m).setBackgroundColor(Color.BLACK);

		// v is the clicked row view, which receives the same highlight colour used on the first
		// row at startup.
		if ( v != null )
			v.setBackgroundColor(ContextCompat.getColor(this, R.color.helicon_remote_background));			
	}

}
