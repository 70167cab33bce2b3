/*
 * Builds a small folder tree in the registry and checks two FileUtils helpers that export and mail
 * use. countFiles walks into selected folders, nested ones included, and counts only files.
 * collectPaths turns selected files into absolute paths and reports progress once per file. The
 * extension and data folder name are set before the registry is initialized.
 */
package si.evlarix.filemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import si.evlarix.filemanager.model.BackgroundType;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileEntry;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.FolderElement;
import si.evlarix.filemanager.model.Utils;
import si.evlarix.filemanager.util.ProgressListener;

/** What export and mail take from a selection: the files inside its folders counted, its files' paths. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

	@Test
	public void selectionsAreCountedThroughFoldersAndCollectedAsPaths() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Utils.setFileExtension(context, ".mmf");
		Utils.setDataFolderName(context, "MyMeasuresData");
		// The listener is null because nothing here watches load reports.
		FileManagerRegistry registry = FileManagerRegistry.init(context, null);
		// The last argument is the parent folder key, 0 for the root, so Inner lies inside Plans.
		FolderElement plans = registry.createFolder("Plans", BackgroundType.CLEAR, "", "", 0, 0);
		FolderElement inner = registry.createFolder("Inner", BackgroundType.CLEAR, "", "", 0, plans.getKey());
		Date now = new Date();
		registry.createFile("A", BackgroundType.CLEAR, now, "", "", 115, plans.getKey(), 0, null);
		registry.createFile("B", BackgroundType.CLEAR, now, "", "", 115, inner.getKey(), 0, null);
		FileEntry c = registry.createFile("C", BackgroundType.CLEAR, now, "", "", 115, 0, 0, null);
		// D is given a relative path as its last argument, and collectPaths places it under the
		// root; C passes null and gets a path from its title.
		FileEntry d = registry.createFile("D", BackgroundType.CLEAR, now, "", "", 115, 0, 0, "2/d.mmf");

		// Plans holds A directly and B through Inner, and C adds one, so 2 + 1 = 3; the folders
		// themselves add nothing.
		assertEquals(3, FileUtils.countFiles(Arrays.<FileElement>asList(plans, c)));

		final List<Integer> done = new ArrayList<Integer>();
		// The listener records each reported count, so one report per file can be checked in
		// selection order.
		String[] paths = FileUtils.collectPaths(Arrays.<FileElement>asList(c, d), new ProgressListener() {
			@Override
			public void onProgress(int count, float v) {
				done.add(count);
			}
		});
		// C's path is its title plus the extension set above; D keeps its given path under the
		// root.
		assertArrayEquals(new String[]{FileUtils.getRootPath() + "/C.mmf", FileUtils.getRootPath() + "/2/d.mmf"}, paths);
		// Counts 1 then 2 show a report after each of the two files.
		assertEquals(Arrays.asList(1, 2), done);
	}
}
