/*
 * Tests how the main window gets a folder for images and how createPublicFile writes into it. With
 * no stored folder, or no persisted permission for the stored one, start shows a prompt. Its OK
 * starts the system's tree picker, whose answer the tests feed back through Robolectric's
 * receiveResult. A picked tree URI is stored, its read and write permission is persisted, and the
 * preferences page shows the folder's path. createPublicFile runs against TreeProvider, a content
 * provider over the cache folder, so created files can be read back from disk.
 */
package com.TaltaVel.HeliconRemote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** The folder for images: the prompt at start, the system picker's result, and createPublicFile. */
@RunWith(RobolectricTestRunner.class)
public class FolderForImagesTest
{
	/**
	 * TreeProvider is registered under this authority in the last test, so tree and document URIs
	 * built with it reach that provider.
	 */
	private static final String AUTHORITY = "com.TaltaVel.HeliconRemote2.test.documents";
	/**
	 * The same read and write flags must be used to take and to release a persisted permission.
	 */
	private static final int RW = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

	/** Answers the prompt at start with OK and returns the request the main window made. */
	private static ShadowActivity.IntentForResult acceptPrompt(HeliconRemoteActivity activity)
	{
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals("Select a folder for images", ((android.widget.TextView) prompt.findViewById(android.R.id.message)).getText().toString());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestApp.idle(100);
		// The OK button starts an activity for a result; the recorded request holds the intent
		// that receiveResult must be given back.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.getAction());
		return request;
	}

	private static void pick(HeliconRemoteActivity activity, Uri tree)
	{
		ShadowActivity.IntentForResult request = acceptPrompt(activity);
		// Delivers RESULT_OK with the tree as the result's data, as the picker would return it.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(tree));
	}

	@Test
	public void promptAtStartStoresThePickedFolderAndTellsTheImageSavingPage()
	{
		HeliconRemoteActivity activity = TestApp.start();
		assertNull(activity.folderForImagesUri());
		shadowOf(activity).clickMenuItem(R.id.menu_settings);
		// The settings menu item starts the preferences activity, which is built here from that
		// started intent.
		PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		EditText folder = settings.findViewById(R.id.et_folder);
		assertEquals("", folder.getText().toString());

		// URL-decoded, the tree id is "primary:DCIM/Camera"; the log and the settings field show
		// the part after "primary:", DCIM/Camera.
		Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADCIM%2FCamera");
		pick(activity, tree);

		assertEquals(tree, activity.folderForImagesUri());
		ContentResolver resolver = activity.getContentResolver();
		// Exactly one permission is persisted, for the picked tree and including write access.
		assertEquals(1, resolver.getPersistedUriPermissions().size());
		assertEquals(tree, resolver.getPersistedUriPermissions().get(0).getUri());
		assertTrue(resolver.getPersistedUriPermissions().get(0).isWritePermission());
		assertEquals("DCIM/Camera", folder.getText().toString());
		assertTrue(RemoteNative.getLog().contains("New folder for images selected: DCIM/Camera"));
	}

	@Test
	public void cancelledOrEmptyPickerResultChangesNothing()
	{
		HeliconRemoteActivity activity = TestApp.start();
		ShadowActivity.IntentForResult request = acceptPrompt(activity);
		// Three failing results: cancelled, RESULT_OK with no intent, and RESULT_OK with an intent
		// but no URI. Each logs its own error, and nothing is stored.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());

		assertNull(activity.folderForImagesUri());
		assertTrue(activity.getContentResolver().getPersistedUriPermissions().isEmpty());
		String log = RemoteNative.getLog();
		assertTrue(log.contains("Folder Picker error: result code is not OK: 0"));
		assertTrue(log.contains("Folder Picker error: result.getData() is null!"));
		assertTrue(log.contains("Folder Picker error: data.getData() Uri is null!"));
	}

	@Test
	public void promptOnlyWhenNoFolderOrItsPermissionIsGone()
	{
		Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3APictures");
		// Seeds the preference file and key the activity reads at start; commit writes
		// synchronously, so the value is there before start.
		RuntimeEnvironment.getApplication().getSharedPreferences("HeliconRemoteActivity", 0).edit()
				.putString(HeliconRemoteActivity.PrefFolderForImagesPath, tree.toString()).commit();
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		resolver.takePersistableUriPermission(tree, RW);
		TestApp.start();
		// With the URI stored and its permission held, start shows no prompt.
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(RemoteNative.getLog().contains("Folder for images selected and permission granted: Pictures"));

		resolver.releasePersistableUriPermission(tree, RW);
		HeliconRemoteActivity again = TestApp.start();
		assertEquals(tree, again.folderForImagesUri());
		assertTrue(RemoteNative.getLog().contains("Folder for images not selected (or permission not granted), showing the request prompt."));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void createPublicFileCreatesItInThePickedFolder() throws Exception
	{
		// TreeProvider maps the document id "root" to this folder.
		File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "root");
		assertTrue(root.mkdirs());
		Robolectric.buildContentProvider(TreeProvider.class).create(AUTHORITY);

		HeliconRemoteActivity activity = TestApp.start();
		MyApplication app = MyApplication.instance();
		// Before any pick, createPublicFile returns -1 and logs that no tree URI is stored.
		assertEquals(-1, app.createPublicFile("none.jpg", "", "image/jpeg"));
		assertTrue(RemoteNative.getLog().contains("createPublicFile(none.jpg, , image/jpeg): no tree URI stored!"));

		pick(activity, DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root"));
		assertTrue(app.createPublicFile("a.jpg", "", "image/jpeg") >= 0);
		// A nonempty second argument names a subfolder of the picked folder. "stack" is created
		// for b.jpg and reused for c.jpg, so the root holds just a.jpg and stack.
		int fd = app.createPublicFile("b.jpg", "stack", "image/jpeg");
		// The return value is an open file descriptor, and writing through /proc/self/fd works
		// because openFile leaves that descriptor open.
		try (FileOutputStream out = new FileOutputStream("/proc/self/fd/" + fd))
		{
			out.write("JPEG".getBytes());
		}
		assertTrue(app.createPublicFile("c.jpg", "stack", "image/jpeg") >= 0);
		assertTrue(new File(root, "a.jpg").isFile());
		assertEquals("JPEG", new String(Files.readAllBytes(new File(root, "stack/b.jpg").toPath())));
		assertTrue(new File(root, "stack/c.jpg").isFile());
		assertEquals(2, root.list().length);
		assertTrue(RemoteNative.getLog().contains("createPublicFile(b.jpg, stack, image/jpeg), root: content://" + AUTHORITY + "/tree/root"));
		assertFalse(RemoteNative.getLog().contains("Exception in createPublicFile"));
	}

	/**
	 * The system's documents provider, over the cache folder; a document id is the path below it.
	 * A plain ContentProvider: Robolectric's ContentResolver queries in the form DocumentsProvider refuses.
	 */
	public static class TreeProvider extends ContentProvider
	{
		/**
		 * Document ids are paths below the cache folder, for example "root/stack/b.jpg".
		 */
		private File file(String documentId)
		{
			return new File(getContext().getCacheDir(), documentId);
		}

		@Override public boolean onCreate()
		{
			return true;
		}

		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
		{
			String id = DocumentsContract.getDocumentId(uri);
			MatrixCursor cursor = new MatrixCursor(projection);
			// A children query gives one row per entry of the folder, with id parent id + "/" +
			// name. Any other query gives one row for the document itself, with null marking that
			// case.
			for (String name : uri.getPath().endsWith("/children") ? file(id).list() : new String[] { null })
			{
				File f = name == null ? file(id) : new File(file(id), name);
				// MatrixCursor's add by column name skips columns not in the projection; every
				// entry that is not a folder is reported as image/jpeg.
				cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, name == null ? id : id + "/" + name).add(Document.COLUMN_DISPLAY_NAME, f.getName())
						.add(Document.COLUMN_MIME_TYPE, f.isDirectory() ? Document.MIME_TYPE_DIR : "image/jpeg");
			}
			return cursor;
		}

		@Override public Bundle call(String method, String arg, Bundle extras)
		{
			// Only document creation is handled; any other call fails the test.
			assertEquals("android:createDocument", method);
			Uri parent = extras.getParcelable("uri");
			String id = DocumentsContract.getDocumentId(parent) + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME);
			// A taken name gets " (1)" appended until it is free: "a.jpg" becomes "a.jpg (1)",
			// then "a.jpg (1) (1)".
			while (file(id).exists())
				id += " (1)";	// as real providers do with a taken name
			try
			{
				// The folder MIME type makes a directory and anything else an empty file; the
				// assertion fails if nothing was created.
				assertTrue(Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE)) ? file(id).mkdir() : file(id).createNewFile());
			}
			catch (IOException e)
			{
				throw new IllegalStateException(e);
			}
			Bundle out = new Bundle();
			// The new document's URI is built within the parent's tree and returned under the key
			// "uri".
			out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(parent, id));
			return out;
		}

		@Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
		{
			// Robolectric's descriptors cannot detach (libcore's FileDescriptor.getOwnerId$ is missing on
			// the JVM): this one hands over its number and leaves it open.
			return new ParcelFileDescriptor(ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode)))
			{
				@Override public int detachFd()
				{
					return getFd();
				}
			};
		}

		/**
		 * ContentProvider requires these methods; here they return null or 0 and act on nothing.
		 */
		@Override public String getType(Uri uri)
		{
			return null;
		}

		@Override public Uri insert(Uri uri, ContentValues values)
		{
			return null;
		}

		@Override public int delete(Uri uri, String selection, String[] selectionArgs)
		{
			return 0;
		}

		@Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
		{
			return 0;
		}
	}
}
