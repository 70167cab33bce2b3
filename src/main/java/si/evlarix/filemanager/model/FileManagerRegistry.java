/*
 * Keeps the folder and file tree in memory under integer keys, and mirrors it to a JSON index and
 * to directories and files on disk. Methods that change the tree edit it through insert or forget,
 * which keep the key map in step. They then call changed, which rewrites the whole index and tells
 * the open folder's listener. Loading has two halves: LoadTask parses the index on a worker into a
 * separate tree, and install swaps it in. The swap happens either from the FINISH report on the
 * main thread or from load. One process-wide instance comes from init or getInstance.
 */
package si.evlarix.filemanager.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.evlarix.filemanager.FileOperationCallback;
import si.evlarix.filemanager.FileUtils;
import si.evlarix.filemanager.exception.FileException;
import si.evlarix.filemanager.sort.SortMode;

/**
 * The tree of folders and measure files. Key 0 is the root folder; a key that is no folder, such
 * as -2, has no title and no children. Folder k keeps its files in the directory "/k/" of the data
 * folder, the root in the data folder itself. The tree is written to INDEX_FILE in the data folder
 * after every change, and read again on a worker when the screen starts.
 */
public class FileManagerRegistry {
	/**
	 * Written whole by save through a temporary file next to it, and read by the load worker. It
	 * holds {"nextKey": n, "root": tree}, where folders carry a "children" array and files a
	 * "path".
	 */
	static final String INDEX_FILE = ".filemanager.json";
	/**
	 * Set by init, or made lazily by getInstance without context or listener; such a registry has
	 * an empty root title and reports no save errors.
	 */
	private static FileManagerRegistry instance;

	final Context context;
	FileOperationListener listener;
	/**
	 * Bound to the main looper, so the worker's load reports run on the main thread whatever
	 * thread called start.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Every node of the tree by key, root included. insert, forget and register keep it in step
	 * with the children lists, and all lookups such as getFolder go through it.
	 */
	final Map<Integer, FileElement> elements = new HashMap<Integer, FileElement>();
	FolderElement root;
	/**
	 * Next key to hand out; 0 belongs to the root. It is saved with the tree and restored by
	 * install, so keys continue after the last saved one.
	 */
	int nextKey = 1;
	/**
	 * Defaults to the root; changed notifies openFolderListener only for changes in this folder.
	 */
	int activeFolderKey;
	SortMode sortMode = SortMode.CUSTOM;
	FileOperationCallback openFolderListener;
	Thread loader;
	/**
	 * Tree parsed by the worker and waiting for install, guarded by this object's lock. It is null
	 * once installed, or when nothing was read.
	 */
	FolderElement loadedRoot;
	int loadedNextKey;
	/**
	 * Set by close; LoadReport then drops every report, the FINISH install included.
	 */
	boolean closed;

	FileManagerRegistry(Context context, FileOperationListener listener) {
		this.context = context;
		this.listener = listener;
		// Without a context (getInstance before init) the root gets an empty title.
		String title = context == null ? "" : context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		// The root has key 0 and parent -1, so getPath stops there. Its colour is 0 and its hash
		// is empty, which isLocked reads as unlocked.
		root = new FolderElement(0, -1, title, System.currentTimeMillis(), 0, "");
		elements.put(0, root);
	}

	/**
	 * Makes the registry that getInstance answers; its load reports to listener on the main thread.
	 */
	public static FileManagerRegistry init(Context context, FileOperationListener listener) {
		// Replaces any earlier registry, one made by getInstance included. A worker started
		// earlier keeps reporting to its own registry object.
		instance = new FileManagerRegistry(context, listener);
		return instance;
	}

	public static FileManagerRegistry getInstance() {
		if (instance == null) {
			instance = new FileManagerRegistry(null, null);
		}
		return instance;
	}

	/**
	 * The folder the screen shows.
	 */
	public static void setActiveFolder(int key) {
		getInstance().activeFolderKey = key;
	}

	/**
	 * Starts reading the tree from disk on a worker: onStart, then onFinish with the number of
	 * files, or onError and onStop.
	 */
	public void start() {
		loader = new Thread(new LoadTask(this), "FileManagerRegistry");
		loader.start();
	}

	/**
	 * Waits for the worker's read and puts the tree in place.
	 */
	public void load() {
		// Starts the worker if start was not called, so load alone also reads the index.
		if (loader == null) {
			start();
		}
		try {
			// Blocks the calling thread until the worker has parsed the index or failed.
			loader.join();
		} catch (InterruptedException e) {
			// Restores the interrupt flag and still installs whatever the worker has handed over
			// by now, which may be nothing.
			Thread.currentThread().interrupt();
		}
		// Installs here so the tree is ready on return; the FINISH report's later install then
		// finds loadedRoot null and does nothing.
		install();
	}

	/**
	 * Ends reporting to the screen's listeners.
	 */
	public void close() {
		closed = true;
		listener = null;
		openFolderListener = null;
	}

	/**
	 * The listener of the open folder, told when an operation on it is done.
	 */
	public void registerListener(FileOperationCallback listener) {
		openFolderListener = listener;
	}

	public SortMode getSortMode() {
		return sortMode;
	}

	public void setSortMode(SortMode sortMode) {
		this.sortMode = sortMode;
	}

	public FolderElement getFolder(int key) {
		FileElement element = elements.get(key);
		return element instanceof FolderElement ? (FolderElement) element : null;
	}

	public String getFolderTitle(int key) {
		FolderElement folder = getFolder(key);
		return folder == null ? "" : folder.getName();
	}

	/**
	 * The folder's children in the sort mode's order.
	 */
	public List<FileElement> getChildren(int key) {
		FolderElement folder = getFolder(key);
		// A copy, so sorting or editing the result never changes the folder's custom order. An
		// unknown key gives an empty list.
		List<FileElement> children = folder == null ? new ArrayList<FileElement>() : new ArrayList<FileElement>(folder.children);
		// CUSTOM keeps the stored order; the other modes sort folders and files together in one
		// list.
		if (sortMode != SortMode.CUSTOM) {
			Collections.sort(children, new ElementComparator(sortMode));
		}
		return children;
	}

	/**
	 * The folders from the root to the folder, both included: [root, ..., folder].
	 */
	public List<FileElement> getPath(int key) {
		List<FileElement> path = new ArrayList<FileElement>();
		FolderElement folder = getFolder(key);
		while (folder != null) {
			path.add(0, folder);
			// The root ends the walk by its key, since its parentKey -1 is no folder. Example:
			// folder 5 inside folder 3 gives [root, 3, 5].
			folder = folder.key == 0 ? null : getFolder(folder.parentKey);
		}
		// A key that is no folder, such as a file's, yields just [root].
		if (path.isEmpty()) {
			path.add(root);
		}
		return path;
	}

	/**
	 * The folder's directory in the data folder, between slashes: "/" for the root, "/k/" for
	 * folder k.
	 */
	public String getFolderPath(int key) {
		FolderElement folder = getFolder(key);
		// An unknown key falls back to the root's directory.
		return folder == null ? "/" : directoryOf(folder);
	}

	static String directoryOf(FolderElement folder) {
		return folder.key == 0 ? "/" : "/" + folder.key + "/";
	}

	/**
	 * Adds a folder first in the parent (the root when parentKey is no folder).
	 */
	public FolderElement createFolder(String title, BackgroundType background, String passwordHash, String description, int color, int parentKey) {
		// Unlike createFile, an unknown parentKey raises no error: the folder lands in the root.
		FolderElement parent = getFolder(parentKey);
		// Built with parent 0; insert sets the real parent key before changed reads it.
		FolderElement folder = new FolderElement(nextKey++, 0, title, System.currentTimeMillis(), color, passwordHash);
		new File(FileUtils.getRootPath() + directoryOf(folder)).mkdirs();
		// Index 0 puts the new folder first in the parent's custom order.
		insert(parent == null ? root : parent, folder, 0);
		changed(folder.parentKey);
		return folder;
	}

	/**
	 * Adds a measure file to the folder at index. path is the file's path (absolute, or relative
	 * to the data folder); without one the file gets a free name in the folder's directory.
	 */
	public FileEntry createFile(String title, BackgroundType background, Date date, String formattedDate, String description, int size,
			int parentKey, int index, String path) throws FileException {
		FolderElement parent = getFolder(parentKey);
		if (parent == null) {
			throw new FileException("No folder " + parentKey);
		}
		File directory = new File(FileUtils.getRootPath() + directoryOf(parent));
		// isDirectory is checked first because mkdirs returns false when the directory already
		// exists.
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new FileException("Cannot make " + directory);
		}
		// nextKey advances only after both checks pass, so a thrown FileException uses up no key.
		// date must not be null. A null or empty path gets a fresh one from newFilePath.
		FileEntry entry = new FileEntry(nextKey++, parentKey, title, date.getTime(),
				path != null && path.length() > 0 ? path : newFilePath(parent, title));
		insert(parent, entry, index);
		changed(parentKey);
		return entry;
	}

	/**
	 * Copies the folder with its content, on disk too, into its parent at index.
	 */
	public FolderElement duplicateFolder(FolderElement folder, int index) {
		FolderElement parent = getFolder(folder.parentKey);
		// The parent must exist. The copy's name avoids its siblings' names: "Trip" next to "Trip"
		// and "trip (2)" becomes "Trip (3)".
		FolderElement copy = copyFolder(folder, parent, uniqueName(folder.name, parent.children), index);
		// Saves once for the whole copy; copyFolder itself never saves or notifies.
		changed(parent.key);
		return copy;
	}

	/**
	 * Copies the file, on disk too, into the folder at index.
	 */
	public FileEntry duplicateFile(FileEntry entry, int folderKey, int index) {
		FolderElement folder = getFolder(folderKey);
		// folderKey must name a folder; the copy goes there, which need not be the source's
		// folder.
		FileEntry copy = copyEntry(entry, folder, uniqueName(entry.name, folder.children), index);
		changed(folderKey);
		return copy;
	}

	FolderElement copyFolder(FolderElement folder, FolderElement parent, String name, int index) {
		// Colour and password hash carry over, so a locked folder's copy is locked too; the date
		// is now.
		FolderElement copy = new FolderElement(nextKey++, 0, name, System.currentTimeMillis(), folder.color, folder.passwordHash);
		new File(FileUtils.getRootPath() + directoryOf(copy)).mkdirs();
		insert(parent, copy, index);
		// Walks a snapshot, so copies inserted along the way cannot change the list being
		// iterated, as when copy is inserted into folder itself.
		for (FileElement child : new ArrayList<FileElement>(folder.children)) {
			if (child instanceof FolderElement) {
				// Children keep their own names and are appended in turn, so the copy repeats the
				// source's custom order.
				copyFolder((FolderElement) child, copy, child.name, copy.children.size());
			} else {
				copyEntry((FileEntry) child, copy, child.name, copy.children.size());
			}
		}
		return copy;
	}

	FileEntry copyEntry(FileEntry entry, FolderElement folder, String name, int index) {
		long now = System.currentTimeMillis();
		// The copy gets a fresh path in the target folder and the current time as its date; insert
		// overwrites the parent 0.
		FileEntry copy = new FileEntry(nextKey++, 0, name, now, newFilePath(folder, name));
		FileUtils.copyFile(entry.getFilePath(), copy.getFilePath());
		insert(folder, copy, index);
		return copy;
	}

	/**
	 * Gives a file or a folder a new title.
	 */
	public void renameFile(FileElement element, String name) {
		// Sibling names need not be unique here; only the duplicate and free-name helpers avoid
		// clashes.
		element.name = name;
		changed(element.parentKey);
	}

	/**
	 * Removes a file or a folder with its content from the tree and from disk.
	 */
	public void delete(FileElement element) {
		// Detaches the element from its parent first; the parent must be a folder in the map.
		getFolder(element.parentKey).children.remove(element);
		// Removes the whole subtree from the key map and from disk before the index is saved.
		forget(element);
		changed(element.parentKey);
	}

	void forget(FileElement element) {
		elements.remove(element.key);
		if (element instanceof FolderElement) {
			// Children are forgotten before the folder's directory is removed, so their data files
			// and cache images go first.
			for (FileElement child : ((FolderElement) element).children) {
				forget(child);
			}
			// Deletes the folder's "/k/" directory and everything still left in it.
			Utils.delete(new File(FileUtils.getRootPath() + directoryOf((FolderElement) element)));
		} else {
			// A file removes its data file and its cache image, named by getCacheName, from its
			// folder's directory.
			new File(((FileEntry) element).getFilePath()).delete();
			new File(FileUtils.getRootPath() + getFolderPath(element.parentKey) + element.getCacheName()).delete();
		}
	}

	/**
	 * Moves the item to index in its folder's custom order.
	 */
	public void moveElement(FileElement element, int index) {
		FolderElement parent = getFolder(element.parentKey);
		// The index counts positions after removal: moving a in [a, b, c] to 2 gives [b, c, a].
		parent.children.remove(element);
		insert(parent, element, index);
		changed(parent.key);
	}

	public void setFolderColor(FolderElement folder, int color) {
		folder.color = color;
		changed(folder.parentKey);
	}

	/**
	 * Locks the folder with the hash of its password, or unlocks it with an empty one.
	 */
	public void setPasswordHash(FolderElement folder, String passwordHash) {
		// Any non-empty hash locks the folder. The caller does the hashing; the registry only
		// stores the result.
		folder.passwordHash = passwordHash;
		changed(folder.parentKey);
	}

	String uniqueName(String base, List<FileElement> list) {
		String name = base;
		// Numbering always builds on the base: a taken "Report" gives "Report (2)", never "Report
		// (2) (3)". Names are compared case-insensitively, and only against the list.
		for (int n = 2; isTaken(name, list); n++) {
			name = base + " (" + n + ")";
		}
		return name;
	}

	static boolean isTaken(String name, List<FileElement> list) {
		for (FileElement element : list) {
			// Case-insensitive, and elements without a name never clash.
			if (element.name != null && element.name.equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A name for a new file in the open folder, free there and on disk: name, or "name (2)", ...
	 */
	public String defaultName(String name) {
		return freeName(name, activeFolderKey);
	}

	/**
	 * A name for a new file in the folder, free there and on disk: name, or "name (2)", ...
	 */
	public String freeName(String name, int folderKey) {
		FolderElement folder = getFolder(folderKey);
		// An unknown folder falls back to the root, matching getFolderPath's "/" for it.
		List<FileElement> children = folder == null ? root.children : folder.children;
		String directory = FileUtils.getRootPath() + getFolderPath(folderKey);
		String result = name;
		// A name must be free both in the tree and as name plus suffix in the folder's directory,
		// so stray files on disk also count as taken.
		for (int n = 2; isTaken(result, children) || new File(directory + result + Utils.createSuffix()).exists(); n++) {
			result = name + " (" + n + ")";
		}
		return result;
	}

	public String formatDate(Date date) {
		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
	}

	/**
	 * A free path, relative to the data folder, for a file named after title in the folder.
	 */
	String newFilePath(FolderElement folder, String title) {
		// Drops the leading slash to make the path relative: "" for the root, "7/" for folder 7.
		String directory = directoryOf(folder).substring(1);
		// Slashes would turn the title into subdirectories. Title "a/b" in folder 7 gives "7/a_b"
		// plus the suffix, or "7/a_b (2)" plus the suffix if that is used.
		String base = title.replace('/', '_').replace('\\', '_');
		String path = directory + base + Utils.createSuffix();
		for (int n = 2; isPathUsed(path); n++) {
			path = directory + base + " (" + n + ")" + Utils.createSuffix();
		}
		return path;
	}

	/**
	 * A path is used if any file in the tree already has it, or if a file exists there on disk;
	 * new paths avoid both.
	 */
	boolean isPathUsed(String path) {
		for (FileElement element : elements.values()) {
			if (element instanceof FileEntry && ((FileEntry) element).path.equals(path)) {
				return true;
			}
		}
		return new File(FileUtils.getRootPath() + "/" + path).exists();
	}

	void insert(FolderElement parent, FileElement element, int index) {
		element.parentKey = parent.key;
		// Clamps the index to 0..size: 99 with three children appends at 3, and -1 inserts first.
		// Putting a key already in the map, as moveElement does, just stores the same element
		// again.
		parent.children.add(Math.max(0, Math.min(index, parent.children.size())), element);
		elements.put(element.key, element);
	}

	void changed(int folderKey) {
		// Every change rewrites the whole index before the listener runs.
		save();
		// Only changes in the open folder reach its listener; changes elsewhere are saved
		// silently.
		if (folderKey == activeFolderKey && openFolderListener != null) {
			openFolderListener.onOperationDone();
		}
	}

	int countFiles() {
		int count = 0;
		// Counts data files only; folders, the root included, are not counted.
		for (FileElement element : elements.values()) {
			if (element instanceof FileEntry) count++;
		}
		return count;
	}

	static File indexFile() {
		return new File(FileUtils.getRootPath(), INDEX_FILE);
	}

	void save() {
		try {
			JSONObject json = new JSONObject();
			json.put("nextKey", nextKey);
			json.put("root", toJson(root));
			File file = indexFile();
			file.getParentFile().mkdirs();
			// Writing to ".filemanager.json.tmp" and then renaming leaves the old index whole if
			// the write fails midway.
			File temp = new File(file.getPath() + ".tmp");
			OutputStream out = new FileOutputStream(temp);
			try {
				out.write(json.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			if (!temp.renameTo(file)) {
				throw new IOException("Cannot write " + file);
			}
		} catch (Exception e) {
			// Errors reach the listener on the calling thread and go no further. Without a
			// listener nothing is reported, and the tree in memory keeps the change.
			if (listener != null) listener.onError(e);
		}
	}

	static JSONObject toJson(FileElement element) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", element.key);
		json.put("name", element.name);
		json.put("date", element.date);
		if (element instanceof FolderElement) {
			FolderElement folder = (FolderElement) element;
			json.put("color", folder.color);
			// A null hash is stored as "", which fromJson reads back as unlocked.
			json.put("hash", folder.passwordHash == null ? "" : folder.passwordHash);
			JSONArray children = new JSONArray();
			for (FileElement child : folder.children) {
				children.put(toJson(child));
			}
			// Always written, even when empty, because fromJson tells folders from files by this
			// key.
			json.put("children", children);
		} else {
			json.put("path", ((FileEntry) element).path);
		}
		return json;
	}

	static FileElement fromJson(JSONObject json, int parentKey) throws JSONException {
		int key = json.getInt("key");
		if (!json.has("children")) {
			return new FileEntry(key, parentKey, json.getString("name"), json.getLong("date"), json.getString("path"));
		}
		// optString gives "" when "hash" is missing, leaving the folder unlocked.
		FolderElement folder = new FolderElement(key, parentKey, json.getString("name"), json.getLong("date"), json.getInt("color"), json.optString("hash"));
		JSONArray children = json.getJSONArray("children");
		for (int i = 0; i < children.length(); i++) {
			// Children keep their saved order, which is the custom order, and get this folder as
			// parent.
			folder.children.add(fromJson(children.getJSONObject(i), key));
		}
		return folder;
	}

	/**
	 * On the worker: reads the index file, if there is one.
	 */
	void read() throws IOException, JSONException {
		File file = indexFile();
		// With no index yet, loadedRoot stays null and install keeps the fresh root.
		if (!file.exists()) return;
		InputStream in = new FileInputStream(file);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		JSONObject json = new JSONObject(bytes.toString("UTF-8"));
		// Parsed outside the lock, so only the hand-over is synchronized; the root gets parent -1.
		FolderElement tree = (FolderElement) fromJson(json.getJSONObject("root"), -1);
		// Shares the lock with install on the main thread, which takes the tree.
		synchronized (this) {
			loadedRoot = tree;
			loadedNextKey = json.getInt("nextKey");
		}
	}

	/**
	 * Puts the tree read by the worker in place of the present one, once.
	 */
	synchronized void install() {
		// Nothing was handed over, or it was installed already.
		if (loadedRoot == null) return;
		// Replaces the whole tree, so anything added before this ran is no longer in it.
		root = loadedRoot;
		nextKey = loadedNextKey;
		loadedRoot = null;
		// The key map is rebuilt from the new tree, so no key still points into the old one.
		elements.clear();
		register(root);
	}

	void register(FileElement element) {
		elements.put(element.key, element);
		if (element instanceof FolderElement) {
			for (FileElement child : ((FolderElement) element).children) {
				register(child);
			}
		}
	}

	/**
	 * The worker of start(): reads the tree and reports through the registry's listener.
	 */
	static class LoadTask implements Runnable {
		final FileManagerRegistry registry;

		LoadTask(FileManagerRegistry registry) {
			this.registry = registry;
		}

		@Override
		public void run() {
			// START is posted before reading, so onStart comes before onFinish or onError on the
			// same handler.
			registry.handler.post(new LoadReport(registry, LoadReport.START, null));
			try {
				registry.read();
				registry.handler.post(new LoadReport(registry, LoadReport.FINISH, null));
			} catch (Exception e) {
				// Any exception, I/O or JSON, becomes an ERROR report, and the tree in memory
				// stays as it was.
				registry.handler.post(new LoadReport(registry, LoadReport.ERROR, e));
			}
		}
	}

	/**
	 * One report of the load, run on the main thread.
	 */
	static class LoadReport implements Runnable {
		static final int START = 0;
		static final int FINISH = 1;
		static final int ERROR = 2;
		final FileManagerRegistry registry;
		final int what;
		final Exception error;

		LoadReport(FileManagerRegistry registry, int what, Exception error) {
			this.registry = registry;
			this.what = what;
			this.error = error;
		}

		@Override
		public void run() {
			// After close nothing runs, not even the FINISH install.
			if (registry.closed) return;
			// Read before install and null-checked after it, so FINISH installs even without a
			// listener.
			FileOperationListener listener = registry.listener;
			if (what == FINISH) {
				registry.install();
			}
			if (listener == null) return;
			if (what == START) {
				listener.onStart();
			} else if (what == FINISH) {
				// Counted after install, so the number is that of the loaded tree.
				listener.onFinish(registry.countFiles());
			} else {
				// An error gives onError followed by onStop; onFinish is not sent.
				listener.onError(error);
				listener.onStop();
			}
		}
	}

	/**
	 * Order of the name and date sort modes.
	 */
	static class ElementComparator implements Comparator<FileElement> {
		final SortMode mode;

		ElementComparator(SortMode mode) {
			this.mode = mode;
		}

		@Override
		public int compare(FileElement a, FileElement b) {
			// CUSTOM never reaches here, because getChildren skips sorting for it.
			switch (mode) {
				case NAME_ASC:
					return a.name.compareToIgnoreCase(b.name);
				case NAME_DESC:
					return b.name.compareToIgnoreCase(a.name);
				case DATE_ASC:
					// Compares instead of subtracting, so large date differences cannot overflow
					// an int result.
					return a.date < b.date ? -1 : a.date == b.date ? 0 : 1;
				default:
					// DATE_DESC: newest first.
					return a.date > b.date ? -1 : a.date == b.date ? 0 : 1;
			}
		}
	}
}
