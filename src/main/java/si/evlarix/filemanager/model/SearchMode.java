/*
 * Holds one process-wide flag, off until setEnabled turns it on; reset clears it.
 */
package si.evlarix.filemanager.model;

/**
 * Whether the file manager is searching (the search page is shown).
 */
public class SearchMode {
	static boolean enabled;

	public static void reset() {
		enabled = false;
	}

	public static void setEnabled(boolean searching) {
		enabled = searching;
	}
}
