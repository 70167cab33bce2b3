/*
 * Adds to the shared element fields a colour, a lock hash and an ordered child list, which the
 * registry edits directly. A folder counts as locked for any non-empty hash; null or empty means
 * unlocked.
 */
package si.evlarix.filemanager.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder: title, colour, the hash of its password (empty when unlocked) and its children in
 * custom order.
 */
public class FolderElement extends FileElement {
	int color;
	String passwordHash;
	final List<FileElement> children = new ArrayList<FileElement>();

	FolderElement(int key, int parentKey, String name, long date, int color, String passwordHash) {
		super(key, parentKey, name, date);
		this.color = color;
		this.passwordHash = passwordHash;
	}

	public int getColor() {
		return color;
	}

	public String getPasswordHash() {
		return passwordHash;
	}

	public boolean isLocked() {
		return passwordHash != null && passwordHash.length() > 0;
	}

	@Override
	public String getCacheName() {
		return ".folder.png";
	}
}
