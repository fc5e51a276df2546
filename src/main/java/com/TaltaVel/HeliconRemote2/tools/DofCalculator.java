/*
 * Shows a depth-of-field step calculator whose values are held by native code. Edits to aperture,
 * focal length and correction factor are parsed and sent through RemoteNative setters. Native code
 * pushes values and the result back through the private methods at the end of the class, after
 * show() hands it this object and its class. OK and Close each notify native before dismissing,
 * and Refresh asks native for a new focal length.
 */
package com.TaltaVel.HeliconRemote2.tools;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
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
import com.TaltaVel.HeliconRemote2.databinding.DofcalcDialogBinding;

public class DofCalculator extends Dialog
{
	/**
	 * Control type code that controlStateChanged maps to the Refresh button.
	 */
	public static final int ctUpdateFocalLength = 1;

	private TextView m_lblResult;
	private EditText m_edCorrFactor;
	private EditText m_edFocalLen;
	private EditText m_edAperture;
	private Button m_btUpdate;

	/** Constructor */
	public DofCalculator(Context context)
	{
		super(context);

		// Extra-large screens keep a title bar with the tooltip text; other screens drop it, which
		// must be requested before setContentView.
		if (MyApplication.screenSize() == MyApplication.ScreenSize.ssXlarge) { // tablet
			setTitle(context.getString(R.string.CC_CalckDOF_ToolTip));
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}

		DofcalcDialogBinding binding = DofcalcDialogBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.btnDofCalcOk.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				RemoteNative.dofCalculatorOnOk();
				dismiss();
			}
		});

		binding.btnDofCalcClose.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				RemoteNative.dofCalculatorCloseDlg();
				dismiss();
			}
		});

		m_btUpdate = binding.btnDofCalcRefresh;
		m_btUpdate.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				RemoteNative.dofCalculatorRefreshFL();
			}
		});

		m_lblResult = binding.lblDofCalcResult;

		m_edCorrFactor = binding.etDofCalcCorrFactor;
		m_edFocalLen = binding.etDofCalcFocalLen;
		m_edAperture = binding.etDofCalcAperture;

		m_edAperture.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void afterTextChanged(Editable s) {
				// An empty or non-numeric field makes parseFloat throw; the exception is printed
				// and no value is sent.
				String value = m_edAperture.getText().toString();
				try {
					RemoteNative.dofCalculatorSetAperture(Float.parseFloat(value));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		m_edFocalLen.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void afterTextChanged(Editable s) {
				String value = m_edFocalLen.getText().toString();
				try {
					RemoteNative.dofCalculatorSetFocalLength(Float.parseFloat(value));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		m_edCorrFactor.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void afterTextChanged(Editable s) {
				String value = m_edCorrFactor.getText().toString();
				try {
					RemoteNative.dofCalculatorSetCorrFactor(Float.parseFloat(value));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// setup texts
		TextView lb = binding.etDofCalcResultLabel;
		// Strips a format placeholder from the label text from the layout; for example, "Step
		// %0.1f" would become "Step".
		String s = lb.getText().toString().replace(" %0.1f", "");
		lb.setText(s);

		// help text about Correction factor
		TextView lblHint = binding.lblCorrFactorSetupHint;
		String linkName = MyApplication.translateString(R.string.CC_Corr_Factor_Hint);
		String tag_anchor = "<a href=\"%URL%\">%1</a>";
		// The link points to a fragment of the translated help root URL, and LinkMovementMethod
		// makes the anchor tappable.
		String url = MyApplication.translateString(R.string.CC_HeliconRemote_Help_URL_Root) + "#HR_CORECTION_FACTOR";
		String html = tag_anchor.replace("%URL%", url).replace("%1", linkName);
		lblHint.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
		lblHint.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void show()
	{
		// Native receives this object and its class so it can reach the private callbacks below.
		RemoteNative.dofCalculatorBeginShow(this, getClass());
		super.show();
	}

	/////////////////////////////////////////////////////////////////////////////////
	// methods called by jni
	private void controlStateChanged(int controlType, boolean bEnabled, boolean bVisible, boolean bFocus) {
		// Only the Refresh button responds; bVisible and bFocus are unused and any other type is
		// ignored.
		switch (controlType) {
			case ctUpdateFocalLength:
				m_btUpdate.setEnabled(bEnabled);
				break;

			default:
				break;
		}
	}

	private void stepSizeChanged(String stepSizeStr) {
		// Native supplies the finished text; no formatting is done here.
		m_lblResult.setText(stepSizeStr);
	}

	private void corrFactorChanged(float corrValue) {
		// setText fires the matching TextWatcher, so each value pushed here, as in the two methods
		// below, is parsed and sent back through the native setter.
		m_edCorrFactor.setText(String.valueOf(corrValue));
	}

	private void focalLengthChanged(float focalLength) {
		m_edFocalLen.setText(String.valueOf(focalLength));
	}

	private void apertureChanged(float aperture) {
		m_edAperture.setText(String.valueOf(aperture));
	}

	private void needCloseDlg() {
		// Lets native code close the dialog without sending the OK or Close notifications.
		dismiss();
	}
}
