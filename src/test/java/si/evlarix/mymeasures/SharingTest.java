/*
 * Drives the share popup over a selection of tiles and checks what the launcher sends: the measure
 * files, one zip, rendered JPEGs or pictures saved to the gallery, each with its progress dialog.
 * startWithMeasures builds a fixed tree, share enters edit mode, selects tiles and opens the
 * popup, and sharedFiles waits for the chooser, takes out the send intent and maps each content
 * URI back to a file through file(). The jobs run off the main thread and post back, so every
 * check that follows a tap waits with Launcher.await. Native graphics mode is used so the measure
 * images render real pixels.
 */
package si.evlarix.mymeasures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import si.evlarix.filemanager.FileUtils;
import si.evlarix.filemanager.model.BackgroundType;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.FolderElement;
import si.evlarix.mymeasurescommon.dialogs.ProgressDialog;

/** Issue 10: files, zip, images and gallery from a selection, with progress. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharingTest {

	/** Root: measures A and B and folder F holding measure C. */
	static MainActivity startWithMeasures() throws Exception {
		MainActivity activity = Launcher.start();
		for (String name : new String[]{"A", "B"}) {
			Launcher.measure(activity, new File(FileUtils.getPathFor(name + ".mmf")));
			activity.addFileNamed(name, false, name + ".mmf");
		}
		// A new folder is added and then renamed F, so its tile and its path use that name.
		FileElement folder = activity.addFolder(false);
		FileManagerRegistry.getInstance().renameFile(folder, "F");
		// The folder path's first character is dropped and "C.mmf" is appended, giving a path
		// relative for getPathFor; the zip entry "F/C.mmf" shows it lands inside F.
		String inside = FileManagerRegistry.getInstance().getFolderPath(folder.getKey()).substring(1) + "C.mmf";
		Launcher.measure(activity, new File(FileUtils.getPathFor(inside)));
		// Registers C with F's key as its parent, so it is shown inside the folder and not at the
		// root.
		FileManagerRegistry.getInstance().createFile("C", BackgroundType.CLEAR, new Date(), "", "", 115, folder.getKey(), 0, inside);
		// New entries made straight in the registry don't show until the fragments are refreshed.
		activity.refreshFragments();
		Launcher.settle();
		return activity;
	}

	/** Selects the named tiles in edit mode and opens the share popup. */
	static android.view.View share(MainActivity activity, String... names) {
		// Edit mode comes first, so tile taps select the tiles rather than open them.
		Launcher.tap(activity.findViewById(R.id.topbar_editBtn));
		for (String name : names) Launcher.tap(Launcher.tile(activity, name));
		Launcher.tap(activity.findViewById(R.id.topbar_share));
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** The file behind a content URI of the app's file provider, by the roots in res/xml/file_paths.xml. */
	static File file(Uri uri) {
		// The first path segment names the provider root. For example, /external/X/A.mmf gives
		// "external", and substring(8 + 2) strips "/external/", leaving X/A.mmf under external
		// storage; any other root maps to the cache directory.
		String root = uri.getPathSegments().get(0);
		File base = root.equals("external") ? Environment.getExternalStorageDirectory() : RuntimeEnvironment.getApplication().getCacheDir();
		File file = new File(base, uri.getPath().substring(root.length() + 2));
		// the provider itself serves that file
		try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
			cursor.moveToFirst();
			assertEquals(file.getName(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			assertEquals(file.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
		}
		return file;
	}

	/** The shared files: content URIs of the app's file provider, which the receiver may read. */
	static List<String> sharedFiles(MainActivity activity) throws Exception {
		// The share is sent from a worker thread, so the test waits until an activity start is on
		// record.
		Launcher.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// The started intent is a chooser, and the real send intent is its EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// ACTION_SEND carries one stream; any other action is treated as a list, as SEND_MULTIPLE
		// carries.
		List<Uri> uris = Intent.ACTION_SEND.equals(send.getAction())
				? Collections.singletonList((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))
				: send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		List<String> paths = new ArrayList<String>();
		for (Uri uri : uris) {
			assertEquals("si.evlarix.mymeasures.fileprovider", uri.getAuthority());
			assertTrue(file(uri).isFile());
			paths.add(file(uri).getPath());
		}
		return paths;
	}

	@Test
	public void filesAreSharedAsTheirMeasureFiles() throws Exception {
		MainActivity activity = startWithMeasures();
		android.view.View popup = share(activity, "A", "B");
		Launcher.tap(popup.findViewById(R.id.popup_mailBtn));
		// In these tests shareAs0 sends the measures as files or as a zip, and shareAs1 sends them
		// as rendered images.
		Launcher.tap(popup.findViewById(R.id.popup_shareAs0));
		List<String> paths = sharedFiles(activity);
		// Order isn't fixed, so the paths are sorted before they are compared.
		Collections.sort(paths);
		assertEquals(FileUtils.getPathFor("A.mmf"), paths.get(0));
		assertEquals(FileUtils.getPathFor("B.mmf"), paths.get(1));
	}

	@Test
	public void theProgressClosesAlsoWhenTheJobFails() throws Exception {
		MainActivity activity = startWithMeasures();
		// no app takes the share, so starting it throws on the job's thread
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		android.view.View popup = share(activity, "A", "B");
		Launcher.tap(popup.findViewById(R.id.popup_mailBtn));
		Launcher.tap(popup.findViewById(R.id.popup_shareAs0));
		// Passes only once the progress dialog is the latest dialog and has been dismissed despite
		// the failure.
		Launcher.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	static List<String> zipEntries(String path) throws Exception {
		List<String> entries = new ArrayList<String>();
		try (ZipFile zip = new ZipFile(path)) {
			for (ZipEntry entry : Collections.list(zip.entries())) entries.add(entry.getName());
		}
		return entries;
	}

	@Test
	public void aFolderIsZippedWithItsContentWhenAsked() throws Exception {
		MainActivity activity = startWithMeasures();
		android.view.View popup = share(activity, "A", "F");
		Launcher.tap(popup.findViewById(R.id.popup_mailBtn));
		Launcher.tap(popup.findViewById(R.id.popup_shareAs0));
		Launcher.settle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// Selecting a folder makes the launcher ask first; the positive answer chooses to zip.
		Launcher.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
		List<String> paths = sharedFiles(activity);
		assertEquals(1, paths.size());
		List<String> entries = zipEntries(paths.get(0));
		assertTrue(entries.toString(), entries.contains("A.mmf"));
		// Entries inside the folder keep its name as a path prefix.
		assertTrue(entries.toString(), entries.contains("F/C.mmf"));
		// the count stops at the last of the two files
		Launcher.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		// "2 / 2" counts the two measure files, A and C; the folder itself isn't counted.
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString().endsWith("2 / 2"));
	}

	@Test
	public void imagesAreRenderedPerMeasureIntoAFolderThatExistsAndShared() throws Exception {
		MainActivity activity = startWithMeasures();
		android.view.View popup = share(activity, "A", "F");
		Launcher.tap(popup.findViewById(R.id.popup_mailBtn));
		Launcher.tap(popup.findViewById(R.id.popup_shareAs1));
		List<String> paths = sharedFiles(activity);
		Collections.sort(paths);
		assertEquals("A.jpg", new File(paths.get(0)).getName());
		// A nested measure is named after its folder and its name joined by an underscore: F
		// holding C gives F_C.jpg.
		assertEquals("F_C.jpg", new File(paths.get(1)).getName());
		// Both images are written into one folder.
		assertEquals(new File(paths.get(0)).getParent(), new File(paths.get(1)).getParent());

		// the progress counted both measures, reached the end and closed
		Launcher.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		assertTrue(((TextView) progress.findViewById(R.id.text)).getText().toString().endsWith("2 / 2"));
		ProgressBar meter = (ProgressBar) progress.findViewById(R.id.meter);
		// The meter ends full, its progress equal to its max.
		assertEquals(meter.getMax(), meter.getProgress());
	}

	@Test
	public void aDamagedMeasureIsLeftOutOfTheImagesAndTheOthersAreShared() throws Exception {
		MainActivity activity = startWithMeasures();
		// A.mmf is overwritten with text so it can no longer be read as a measure.
		java.nio.file.Files.write(new File(FileUtils.getPathFor("A.mmf")).toPath(), "junk".getBytes());
		android.view.View popup = share(activity, "A", "B");
		Launcher.tap(popup.findViewById(R.id.popup_mailBtn));
		Launcher.tap(popup.findViewById(R.id.popup_shareAs1));
		List<String> paths = sharedFiles(activity);
		assertEquals(1, paths.size());
		assertEquals("B.jpg", new File(paths.get(0)).getName());
	}

	@Test
	public void savedToTheGalleryAsPicturesThatAreScanned() throws Exception {
		MainActivity activity = startWithMeasures();
		Launcher.tap(share(activity, "B").findViewById(R.id.popup_GalleryBtn));
		// Gallery pictures go to a "My Measures" folder in the public Pictures directory, named
		// after the measure.
		File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "My Measures/B.jpg");
		Launcher.await(() -> picture.isFile());
		assertTrue(picture.isFile());
		// The media scanner shadow records every path it was asked to scan.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(picture.getAbsolutePath()));
		Launcher.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aLockedFolderInsideASharedFolderIsLeftOutOfTheZipAndTheImages() throws Exception {
		MainActivity activity = startWithMeasures();
		FileElement folder = Launcher.tile(activity, "F").getFMFilesystemElement();
		// Folder L is made inside F with a non-empty third argument, the case the test names as
		// locked.
		FolderElement locked = FileManagerRegistry.getInstance().createFolder("L", BackgroundType.CLEAR, "hash", "", 0, folder.getKey());
		String inside = FileManagerRegistry.getInstance().getFolderPath(locked.getKey()).substring(1) + "D.mmf";
		Launcher.measure(activity, new File(FileUtils.getPathFor(inside)));
		FileManagerRegistry.getInstance().createFile("D", BackgroundType.CLEAR, new Date(), "", "", 115, locked.getKey(), 0, inside);
		activity.refreshFragments();
		Launcher.settle();

		android.view.View popup = share(activity, "F");
		Launcher.tap(popup.findViewById(R.id.popup_mailBtn));
		Launcher.tap(popup.findViewById(R.id.popup_shareAs0));
		Launcher.settle();
		Launcher.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		// Only C is zipped; D, which sits under L, is left out.
		assertEquals(Arrays.asList("F/C.mmf"), zipEntries(sharedFiles(activity).get(0)));
		// the mail is sent before the zip's thread posts the end of edit mode
		Launcher.await(() -> !activity.findViewById(R.id.topbar_share).isShown());

		popup = share(activity, "F");
		Launcher.tap(popup.findViewById(R.id.popup_mailBtn));
		Launcher.tap(popup.findViewById(R.id.popup_shareAs1));
		List<String> images = sharedFiles(activity);
		assertEquals(1, images.size());
		// The images likewise leave out D and hold only F_C.jpg.
		assertEquals("F_C.jpg", new File(images.get(0)).getName());
	}
}
