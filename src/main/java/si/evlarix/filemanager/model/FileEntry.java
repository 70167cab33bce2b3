/*
 * Measure-file item whose path is stored relative to the data folder when it lies inside it and
 * rebuilt as absolute on read. getThumbKey joins that root, the registry's folder path for
 * parentKey and the hidden cache name.
 */
package si.evlarix.filemanager.model;

import java.io.File;

import si.evlarix.filemanager.FileUtils;

/**
 * A measure file. Its path is kept relative to the data folder when it lies inside it.
 */
public class FileEntry extends FileElement {
	String path;

	FileEntry(int key, int parentKey, String name, long date, String path) {
		super(key, parentKey, name, date);
		setFilePath(path);
	}

	/**
	 * An entry not yet in the registry for the file at path; its name is the file name without
	 * the extension.
	 */
	public FileEntry(String path) {
		// Key -1 and parent 0 are used for an entry built from a path alone; for example,
		// "/x/plan.v2.msr" gets the name "plan.v2".
		this(-1, 0, baseName(path), System.currentTimeMillis(), path);
	}

	static String baseName(String path) {
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		// dot > 0 keeps hidden names whole: ".temp" stays ".temp", while "a.jpg" gives "a".
		return dot > 0 ? name.substring(0, dot) : name;
	}

	/**
	 * The absolute path of the file on disk.
	 */
	public String getFilePath() {
		return path.startsWith("/") ? path : FileUtils.getRootPath() + "/" + path;
	}

	/**
	 * Sets the file's path: absolute, or relative to the data folder.
	 */
	public void setFilePath(String path) {
		String root = FileUtils.getRootPath() + "/";
		// Example: with root /sdcard/X, the path /sdcard/X/a/b.m is stored as a/b.m, while
		// /other/b.m stays absolute and getFilePath returns it unchanged.
		this.path = path.startsWith(root) ? path.substring(root.length()) : path;
	}

	/**
	 * The file's name on disk, without its folder.
	 */
	public String getFileName() {
		return new File(path).getName();
	}

	@Override
	public String getCacheName() {
		// A file b.m caches as .b.m.png, hidden by the leading dot.
		return "." + getFileName() + ".png";
	}

	/**
	 * The absolute path of the cached thumbnail, the same file that the screen deletes when the
	 * entry changes (data folder + its folder's directory + cache name).
	 */
	public String getThumbKey() {
		// The parts are concatenated with no separator added on either side of getFolderPath's
		// result.
		return FileUtils.getRootPath() + FileManagerRegistry.getInstance().getFolderPath(parentKey) + getCacheName();
	}
}
