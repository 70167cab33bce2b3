/*
 * Keeps application-wide settings in static fields, which the application sets once and the file
 * code reads: the measure-file suffix, the data folder's name and a merge flag. Each stays null or
 * false until its setter runs.
 */
package si.evlarix.filemanager.model;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Settings the application gives the file manager at start (CommonApplication), and disk helpers.
 */
public class Utils {
	static String fileExtension;
	static String dataFolderName;
	static boolean mergeSupported;

	public static void setFileExtension(Context context, String extension) {
		fileExtension = extension;
	}

	public static void setDataFolderName(Context context, String name) {
		dataFolderName = name;
	}

	public static String getDataFolderName() {
		return dataFolderName;
	}

	/**
	 * Whether this app offers merging files.
	 */
	public static void setFlag(Context context, boolean flag) {
		mergeSupported = flag;
	}

	public static boolean isMergeSupported() {
		return mergeSupported;
	}

	/**
	 * The file extension that names of measure files end in, such as ".mmf".
	 */
	public static String createSuffix() {
		return fileExtension;
	}

	/**
	 * Deletes the named folder of the external storage with all its content.
	 */
	public static void removeFolder(Context context, String name) {
		delete(new File(Environment.getExternalStorageDirectory(), name));
	}

	static void delete(File file) {
		// listFiles is null for a plain file or an unreadable directory, so only directories
		// recurse. Contents go first because a non-empty directory cannot be deleted.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
		file.delete();
	}
}
