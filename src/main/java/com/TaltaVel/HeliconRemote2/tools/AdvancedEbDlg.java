/*
 * Edits per-shot exposure settings for manual exposure bracketing, with up to fifteen rows, each
 * holding a shutter speed, ISO and aperture spinner, an EV label and a preview button. The
 * settings live on the RemoteNative side: spinner listeners push each changed position there, and
 * onStateChanged and onEvChanged pull positions, EV text and the red flag back into the widgets.
 * Each setting type uses one shared AdapterString across all of its spinners, filled through
 * addCbItem and clearCb. A call to showDialog sets how many rows are shown. OK and Close end the
 * edit with manualEBAccept or manualEBReject, and back is refused while unsaved changes exist.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.TaltaVel.AdapterString;
import com.TaltaVel.HeliconRemote2.HeliconRemoteActivity;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;
import com.TaltaVel.HeliconRemote2.tools.ControlTypes.AdvancedExposureBracketingControlTypes;

import java.util.ArrayList;

/**
 * Full-window dialog whose rows map one to one onto bracketing shot indices; row i in every
 * control list belongs to shot i.
 */
public class AdvancedEbDlg extends Dialog
{
	/**
	 * Builds the layout, collects the fifteen row controls and wires every listener, but shows
	 * nothing. The shot count stays 0 until showDialog or onStateChanged sets it.
	 */
	public AdvancedEbDlg(Context context)
	{
		super(context);

		// Only extra-large screens keep a title bar; on other screens the title is removed. This
		// must happen before setContentView, because window features cannot be requested after
		// content is set.
		if (MyApplication.screenSize() == MyApplication.ScreenSize.ssXlarge)
			setTitle(context.getString(R.string.CC_ExBr_Manual));
		else
			requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Accepts any pending manual settings once at construction, before any row is wired, so
		// the dialog starts from an accepted state.
		RemoteNative.manualEBAccept();

		// One adapter per setting type is shared by all fifteen spinners of that type, so every
		// row offers the same list of values. Filling or clearing an adapter changes every row at
		// once.
		m_adapter[cbtShutterSpeed] = new AdapterString(context);
		m_adapter[cbtIso] = new AdapterString(context);
		m_adapter[cbtApertureValue] = new AdapterString(context);

		setContentView(R.layout.advanced_eb_dlg);

		// OK commits the edits on the native side, then clears both flags so back navigation and
		// previewStarted stop treating the dialog as open.
		Button btn = findViewById(R.id.btn_ebOk);
		btn.setOnClickListener(view -> {
			RemoteNative.manualEBAccept();
			bShouldBeShown = false;
			m_bSettingsModified = false;
			dismiss();
		});

		// Close discards the edits on the native side. It clears the same two flags as OK, so the
		// native call is the only difference between the two buttons.
		btn = findViewById(R.id.btn_ebClose);
		btn.setOnClickListener(view -> {
			bShouldBeShown = false;
			m_bSettingsModified = false;
			RemoteNative.manualEBReject();
			dismiss();
		});

		m_scroll = findViewById(R.id.sv_ebAdv);

		// Must run before the color capture and the listener wiring below, because both read the
		// control lists it fills.
		findControls();

		// Keeps the default EV colors from the first label before any row is painted red, so
		// onStateChanged and onEvChanged can restore them later.
		m_normalTextViewColor = m_tvEv.get(0).getTextColors();

		// Shutter-speed listener. It finds which shot owns the spinner that fired, turns the item
		// id into an adapter position, and sends that position to the native side only if it
		// differs from the stored one.
		AdapterView.OnItemSelectedListener itemListener = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
			{
				// The search covers only visible rows. For example, with m_numShots = 5, an event
				// from the seventh spinner (index 6) leaves nIndex at -1 and is ignored.
				int nIndex = -1;
				for (int j = 0; j < m_numShots; j++)
				{
					if (m_spSs.get(j) == adapterView)
					{
						nIndex = j;
						break;
					}
				}
				if (nIndex == -1) return;

				// The adapter maps the item id back to a list position. A result of -1 (id not
				// found) is skipped by the test below.
				int selectedPosition = m_adapter[cbtShutterSpeed].positionById((int) l);
				// Comparing with the stored native position means a programmatic setSelection from
				// onStateChanged, which also fires this listener, sets the same value again and
				// does not raise m_bSettingsModified.
				if (selectedPosition > -1 && selectedPosition != RemoteNative.manualEBCurrentSs(nIndex))
				{
					RemoteNative.manualEBSetCurrentSs(nIndex, selectedPosition);
					m_bSettingsModified = true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView)
			{

			}
		};
		// Every shutter spinner gets the same adapter and the same listener. The listener tells
		// rows apart only by the spinner's identity.
		for (Spinner spinner : m_spSs)
		{
			spinner.setAdapter(m_adapter[cbtShutterSpeed]);
			spinner.setOnItemSelectedListener(itemListener);
		}

		// ISO listener. It works like the shutter-speed one but reads and writes the ISO position.
		itemListener = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
			{
				int nIndex = -1;
				for (int j = 0; j < m_numShots; j++)
				{
					if (m_spIso.get(j) == adapterView)
					{
						nIndex = j;
						break;
					}
				}
				if (nIndex == -1) return;

				int selectedPosition = m_adapter[cbtIso].positionById((int) l);
				if (selectedPosition > -1 && selectedPosition != RemoteNative.manualEBCurrentIso(nIndex))
				{
					RemoteNative.manualEBSetCurrentIso(nIndex, selectedPosition);
					m_bSettingsModified = true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView)
			{

			}
		};
		for (Spinner spinner : m_spIso)
		{
			spinner.setAdapter(m_adapter[cbtIso]);
			spinner.setOnItemSelectedListener(itemListener);
		}

		// Aperture listener. It works like the other two, using the aperture adapter and native
		// getters.
		itemListener = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
			{
				int nIndex = -1;
				for (int j = 0; j < m_numShots; j++)
				{
					if (m_spAv.get(j) == adapterView)
					{
						nIndex = j;
						break;
					}
				}
				if (nIndex == -1) return;

				int selectedPosition = m_adapter[cbtApertureValue].positionById((int) l);
				if (selectedPosition > -1 && selectedPosition != RemoteNative.manualEBCurrentAv(nIndex))
				{
					RemoteNative.manualEBSetCurrentAv(nIndex, selectedPosition);
					m_bSettingsModified = true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView)
			{

			}
		};
		for (Spinner spinner : m_spAv)
		{
			spinner.setAdapter(m_adapter[cbtApertureValue]);
			spinner.setOnItemSelectedListener(itemListener);
		}

		// Each preview button asks the native side to preview its own shot. The shot index is
		// found by comparing the clicked view with the visible preview buttons.
		View.OnClickListener onclick = view -> {
			int nIndex = -1;
			for (int i = 0; i < m_numShots; i++)
			{
				if (m_btnPreview.get(i) == view)
				{
					nIndex = i;
					break;
				}
			}
			// A click that matches no visible row is only logged.
			if (nIndex == -1)
			{
				MyApplication.log("shot == -1");
				return;
			}

			RemoteNative.manualEBPreview(nIndex);
		};
		for (Button button : m_btnPreview)
		{
			button.setOnClickListener(onclick);
		}
	}

	/**
	 * Looks up the fifteen controls of each kind in row order, so list index i is always shot i. A
	 * missing view is only logged and still added as null, which keeps the indices aligned.
	 */
	private void findControls()
	{
		// Shutter spinners for rows 1 to 15.
		Spinner sp = findViewById(R.id.sp_ebAdvSs1);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		sp = findViewById(R.id.sp_ebAdvSs2);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		sp = findViewById(R.id.sp_ebAdvSs3);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		sp = findViewById(R.id.sp_ebAdvSs4);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		sp = findViewById(R.id.sp_ebAdvSs5);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		sp = findViewById(R.id.sp_ebAdvSs6);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		sp = findViewById(R.id.sp_ebAdvSs7);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		sp = findViewById(R.id.sp_ebAdvSs8);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		sp = findViewById(R.id.sp_ebAdvSs9);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		sp = findViewById(R.id.sp_ebAdvSs10);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		sp = findViewById(R.id.sp_ebAdvSs11);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		sp = findViewById(R.id.sp_ebAdvSs12);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		sp = findViewById(R.id.sp_ebAdvSs13);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		sp = findViewById(R.id.sp_ebAdvSs14);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		sp = findViewById(R.id.sp_ebAdvSs15);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spSs.add(sp);
		// Aperture spinners for rows 1 to 15. Note that they are collected before the ISO
		// spinners, but each list is still in row order.
		sp = findViewById(R.id.sp_ebAdvAv1);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvAv2);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvAv3);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvAv4);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvAv5);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvAv6);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvAv7);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvAv8);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvAv9);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvAv10);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvAv11);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvAv12);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvAv13);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvAv14);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvAv15);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spAv.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso1);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso2);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso3);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso4);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso5);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso6);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso7);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso8);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso9);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso10);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso11);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso12);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso13);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso14);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		sp = findViewById(R.id.sp_ebAdvIso15);
		if (sp == null)
			MyApplication.log("sp == null");
		m_spIso.add(sp);
		// EV labels for rows 1 to 15.
		TextView tv = findViewById(R.id.tv_ebAdvEv1);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		tv = findViewById(R.id.tv_ebAdvEv2);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		tv = findViewById(R.id.tv_ebAdvEv3);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		tv = findViewById(R.id.tv_ebAdvEv4);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		tv = findViewById(R.id.tv_ebAdvEv5);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		tv = findViewById(R.id.tv_ebAdvEv6);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		tv = findViewById(R.id.tv_ebAdvEv7);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		tv = findViewById(R.id.tv_ebAdvEv8);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		tv = findViewById(R.id.tv_ebAdvEv9);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		tv = findViewById(R.id.tv_ebAdvEv10);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		tv = findViewById(R.id.tv_ebAdvEv11);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		tv = findViewById(R.id.tv_ebAdvEv12);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		tv = findViewById(R.id.tv_ebAdvEv13);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		tv = findViewById(R.id.tv_ebAdvEv14);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		tv = findViewById(R.id.tv_ebAdvEv15);
		if (tv == null)
			MyApplication.log("tv == null");
		m_tvEv.add(tv);
		// Preview buttons for rows 1 to 15.
		Button previewBtn = findViewById(R.id.btn_ebAdvPreview1);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
		previewBtn = findViewById(R.id.btn_ebAdvPreview2);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
		previewBtn = findViewById(R.id.btn_ebAdvPreview3);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
		previewBtn = findViewById(R.id.btn_ebAdvPreview4);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
		previewBtn = findViewById(R.id.btn_ebAdvPreview5);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
		previewBtn = findViewById(R.id.btn_ebAdvPreview6);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
		previewBtn = findViewById(R.id.btn_ebAdvPreview7);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
		previewBtn = findViewById(R.id.btn_ebAdvPreview8);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
		previewBtn = findViewById(R.id.btn_ebAdvPreview9);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
		previewBtn = findViewById(R.id.btn_ebAdvPreview10);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
		previewBtn = findViewById(R.id.btn_ebAdvPreview11);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
		previewBtn = findViewById(R.id.btn_ebAdvPreview12);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
		previewBtn = findViewById(R.id.btn_ebAdvPreview13);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
		previewBtn = findViewById(R.id.btn_ebAdvPreview14);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
		previewBtn = findViewById(R.id.btn_ebAdvPreview15);
		if (previewBtn == null)
			MyApplication.log("previewBtn == null");
		m_btnPreview.add(previewBtn);
	}

	/**
	 * Opens the dialog for numShots rows. numShots should be at most 15, because the setting
	 * listeners, the preview listener and onStateChanged index the lists up to m_numShots.
	 */
	public void showDialog(int numShots)
	{
		// The count must be set before setControlsVisibility, which hides every row at or above
		// it.
		m_numShots = numShots;
		// Marks the dialog as wanted open, which previewStarted and previewFinished check before
		// acting.
		bShouldBeShown = true;
		setControlsVisibility();
		show();
		// MATCH_PARENT for both width and height, so the dialog fills the window once shown.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Dismisses the dialog without calling accept or reject, leaving the native state untouched,
	 * and marks it as not wanted.
	 */
	public void closeDialog()
	{
		bShouldBeShown = false;
		dismiss();
	}

	/**
	 * While edits are pending, back only shows a toast, so the user must leave through OK or Close
	 * and the native side always gets an accept or reject.
	 */
	@Override
	public void onBackPressed()
	{
		if (m_bSettingsModified)
			MyApplication.showToast(R.string.CC_Android_Accept_Or_Reject_Changes);
		else
			super.onBackPressed();
	}

	/**
	 * Turns every row's controls on or off, including hidden rows. The loop uses the aperture
	 * list's size for all five lists, so all five lists must hold the same number of entries
	 * (fifteen).
	 */
	public void setDisabled(boolean bDisabled)
	{
		for (int i = 0; i < m_spAv.size(); i++)
		{
			m_spAv.get(i).setEnabled(!bDisabled);
			m_spIso.get(i).setEnabled(!bDisabled);
			m_spSs.get(i).setEnabled(!bDisabled);
			m_btnPreview.get(i).setEnabled(!bDisabled);
			m_tvEv.get(i).setEnabled(!bDisabled);
		}
	}


	/**
	 * Appends one caption and id to the adapter for the setting type cbt. An index outside the
	 * three adapter slots is logged and ignored.
	 */
	private void addCbItem(int cbt, String caption, int id)
	{
		// The range test treats ISO as lying between shutter speed and aperture, which holds only
		// if the enum declares the three types in that ordinal order.
		if (!(cbt >= cbtShutterSpeed && cbt <= cbtApertureValue))
		{
			MyApplication.log("cbt < cbtShutterSpeed || cbt > cbtApertureValue == false");
			return;
		}
		m_adapter[cbt].addString(caption, id);
	}

	/**
	 * Empties the adapter for the setting type cbt, which empties that spinner type in every row.
	 * It uses the same range guard as addCbItem.
	 */
	private void clearCb(int cbt)
	{
		if (!(cbt >= cbtShutterSpeed && cbt <= cbtApertureValue))
		{
			MyApplication.log("cbt < cbtShutterSpeed || cbt > cbtApertureValue == false");
			return;
		}
		m_adapter[cbt].clear();
	}

	/**
	 * Refreshes the whole dialog from the native side. If the shot count changed, it first resizes
	 * and scrolls back to the top, then sets each visible row's three positions, EV text and
	 * color.
	 */
	private void onStateChanged()
	{
		int nNewShots = RemoteNative.manualEBNumShots();
		if (m_numShots != nNewShots)
		{
			m_numShots = nNewShots;
			// Scrolling to the top keeps the shown rows in view after the count shrinks.
			m_scroll.scrollTo(0, 0);
			setControlsVisibility();
		}

		for (int i = 0; i < m_numShots; i++)
		{
			int nSs = RemoteNative.manualEBCurrentSs(i);
			// The native side stores list positions, so each value goes straight into
			// setSelection. This fires the row's listener, whose equality test keeps it from
			// counting as a user edit.
			m_spSs.get(i).setSelection(nSs);

			int nIso = RemoteNative.manualEBCurrentIso(i);
			m_spIso.get(i).setSelection(nIso);

			int nAv = RemoteNative.manualEBCurrentAv(i);
			m_spAv.get(i).setSelection(nAv);

			String sEv = RemoteNative.manualEBCurrentEv(i);
			m_tvEv.get(i).setText(sEv);

			// Red marks an EV that the native side flags. Otherwise the captured default colors
			// are restored, not a fixed color.
			if (RemoteNative.manualEBCurrentEvIsRed(i))
				m_tvEv.get(i).setTextColor(Color.RED);
			else
				m_tvEv.get(i).setTextColor(m_normalTextViewColor);
		}
	}

	/**
	 * Updates the EV text of one shot, then recolors every visible row, since a change to one shot
	 * can change the red flag of others.
	 */
	private void onEvChanged(int shot)
	{
		String sEv = RemoteNative.manualEBCurrentEv(shot);
		m_tvEv.get(shot).setText(sEv);

		for (int i = 0; i < m_numShots; i++)
		{
			if (RemoteNative.manualEBCurrentEvIsRed(i))
				m_tvEv.get(i).setTextColor(Color.RED);
			else
				m_tvEv.get(i).setTextColor(m_normalTextViewColor);
		}
	}

	/**
	 * Shows rows below m_numShots and hides the rest. For example, m_numShots = 5 shows indices 0
	 * to 4 and hides 5 to 14. INVISIBLE keeps the hidden rows' space in the layout.
	 */
	private void setControlsVisibility()
	{
		for (int i = 0; i < m_spAv.size(); i++)
		{
			m_spAv.get(i).setVisibility(i < m_numShots ? View.VISIBLE : View.INVISIBLE);
			m_spSs.get(i).setVisibility(i < m_numShots ? View.VISIBLE : View.INVISIBLE);
			m_spIso.get(i).setVisibility(i < m_numShots ? View.VISIBLE : View.INVISIBLE);
			m_tvEv.get(i).setVisibility(i < m_numShots ? View.VISIBLE : View.INVISIBLE);
			m_btnPreview.get(i).setVisibility(i < m_numShots ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * When a preview starts while the dialog is wanted open, this closes this dialog and the
	 * exposure bracketing dialog and switches the activity to full screen.
	 */
	private void previewStarted()
	{
		// Does nothing when no activity instance exists or the dialog was closed by OK, Close or
		// closeDialog.
		if (HeliconRemoteActivity.m_inst == null || !bShouldBeShown)
			return;

		ExposureBracketingDialog.close();
		// bShouldBeShown stays true after this dismiss, so previewFinished still leaves full
		// screen afterwards.
		dismiss();
		HeliconRemoteActivity.m_inst.setFullScreen(true);
	}

	/**
	 * Leaves full screen after a preview, under the same guard as previewStarted.
	 */
	private void previewFinished()
	{
		if (HeliconRemoteActivity.m_inst == null || !bShouldBeShown)
			return;

		HeliconRemoteActivity.m_inst.setFullScreen(false);
	}


	// Adapter indices for the combo box types
	private static final int cbtShutterSpeed = AdvancedExposureBracketingControlTypes.cbtShutterSpeed.ordinal();
	private static final int cbtIso = AdvancedExposureBracketingControlTypes.cbtIso.ordinal();
	private static final int cbtApertureValue = AdvancedExposureBracketingControlTypes.cbtApertureValue.ordinal();

	/**
	 * Number of visible rows, which is also the upper bound of every per-shot loop and index
	 * search.
	 */
	private int m_numShots = 0;

	/**
	 * Scroll container of the rows, reset to the top when the row count changes.
	 */
	private final ScrollView m_scroll;

	/**
	 * Shutter spinners by shot index; like the other row lists, it always holds fifteen entries
	 * after findControls.
	 */
	private final ArrayList<Spinner> m_spSs = new ArrayList<>();
	private final ArrayList<Spinner> m_spIso = new ArrayList<>();
	private final ArrayList<Spinner> m_spAv = new ArrayList<>();
	/**
	 * EV labels by shot index, recolored from the native red flag.
	 */
	private final ArrayList<TextView> m_tvEv = new ArrayList<>();

	/**
	 * Default EV text colors taken from the first label, used to undo red.
	 */
	private final ColorStateList m_normalTextViewColor;

	/**
	 * Preview buttons by shot index; a click's position in this list becomes the previewed shot.
	 */
	private final ArrayList<Button> m_btnPreview = new ArrayList<>();

	// Set when the user changes a value; back press is blocked until changes are accepted or rejected
	private boolean m_bSettingsModified = false;

	/**
	 * Indexed by the three cbt constants, so their ordinals must fall in 0 to 2.
	 */
	private final AdapterString[] m_adapter = new AdapterString[3];

	/**
	 * Static, so it is shared by every instance. It is true from showDialog until OK, Close or
	 * closeDialog, and gates previewStarted and previewFinished.
	 */
	public static boolean bShouldBeShown = false;
}
