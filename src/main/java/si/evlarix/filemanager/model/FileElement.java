/*
 * Holds what folders and files share in the registry's tree: a key, the parent's key, a visible
 * name and a creation time. Subclasses supply the name of their cached picture.
 */
package si.evlarix.filemanager.model;

/**
 * An item of the registry's tree: a folder or a measure file. Key 0 is the root folder.
 */
public abstract class FileElement {
	/**
	 * The fields are package-private, so classes in this package, such as the registry, can set
	 * them directly.
	 */
	int key;
	int parentKey;
	String name;
	long date;

	FileElement(int key, int parentKey, String name, long date) {
		this.key = key;
		this.parentKey = parentKey;
		this.name = name;
		this.date = date;
	}

	public int getKey() {
		return key;
	}

	public int getParentKey() {
		return parentKey;
	}

	/**
	 * The name the user sees: a file's title, a folder's title.
	 */
	public String getName() {
		return name;
	}

	/**
	 * The name is the only field with a public setter; key, parent and date stay as constructed.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Creation time in milliseconds, the key of the date sort.
	 */
	public long getDate() {
		return date;
	}

	/**
	 * Name of the cached picture of this item, in the directory of its folder (a file's parent,
	 * a folder's own).
	 */
	public abstract String getCacheName();
}
