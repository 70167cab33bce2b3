/*
 * Builds every path of the app from getRootPath (external storage plus the folder name from Utils)
 * and does the file manager's disk work: making that folder, writing bitmaps, copying files, and
 * walking FileElement lists to count or collect measure files. Recursion into folders goes through
 * FileManagerRegistry's children by key.
 */
package si.evlarix.filemanager;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileEntry;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.FolderElement;
import si.evlarix.filemanager.model.Utils;
import si.evlarix.filemanager.util.ProgressListener;

/**
 * The data folder (named through Utils.setDataFolderName, on the external storage) and file
 * helpers.
 */
public class FileUtils {

	/**
	 * Makes the data folder.
	 */
	public static void init() {
		// mkdirs also creates missing parents; its false result when the folder already exists is
		// ignored.
		new File(getRootPath()).mkdirs();
	}

	public static String getRootPath() {
		// Example: storage at /sdcard and folder name X give /sdcard/X, with no trailing slash, so
		// callers add one.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Utils.getDataFolderName();
	}

	/**
	 * Where a photo goes before it becomes a measure file.
	 */
	public static String getTempPath() {
		// The leading dot hides the file from ordinary listings, and every photo reuses this one
		// path.
		return getRootPath() + "/.temp.jpg";
	}

	public static String getPathFor(String name) {
		return getRootPath() + "/" + name;
	}

	/**
	 * The time as a name that a file or folder can carry.
	 */
	public static String formatDate(long time) {
		// Locale.US keeps the digits ASCII, and the pattern uses only digits, '-' and one '_',
		// with no ':' or spaces.
		return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date(time));
	}

	public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
		// Parent folders are created first, so a path inside a new folder can be written.
		new File(path).getParentFile().mkdirs();
		try {
			OutputStream out = new FileOutputStream(path);
			try {
				// Quality 90 affects lossy formats such as JPEG; PNG ignores it. The finally block
				// closes the stream even when compress throws.
				return bitmap.compress(format, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// An IOException from opening or closing returns false, the same result as a failed
			// compress.
			return false;
		}
	}

	/**
	 * Copies src to dst and returns dst, or null when the copy fails.
	 */
	public static String copyFile(String src, String dst) {
		// Parents of dst are made first; a missing src fails when opened and returns null.
		new File(dst).getParentFile().mkdirs();
		try {
			InputStream in = new FileInputStream(src);
			try {
				OutputStream out = new FileOutputStream(dst);
				try {
					byte[] buffer = new byte[8192];
					int n;
					// read returns -1 at the end of the stream, which stops the loop; the 8 KB
					// buffer bounds memory for any file size.
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return dst;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Counts the measure files of the list, those inside its unlocked folders included.
	 */
	public static int countFiles(List<FileElement> files) {
		int count = 0;
		for (FileElement element : files) {
			if (element instanceof FileEntry) {
				count++;
			} else if (element instanceof FolderElement && !((FolderElement) element).isLocked()) {
				// Locked folders add nothing. Example: a list of [file, unlocked folder with 2
				// files, locked folder] gives 3.
				count += countFiles(FileManagerRegistry.getInstance().getChildren(element.getKey()));
			}
		}
		return count;
	}

	/**
	 * The paths on disk of the list's measure files, reporting each item of the list done.
	 */
	public static String[] collectPaths(List<FileElement> files, ProgressListener listener) {
		List<String> paths = new ArrayList<String>();
		int done = 0;
		for (FileElement element : files) {
			if (element instanceof FileEntry) {
				paths.add(((FileEntry) element).getFilePath());
			}
			// done counts every item of the list, folders included, so three items report 1, 2 and
			// 3; folders add no path and are not opened.
			listener.onProgress(++done, 1f);
		}
		return paths.toArray(new String[paths.size()]);
	}
}
