/*
 * Renders the started activity and any dialog still showing. Texts are gathered depth first from
 * each decor view into an ordered set, and the dialog is drawn centred over the window bitmap
 * before the PNG is written.
 */
package com.TaltaVel.HeliconRemote2;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The README's start command: starts the app in Robolectric as Android does, prints the window's
 * visible texts and writes a screenshot to target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h400dp-land")
public class AppStart
{
	@Test
	public void start() throws IOException
	{
		HeliconRemoteActivity activity = TestApp.start();
		View window = activity.getWindow().getDecorView();
		// A LinkedHashSet keeps the order in which the walk first meets each text and drops a text
		// repeated by several views.
		Set<String> texts = new LinkedHashSet<>();
		collectTexts(window, texts);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			collectTexts(dialog.getWindow().getDecorView(), texts);

		System.out.println("==== Visible texts ====");
		for (String text : texts)
			System.out.println(text);

		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		window.draw(canvas);
		if (dialog != null && dialog.isShowing())
		{
			View dialogView = dialog.getWindow().getDecorView();
			// Centres the dialog on the window: a 1000-pixel-wide window and a 600-pixel-wide
			// dialog shift it by (1000 - 600) / 2 = 200 pixels. It is drawn after the window, so
			// it lies on top.
			canvas.translate((window.getWidth() - dialogView.getWidth()) / 2f, (window.getHeight() - dialogView.getHeight()) / 2f);
			dialogView.draw(canvas);
		}
		// FileOutputStream throws if the target folder does not exist in the working directory.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("==== Screenshot: target/screenshot.png (" + window.getWidth() + "x" + window.getHeight() + ") ====");
	}

	private static void collectTexts(View view, Set<String> texts)
	{
		// isShown is false when this view or any ancestor is not visible, so a hidden subtree is
		// skipped whole.
		if (!view.isShown())
			return;
		// Pages of the view pager that lie beside the screen are shown but not visible.
		if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()))
		{
			String text = ((TextView) view).getText().toString().trim();
			if (!text.isEmpty())
				texts.add(text);
		}
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				collectTexts(group.getChildAt(i), texts);
		}
	}
}
