/*
 * Runs FileManagerRegistry against real files on the Robolectric file system. Each test opens the
 * registry as the screen does, builds folders and files, and checks both the tree in memory and
 * the files on disk. Closing and reopening shows that the next load reads back colors, hashes,
 * order and key counters. A Recorder counts listener reports, which arrive on the main looper and
 * so are seen only after it is idled.
 */
package si.evlarix.filemanager.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import si.evlarix.filemanager.FileUtils;
import si.evlarix.filemanager.exception.FileException;
import si.evlarix.filemanager.sort.SortMode;

/** The registry's rules, through its calls in the order the file manager's screen makes them. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerRegistryTest {
	Context context;
	/**
	 * Belongs to the latest open; each open replaces it, so assertions read the current registry's
	 * reports.
	 */
	Recorder recorder;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		Utils.setFileExtension(context, ".mmf");
		Utils.setDataFolderName(context, "MyMeasuresData");
		// FileUtils is initialized after both settings, and every path assertion compares against
		// its getRootPath.
		FileUtils.init();
		recorder = new Recorder();
	}

	/** As the screen starts: init, start, sort mode, load; then the reports on the main thread. */
	FileManagerRegistry open() {
		recorder = new Recorder();
		FileManagerRegistry.init(context, recorder).start();
		FileManagerRegistry.getInstance().setSortMode(SortMode.CUSTOM);
		FileManagerRegistry.getInstance().load();
		// Load reports are posted to the main looper, so it is idled before the recorder is read.
		shadowOf(Looper.getMainLooper()).idle();
		return FileManagerRegistry.getInstance();
	}

	FileEntry addFile(FileManagerRegistry registry, String title, long time, int folderKey) throws FileException {
		// With a null last argument the path comes from the title and folder, and the date is
		// passed both as a Date and as the registry's formatted text.
		return registry.createFile(title, BackgroundType.CLEAR, new Date(time), registry.formatDate(new Date(time)), "", 115, folderKey, 0, null);
	}

	static void write(String path, String text) throws IOException {
		// Makes missing parent directories, so content can be written into a folder directory not
		// yet made on disk.
		new File(path).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(path);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	static String[] names(List<FileElement> list) {
		String[] names = new String[list.size()];
		for (int i = 0; i < names.length; i++) names[i] = list.get(i).getName();
		return names;
	}

	@Test
	public void treeSavedIsTheTreeANewRegistryLoads() throws Exception {
		FileManagerRegistry registry = open();
		assertEquals(1, recorder.started);
		// Even an empty tree finishes its load, reporting 0 files and leaving -1 behind.
		assertEquals(0, recorder.finished);
		FolderElement plans = registry.createFolder("Plans", BackgroundType.CLEAR, "", "", 0, 0);
		FolderElement kitchen = registry.createFolder("Kitchen", BackgroundType.CLEAR, "", "", 0, plans.getKey());
		FileEntry wall = addFile(registry, "Wall", 1000, kitchen.getKey());
		FileEntry door = addFile(registry, "Door", 2000, kitchen.getKey());
		registry.setFolderColor(kitchen, 0xff00ff00);
		registry.setPasswordHash(kitchen, "abc123");
		// Door is moved to position 5, beyond the two children, and after reload it still follows
		// Wall.
		registry.moveElement(door, 5);

		// A new file lies in its folder's directory, and the folder's path runs from the root.
		assertEquals(FileUtils.getRootPath() + "/" + kitchen.getKey() + "/Wall.mmf", wall.getFilePath());
		// Folder paths use the key rather than the title, with a slash at both ends, and the root
		// is a single slash.
		assertEquals("/" + kitchen.getKey() + "/", registry.getFolderPath(kitchen.getKey()));
		assertEquals("/", registry.getFolderPath(0));
		// getPath runs from the root, key 0, down to the folder itself.
		List<FileElement> path = registry.getPath(kitchen.getKey());
		assertEquals(3, path.size());
		assertEquals(0, path.get(0).getKey());
		assertEquals(plans.getKey(), path.get(1).getKey());
		assertEquals(kitchen.getKey(), path.get(2).getKey());

		registry.close();
		FileManagerRegistry reloaded = open();
		assertEquals(1, recorder.started);
		// The reopen has a new Recorder, and its load finishes with 2, the files Wall and Door.
		assertEquals(2, recorder.finished);
		assertEquals(registry.getFolderTitle(0), reloaded.getFolderTitle(0));
		assertArrayEquals(new String[]{"Plans"}, names(reloaded.getChildren(0)));
		FolderElement kitchen2 = reloaded.getFolder(kitchen.getKey());
		assertEquals("Kitchen", kitchen2.getName());
		assertEquals(plans.getKey(), kitchen2.getParentKey());
		assertEquals(0xff00ff00, kitchen2.getColor());
		assertEquals("abc123", kitchen2.getPasswordHash());
		// A stored hash is what marks a folder locked, and Plans has none.
		assertTrue(kitchen2.isLocked());
		assertFalse(reloaded.getFolder(plans.getKey()).isLocked());
		List<FileElement> files = reloaded.getChildren(kitchen.getKey());
		assertArrayEquals(new String[]{"Wall", "Door"}, names(files));
		assertEquals(wall.getKey(), files.get(0).getKey());
		assertEquals(wall.getFilePath(), ((FileEntry) files.get(0)).getFilePath());
		// The creation time comes back in milliseconds.
		assertEquals(1000, files.get(0).getDate());
		// Keys go on where they stopped.
		assertNotEquals(door.getKey(), addFile(reloaded, "New", 3000, 0).getKey());
	}

	@Test
	public void childrenFollowTheSortMode() throws Exception {
		FileManagerRegistry registry = open();
		addFile(registry, "beta", 3000, 0);
		addFile(registry, "Alpha", 1000, 0);
		addFile(registry, "gamma", 2000, 0);
		// One expected order per SortMode, indexed by ordinal. Row 0 reverses creation order; rows
		// 1 and 2 sort by name and its reverse; rows 3 and 4 follow the times 1000, 2000 and 3000
		// rising and falling.
		String[][] orders = {
				{"gamma", "Alpha", "beta"},
				{"Alpha", "beta", "gamma"},
				{"gamma", "beta", "Alpha"},
				{"Alpha", "gamma", "beta"},
				{"beta", "gamma", "Alpha"}};
		for (SortMode mode : SortMode.values()) {
			registry.setSortMode(mode);
			assertEquals(mode, registry.getSortMode());
			assertArrayEquals(mode.name(), orders[mode.ordinal()], names(registry.getChildren(0)));
		}
	}

	@Test
	public void duplicatesCopyTheContentOnDisk() throws Exception {
		FileManagerRegistry registry = open();
		// Plans is given color 7 so the copy's color can be checked.
		FolderElement plans = registry.createFolder("Plans", BackgroundType.CLEAR, "", "", 7, 0);
		FolderElement inner = registry.createFolder("Inner", BackgroundType.CLEAR, "", "", 0, plans.getKey());
		FileEntry wall = addFile(registry, "Wall", 1000, inner.getKey());
		write(wall.getFilePath(), "wall");
		registry.createFolder("Other", BackgroundType.CLEAR, "", "", 0, 0);

		// The copy takes the next free suffix and is placed at position 2, third in the root.
		FolderElement copy = registry.duplicateFolder(plans, 2);
		assertArrayEquals(new String[]{"Other", "Plans", "Plans (2)"}, names(registry.getChildren(0)));
		assertEquals(7, copy.getColor());
		// Duplicating a folder copies its whole subtree, nested folder included.
		FileElement innerCopy = registry.getChildren(copy.getKey()).get(0);
		assertEquals("Inner", innerCopy.getName());
		FileEntry wallCopy = (FileEntry) registry.getChildren(innerCopy.getKey()).get(0);
		// The copied file has its own path, and its bytes were copied on disk.
		assertNotEquals(wall.getFilePath(), wallCopy.getFilePath());
		assertEquals("wall", new String(Files.readAllBytes(new File(wallCopy.getFilePath()).toPath()), "UTF-8"));

		// A file duplicated into its own folder at position 1 lands right after the original.
		FileEntry second = registry.duplicateFile(wall, inner.getKey(), 1);
		assertArrayEquals(new String[]{"Wall", "Wall (2)"}, names(registry.getChildren(inner.getKey())));
		assertEquals("wall", new String(Files.readAllBytes(new File(second.getFilePath()).toPath()), "UTF-8"));
	}

	@Test
	public void renameAndDeleteReachTheDisk() throws Exception {
		FileManagerRegistry registry = open();
		FolderElement plans = registry.createFolder("Plans", BackgroundType.CLEAR, "", "", 0, 0);
		FileEntry wall = addFile(registry, "Wall", 1000, plans.getKey());
		FileEntry door = addFile(registry, "Door", 1000, 0);
		write(wall.getFilePath(), "wall");
		write(door.getFilePath(), "door");
		registry.renameFile(door, "Front door");
		registry.renameFile(plans, "Rooms");

		// Deleting a folder removes its directory and the files in it, but leaves files elsewhere.
		registry.delete(plans);
		assertNull(registry.getFolder(plans.getKey()));
		assertFalse(new File(wall.getFilePath()).exists());
		assertFalse(new File(FileUtils.getRootPath() + "/" + plans.getKey()).exists());
		assertTrue(new File(door.getFilePath()).exists());

		registry.close();
		registry = open();
		// The rename survived close and reload.
		assertArrayEquals(new String[]{"Front door"}, names(registry.getChildren(0)));
		registry.delete(registry.getChildren(0).get(0));
		assertTrue(registry.getChildren(0).isEmpty());
		// Deleting a file removes it from both the tree and disk.
		assertFalse(new File(door.getFilePath()).exists());
	}

	@Test
	public void aNameTakenTwiceIsMadeUnique() throws Exception {
		FileManagerRegistry registry = open();
		addFile(registry, "Plan", 1000, 0);
		addFile(registry, "plan (2)", 1000, 0);
		// An entry built from a path takes its name from the file name without the extension.
		FileEntry imported = new FileEntry(FileUtils.getPathFor("Plan.mmf"));
		assertEquals("Plan", imported.getName());
		// plan (2) is taken even in other case, so the next free name skips (2) and is Plan (3);
		// names compare without regard to case.
		assertEquals("Plan (3)", registry.freeName(imported.getName(), 0));
		// The free name plus the suffix from Utils.createSuffix gives Plan (3).mmf under the root.
		imported.setFilePath(registry.freeName(imported.getName(), 0) + Utils.createSuffix());
		assertEquals(FileUtils.getRootPath() + "/Plan (3).mmf", imported.getFilePath());
		// A name not yet used comes back unchanged.
		assertEquals("Door", registry.freeName("Door", 0));

		// A new file's default name is free in the open folder and on disk.
		FileManagerRegistry.setActiveFolder(0);
		assertEquals("Default", registry.defaultName("Default"));
		// Default.mmf exists only on disk, not in the tree, and that alone moves the default to
		// Default (2).
		write(FileUtils.getRootPath() + "/Default.mmf", "x");
		assertEquals("Default (2)", registry.defaultName("Default"));
		// Plan and plan (2) are taken in the tree, so the default for Plan becomes Plan (3).
		assertEquals("Plan (3)", registry.defaultName("Plan"));
	}

	@Test
	public void createFileFailsOutsideAFolder() throws Exception {
		FileManagerRegistry registry = open();
		FileEntry entry = addFile(registry, "Wall", 1000, 0);
		// -2 is no folder, a file's key is not a folder, and 999 is unused, so each must throw
		// FileException.
		for (int key : new int[]{-2, entry.getKey(), 999}) {
			try {
				addFile(registry, "Door", 1000, key);
				fail("no FileException for key " + key);
			} catch (FileException expected) {
			}
		}
		// An unknown folder has an empty title, and the failed calls left only Wall in the root.
		assertEquals("", registry.getFolderTitle(-2));
		assertEquals(1, registry.getChildren(0).size());
	}

	@Test
	public void aDamagedIndexIsReportedAndTheTreeStaysEmpty() throws Exception {
		// An index that is not valid JSON is written before open, so the load fails on it.
		write(FileUtils.getRootPath() + "/" + FileManagerRegistry.INDEX_FILE, "{not json");
		FileManagerRegistry registry = open();
		assertEquals(1, recorder.errors);
		assertEquals(1, recorder.stopped);
		// The failure is reported once through onError and once through onStop, and onFinish never
		// runs, so finished keeps its -1.
		assertEquals(-1, recorder.finished);
		assertTrue(registry.getChildren(0).isEmpty());
	}

	/**
	 * Counts listener calls. finished starts at -1, so a load that never finished can be told
	 * apart from one that finished with 0 files.
	 */
	static class Recorder implements FileOperationListener {
		int started;
		int stopped;
		int finished = -1;
		int errors;

		@Override
		public void onStart() {
			started++;
		}

		@Override
		public void onUpdate() {
		}

		@Override
		public void onStop() {
			stopped++;
		}

		@Override
		public void onFinish(int files) {
			finished = files;
		}

		@Override
		public void onError(Exception e) {
			errors++;
		}
	}
}
