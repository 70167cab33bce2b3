/*
 * Tests MainActivity's measure jobs end to end: a new measure from the camera or the gallery,
 * opening a file and redrawing its thumbnail, importing from view intents that carry a file,
 * content or http link, help, and moving the old data folder. The test helpers chain together:
 * popupButton opens the add popup, pick and the camera test feed results back with receiveResult,
 * and editAndReturn runs the real ShapeClickListener on the intent the launcher started and
 * returns its result. This means the launcher's own result handling is what gets checked. root()
 * reads the registry's top level, so assertions check the stored entries and not only the tiles.
 * The request codes seen are 1 for open, 2 for capture, 3 for new file and 4 for pick.
 */
package si.evlarix.mymeasures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import si.evlarix.filemanager.FileUtils;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileEntry;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.mymeasurescommon.ShapeClickListener;
import si.evlarix.mymeasurescommon.activities.HelpPDFActivity;
import si.evlarix.mymeasurescommon.analytics.EventTracker;
import si.evlarix.mymeasureslib.utils.AppState;
import si.evlarix.mymeasureslib.utils.MeasureFile;

/** Issue 9: new measures from the camera and the gallery, open, thumbnails, import, help, start-up. */
@RunWith(RobolectricTestRunner.class)
public class MeasureJobsTest {

	static List<FileElement> root() {
		// getChildren(0) gives the root level; every test here counts and names entries from it.
		return FileManagerRegistry.getInstance().getChildren(0);
	}

	static View popupButton(Activity activity, int id) {
		// The add button shows a popup that isn't part of the activity's view tree, so its button
		// is found through the application shadow's latest popup window.
		Launcher.tap(activity.findViewById(R.id.topbar_add));
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** Runs the real editor on the launcher's intent, saves with Back and hands its answer back. */
	static void editAndReturn(MainActivity activity, IntentForResult started) {
		// The editor is built on the launcher's own intent, so it gets the same action, data and
		// extras that the launcher sent.
		ShapeClickListener editor = Robolectric.buildActivity(ShapeClickListener.class, started.intent).setup().get();
		Launcher.settle();
		// Back is the editor's save-and-finish path, and it sets the result code and data read
		// below.
		editor.onBackPressed();
		Launcher.settle();
		// Reset so the flag left by the editor run doesn't carry into the launcher's handling or
		// later steps.
		AppState.isNewFile = false;
		// receiveResult matches the started intent to its request code and calls the launcher's
		// onActivityResult with the editor's code and data.
		shadowOf(activity).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		Launcher.settle();
	}

	static String invalidMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no dialog was made or the latest one is dismissed, so await can poll it as a
		// condition.
		return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
	}

	@Test
	public void newMeasureFromTheCameraIsAddedToTheOpenFolderUnderItsName() throws Exception {
		// Registers a camera and an app that answers ACTION_IMAGE_CAPTURE, the setup under which
		// the test expects the take-photo button to be visible.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new android.content.pm.ActivityInfo();
		camera.activityInfo.packageName = "camera.app";
		camera.activityInfo.name = "Camera";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		MainActivity activity = Launcher.start();

		View takePhoto = popupButton(activity, R.id.take_photo_button);
		assertEquals(View.VISIBLE, takePhoto.getVisibility());
		Launcher.tap(takePhoto);
		IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertEquals(2, capture.requestCode);
		Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("si.evlarix.mymeasures.fileprovider", output.getAuthority());
		// The provider URI's path begins with the root name "external"; with that segment removed,
		// the rest must end the temp path. For example, a path /external/X/temp.jpg leaves
		// /X/temp.jpg, so the camera writes straight into the temp file.
		assertTrue(FileUtils.getTempPath().endsWith(output.getPath().replaceFirst("^/external", "")));

		// The test writes the photo where the camera would and reports RESULT_OK with no data, as
		// a camera given EXTRA_OUTPUT does.
		Launcher.photo(new File(FileUtils.getTempPath()));
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
		IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(3, edit.requestCode);
		assertEquals("actionNewFile", edit.intent.getAction());
		assertEquals(ShapeClickListener.class.getName(), edit.intent.getComponent().getClassName());
		// The editor gets the temp photo through the path extra; the measure file it will create
		// comes in the intent's data, checked after the return.
		assertEquals(FileUtils.getTempPath(), edit.intent.getStringExtra("keyFilePath"));

		editAndReturn(activity, edit);
		// The single new entry sits first in the root and takes the default name string.
		FileEntry added = (FileEntry) root().get(0);
		assertEquals(activity.getString(R.string.Default), added.getName());
		assertEquals(edit.intent.getData().getPath(), added.getFilePath());
		assertTrue(new MeasureFile(activity, added.getFilePath()).isValidFile());
		assertNotNull(Launcher.tile(activity, added.getName()));
	}

	/** A picker's image known only by its content. */
	public static class Pictures extends ContentProvider {
		static File picture;

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
			cursor.addRow(new Object[]{null});
			return cursor;
		}
		@Override public String getType(Uri uri) { return "image/jpeg"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	static IntentForResult pick(MainActivity activity, Uri picked) {
		Launcher.tap(popupButton(activity, R.id.add_document_button));
		IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		assertEquals("image/*", picker.intent.getType());
		assertEquals(4, picker.requestCode);
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
		// The editor intent that the pick leads to, or null when none was started.
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	@Test
	public void newMeasureFromTheGalleryOpensOnlyPictures() throws Exception {
		MainActivity activity = Launcher.start();
		File dir = activity.getExternalFilesDir(null);

		File garden = Launcher.photo(new File(dir, "Garden.JPG"));
		// A file URI with an upper-case extension; the editor is given that file's own path with
		// no copy.
		IntentForResult edit = pick(activity, Uri.fromFile(garden));
		assertEquals(3, edit.requestCode);
		assertEquals("actionNewFile", edit.intent.getAction());
		assertEquals(garden.getPath(), edit.intent.getStringExtra("keyFilePath"));

		Pictures.picture = Launcher.photo(new File(dir, "content.jpg"));
		// Registers the provider under the authority "pictures" and gives the resolver a stream of
		// the photo's bytes for this URI.
		Robolectric.setupContentProvider(Pictures.class, "pictures");
		shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse("content://pictures/7"), new java.io.FileInputStream(Pictures.picture));
		edit = pick(activity, Uri.parse("content://pictures/7"));
		assertEquals(FileUtils.getTempPath(), edit.intent.getStringExtra("keyFilePath"));
		// Equal lengths show the content stream was copied whole into the temp file.
		assertEquals(Pictures.picture.length(), new File(FileUtils.getTempPath()).length());

		File notes = new File(dir, "notes.pdf");
		Files.write(notes.toPath(), new byte[]{1, 2, 3});
		// A three-byte PDF from the picker starts no editor.
		assertNull(pick(activity, Uri.fromFile(notes)));
	}

	/**
	 * Writes name.mmf, either as a saved measure or as plain text, registers it with addFileNamed
	 * and returns its root entry, or null if no entry has that name.
	 */
	static FileEntry addMeasure(MainActivity activity, String name, boolean valid) throws Exception {
		File file = new File(FileUtils.getPathFor(name + ".mmf"));
		if (valid) {
			Launcher.measure(activity, file);
		} else {
			Files.write(file.toPath(), "not a measure".getBytes());
		}
		activity.addFileNamed(name, false, name + ".mmf");
		Launcher.settle();
		for (FileElement e : root()) if (e.getName().equals(name)) return (FileEntry) e;
		return null;
	}

	@Test
	public void tappingAFileOpensItInTheEditorAndItsTileIsRedrawnOnReturn() throws Exception {
		MainActivity activity = Launcher.start();
		FileEntry plan = addMeasure(activity, "Plan", true);
		Launcher.tap(Launcher.tile(activity, "Plan"));
		Launcher.settle();
		IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, open.requestCode);
		assertEquals("actionOpenFile", open.intent.getAction());
		assertEquals(plan.getFilePath(), open.intent.getData().getPath());
		assertEquals("Plan", open.intent.getStringExtra("keyFileName"));

		// The thumbnail key is used as a file path; deleting the file makes its return after
		// editing show that the tile was drawn again from the measure.
		File thumb = new File(plan.getThumbKey());
		thumb.delete();
		editAndReturn(activity, open);
		assertEquals("Plan", root().get(0).getName());
		assertNotNull(Launcher.tile(activity, "Plan"));
		assertTrue(thumb.exists());
	}

	@Test
	public void anInvalidFileShowsTheInvalidFileDialogInsteadOfTheEditor() throws Exception {
		MainActivity activity = Launcher.start();
		addMeasure(activity, "Broken", false);
		Launcher.tap(Launcher.tile(activity, "Broken"));
		Launcher.settle();
		// No editor start is recorded at all; the dialog is shown instead.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals("The file is invalid", invalidMessage());
	}

	static Intent view(Uri uri) {
		return new Intent(Intent.ACTION_VIEW, uri);
	}

	@Test
	public void aFileOpenedFromOutsideIsCopiedIntoTheRootUnderAFreeName() throws Exception {
		// The source file sits in the cache directory, outside the data folder, so the launcher
		// has to copy it in.
		File outside = Launcher.measure(RuntimeEnvironment.getApplication(), new File(RuntimeEnvironment.getApplication().getCacheDir(), "in/Plan.mmf"));
		MainActivity activity = Launcher.start(view(Uri.fromFile(outside)));
		// The import finishes off the main thread; await polls until the registry holds the entry.
		Launcher.await(() -> root().size() == 1);
		assertEquals("Plan", root().get(0).getName());
		assertTrue(new MeasureFile(activity, FileUtils.getPathFor("Plan.mmf")).isValidFile());

		// opened again while running: the name is taken, so it gets a free one, file and entry alike
		Launcher.controller.pause().newIntent(view(Uri.fromFile(outside))).resume();
		Launcher.await(() -> root().size() == 2);
		// Root order isn't assumed; the test takes whichever entry isn't "Plan".
		FileEntry second = (FileEntry) root().get(root().get(0).getName().equals("Plan") ? 1 : 0);
		assertEquals("Plan (2)", second.getName());
		assertEquals(FileUtils.getPathFor("Plan (2).mmf"), second.getFilePath());
		assertTrue(new MeasureFile(activity, second.getFilePath()).isValidFile());

		// renamed, "Plan" keeps its file: opened again, the name is free but the file is not
		FileEntry kitchen = (FileEntry) root().get(root().get(0) == second ? 1 : 0);
		FileManagerRegistry.getInstance().renameFile(kitchen, "Kitchen");
		Launcher.controller.pause().newIntent(view(Uri.fromFile(outside))).resume();
		Launcher.await(() -> root().size() == 3);
		assertEquals(FileUtils.getPathFor("Plan.mmf"), kitchen.getFilePath());
		for (FileElement e : root()) if (e != kitchen && e != second) assertEquals(FileUtils.getPathFor("Plan (3).mmf"), ((FileEntry) e).getFilePath());
	}

	/** A mail app's attachment: a name and its content. */
	public static class Attachments extends Pictures {
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME});
			cursor.addRow(new Object[]{"Shared Plan.mmf"});
			return cursor;
		}
	}

	@Test
	public void anAttachmentOpenedFromOutsideIsCopiedUnderItsDisplayName() throws Exception {
		File outside = Launcher.measure(RuntimeEnvironment.getApplication(), new File(RuntimeEnvironment.getApplication().getCacheDir(), "in/x.mmf"));
		Uri uri = Uri.parse("content://attachments/12");
		Robolectric.setupContentProvider(Attachments.class, "attachments");
		// The resolver hands back the bytes of a valid measure for this URI.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new java.io.FileInputStream(outside));
		MainActivity activity = Launcher.start(view(uri));
		Launcher.await(() -> root().size() == 1);
		assertEquals("Shared Plan", root().get(0).getName());
		assertTrue(new MeasureFile(activity, FileUtils.getPathFor("Shared Plan.mmf")).isValidFile());
	}

	@Test
	public void anInvalidFileOpenedFromOutsideIsNotKept() throws Exception {
		// Text in a .mmf file: after import, the root stays empty and no copy is left in the data
		// folder.
		File outside = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Junk.mmf");
		Files.write(outside.toPath(), "junk".getBytes());
		MainActivity activity = Launcher.start(view(Uri.fromFile(outside)));
		Launcher.await(() -> invalidMessage() != null);
		assertEquals(activity.getString(R.string.TheFileIsInvalid), invalidMessage());
		assertTrue(root().isEmpty());
		assertFalse(new File(FileUtils.getPathFor("Junk.mmf")).exists());
	}

	@Test
	public void aLinkIsDownloadedAndAFailedDownloadShowsTheInvalidFileDialog() throws Exception {
		final byte[] measure = Files.readAllBytes(Launcher.measure(RuntimeEnvironment.getApplication(), new File(RuntimeEnvironment.getApplication().getCacheDir(), "d/x.mmf")).toPath());
		// Port 0 on loopback takes any free port; the base URL reads the port the server actually
		// bound.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/files/Deck Plan.mmf");
			// A length of -1 sends no body, so only the exact decoded path gets the measure, with
			// its length, and every other path gets a 404.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? measure.length : -1);
			if (found) {
				OutputStream out = exchange.getResponseBody();
				out.write(measure);
				out.close();
			}
			exchange.close();
		});
		server.start();
		try {
			String base = "http://localhost:" + server.getAddress().getPort() + "/files/";
			// The link is percent-encoded and has a query; the server matches the decoded path,
			// and the entry is named after the last path segment without its extension or the
			// query.
			MainActivity activity = Launcher.start(view(Uri.parse(base + "Deck%20Plan.mmf?dl=1")));
			Launcher.await(() -> root().size() == 1);
			assertEquals("Deck Plan", root().get(0).getName());
			assertTrue(new MeasureFile(activity, FileUtils.getPathFor("Deck Plan.mmf")).isValidFile());

			// The 404 leaves the root at one entry and no Gone.mmf file.
			Launcher.controller.pause().newIntent(view(Uri.parse(base + "Gone.mmf"))).resume();
			Launcher.await(() -> invalidMessage() != null);
			assertEquals(1, root().size());
			assertFalse(new File(FileUtils.getPathFor("Gone.mmf")).exists());
		} finally {
			// Stopped in finally so the port and the server's thread are freed even when an
			// assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void helpFromTheMainMenuShowsTheShippedDocumentAndCloses() throws Exception {
		MainActivity activity = Launcher.start();
		Launcher.tap(activity.findViewById(R.id.topbar_menuBtn));
		// The menu is a popup outside the activity's views, so the help option is found through
		// the latest popup window.
		Launcher.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_option_help));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(HelpPDFActivity.class.getName(), started.getComponent().getClassName());

		HelpPDFActivity help = Robolectric.buildActivity(HelpPDFActivity.class, started).setup().get();
		// The page the help screen loaded is read back from the WebView shadow.
		String url = shadowOf((WebView) help.findViewById(R.id.help_web_view)).getLastLoadedUrl();
		assertTrue(url.startsWith("file:///android_asset/"));
		// The asset prefix is removed so the rest can be opened as an asset; available() above 0
		// shows the document isn't empty.
		assertTrue(help.getAssets().open(url.substring("file:///android_asset/".length())).available() > 0);
		Launcher.tap(help.findViewById(R.id.close_help));
		assertTrue(help.isFinishing());
	}

	@Test
	public void startMovesTheOldHiddenDataFolderToTheDataFolder() throws Exception {
		// A hidden folder at the top of external storage, holding one saved measure.
		File old = new File(android.os.Environment.getExternalStorageDirectory(), ".MyMeasuresData");
		Launcher.measure(RuntimeEnvironment.getApplication(), new File(old, "Old.mmf"));
		// Cleared so the check below counts only the events from this start.
		EventTracker.sent.clear();
		Launcher.start();
		assertTrue(new File(FileUtils.getPathFor("Old.mmf")).isFile());
		assertFalse(old.exists());
		assertTrue(EventTracker.sent.contains("migrate/rootDirUnhidden/success"));
	}
}
