/*
 * Drives the folder-picker activity under Robolectric against a small directory tree in the app
 * cache, reads its list rows back as text, and checks what it returns. Each test builds the tree
 * with root(), launches the picker through start(), which clears the static last-selected path
 * first, and then reads rows() after letting pending work settle. selected() asserts that the
 * activity finished with RESULT_OK and pulls the chosen path from the result intent. The cancel
 * test checks RESULT_CANCELED instead.
 */
package com.TaltaVel.HeliconRemote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FolderPickerTest
{
	/**
	 * Builds the fixture under the cache dir: folders A (holding deep), b and .hidden, plus one
	 * plain file a.txt. mkdirs and createNewFile return false for entries that already exist, so
	 * the asserts depend on each test starting with a fresh cache.
	 */
	private File root()
	{
		File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pics");
		assertTrue(new File(root, "A/deep").mkdirs());
		assertTrue(new File(root, "b").mkdirs());
		assertTrue(new File(root, ".hidden").mkdirs());
		try
		{
			assertTrue(new File(root, "a.txt").createNewFile());
		}
		catch (java.io.IOException e)
		{
			// Turns the checked IOException into an assertion failure, so root() needs no throws
			// clause.
			throw new AssertionError(e);
		}
		return root;
	}

	private static FolderPicker start(Intent intent)
	{
		FolderPicker.m_lastSelectedPath = "";	// what an earlier picker of this JVM handed on
		// setup() takes the activity through create, start, resume and visible, so the list is
		// laid out before rows() reads it.
		return Robolectric.buildActivity(FolderPicker.class, intent).setup().get();
	}

	/**
	 * Renders each row as its label plus a checkbox mark: " +" if checked, " -" if unchecked, and
	 * nothing when the box is hidden. For example, an unchecked folder reads "[A] -" and a file
	 * without checkmarks reads "a.txt". Only rows the ListView currently has as children are read.
	 */
	private static List<String> rows(FolderPicker picker)
	{
		// Lets pending work settle first, so the list reflects the latest folder and checks.
		TestApp.idle(100);
		ListView list = picker.getListView();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
		{
			View row = list.getChildAt(i);
			CheckBox box = row.findViewById(R.id.file_browser_row_checkbox);
			rows.add(((TextView) row.findViewById(R.id.file_browser_row_text)).getText()
					+ (box.getVisibility() != View.VISIBLE ? "" : box.isChecked() ? " +" : " -"));
		}
		return rows;
	}

	/**
	 * Positions count from the top row, so in a listing that starts with [..], position 1 is the
	 * first folder.
	 */
	private static CheckBox box(FolderPicker picker, int position)
	{
		return picker.getListView().getChildAt(position).findViewById(R.id.file_browser_row_checkbox);
	}

	private static String selected(FolderPicker picker)
	{
		ShadowActivity shadow = shadowOf(picker);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		return shadow.getResultIntent().getStringExtra(FolderPicker.SELECTED_FOLDER);
	}

	@Test
	public void pickerListsFoldersAndReturnsTheCheckedOne() throws Exception
	{
		File root = root();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderPicker.class)
				.putExtra(FolderPicker.ROOT_FOLDER, root.getPath())
				.putExtra(FolderPicker.TITLE, "Folder for stacks")
				.putExtra(FolderPicker.POSITIVE_BUTTON_TEXT, "Use")
				.putExtra(FolderPicker.NEGATIVE_BUTTON_TEXT, "Back")
				.putExtra(FolderPicker.SHOW_FILES, true);
		RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);	// declared
		FolderPicker picker = start(intent);

		assertEquals("Folder for stacks", picker.getTitle().toString());
		assertEquals("Current folder: " + root.getPath() + "/", ((TextView) picker.findViewById(R.id.file_browser_path)).getText().toString());
		Button use = picker.findViewById(R.id.file_browser_positive_button);
		assertEquals("Use", use.getText().toString());
		assertEquals("Back", ((Button) picker.findViewById(R.id.file_browser_negative_button)).getText().toString());
		// The .hidden folder is not listed, and folder names appear in brackets. Neither [..] nor
		// the file shows a checkbox, because SHOW_FILE_CHECKMARKS is not set here.
		assertEquals(List.of("[..]", "[A] -", "[b] -", "a.txt"), rows(picker));

		box(picker, 1).performClick();
		box(picker, 2).performClick();
		// Checking b clears the check on A, so only one folder is checked at a time.
		assertEquals(List.of("[..]", "[A] -", "[b] +", "a.txt"), rows(picker));
		use.performClick();
		// The result is the checked folder, not the current folder.
		assertEquals(new File(root, "b").getPath(), selected(picker));
	}

	@Test
	public void pickerBrowsesAndFallsBackToTheCurrentFolder()
	{
		File root = root();
		// The root is passed with a trailing slash here, and it comes back with that slash when
		// nothing is picked.
		Intent intent = new Intent().putExtra(FolderPicker.ROOT_FOLDER, root.getPath() + "/")
				.putExtra(FolderPicker.SHOW_FILES, true).putExtra(FolderPicker.SHOW_FILE_CHECKMARKS, true)
				.putExtra(FolderPicker.FOLDER_TO_CHECK_INITIALLY, new File(root, "A").getPath());
		FolderPicker picker = start(intent);
		// FOLDER_TO_CHECK_INITIALLY pre-checks A, and SHOW_FILE_CHECKMARKS gives the file a box
		// too.
		assertEquals(List.of("[..]", "[A] +", "[b] -", "a.txt -"), rows(picker));
		picker.findViewById(R.id.file_browser_positive_button).performClick();
		assertEquals(root.getPath() + "/", selected(picker));	// a check it was opened with is not a choice

		// Without SHOW_FILES, the second picker lists only folders.
		picker = start(new Intent().putExtra(FolderPicker.ROOT_FOLDER, root.getPath()));
		ListView list = picker.getListView();
		assertEquals(List.of("[..]", "[A] -", "[b] -"), rows(picker));
		list.performItemClick(list.getChildAt(1), 1, 1);	// into A, which entering checks
		assertEquals(List.of("[..]", "[deep] -"), rows(picker));
		// After entering a subfolder, the label shows its path with no trailing slash, while the
		// starting root in the first test is shown with one.
		assertEquals("Current folder: " + new File(root, "A").getPath(), ((TextView) picker.findViewById(R.id.file_browser_path)).getText().toString());
		list.performItemClick(list.getChildAt(0), 0, 0);	// up again
		// Back in the root, A keeps the check it got on entry, and unlike an initial check, this
		// one counts as a choice.
		assertEquals(List.of("[..]", "[A] +", "[b] -"), rows(picker));
		picker.findViewById(R.id.file_browser_positive_button).performClick();
		assertEquals(new File(root, "A").getPath(), selected(picker));
	}

	@Test
	public void pickerOffersNoUpEntryAtItsDefaultRoot()
	{
		// With no ROOT_FOLDER extra, the picker starts at a default root whose listing includes
		// external storage. The directory is created first so that it appears.
		File storage = Environment.getExternalStorageDirectory();
		assertTrue(storage.isDirectory() || storage.mkdirs());
		FolderPicker picker = start(new Intent());
		List<String> rows = rows(picker);
		assertFalse(rows.contains("[..]"));
		// Finds the storage folder's row by its unchecked label.
		int at = rows.indexOf("[" + storage.getName() + "] -");
		ListView list = picker.getListView();
		list.performItemClick(list.getChildAt(at), at, at);	// into the storage folder
		assertEquals("[..]", rows(picker).get(0));
		list.performItemClick(list.getChildAt(0), 0, 0);	// and up again
		// Going up from storage returns to the default root, which again has no [..] row.
		assertFalse(rows(picker).contains("[..]"));
	}

	@Test
	public void pickerIsCancelledByCancelOrAMissingRoot()
	{
		FolderPicker picker = start(new Intent().putExtra(FolderPicker.ROOT_FOLDER, root().getPath()));
		picker.findViewById(R.id.file_browser_negative_button).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

		// This path is never created, so the picker finishes during setup.
		File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone");
		picker = start(new Intent().putExtra(FolderPicker.ROOT_FOLDER, missing.getPath()));
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		// The cancel carries no extras. The log line shows that the path got a trailing slash
		// before the existence check.
		assertNull(shadowOf(picker).getResultIntent().getExtras());
		assertTrue(RemoteNative.getLog().contains("FolderPicker: requested path " + missing.getPath() + "/ doesn't exist"));
	}
}
