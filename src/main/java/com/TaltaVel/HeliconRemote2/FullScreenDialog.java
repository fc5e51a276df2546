/*
 * A plain dialog that, once shown, stretches its window to the full screen in both directions.
 */
package com.TaltaVel.HeliconRemote2;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog whose window fills the screen.
 */
public class FullScreenDialog extends Dialog
{
	public FullScreenDialog(Context context)
	{
		super(context);
	}

	@Override
	public void show()
	{
		super.show();
		Window window = getWindow();
		// getWindow may return null, and then the dialog keeps its default size.
		if (window != null)
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
