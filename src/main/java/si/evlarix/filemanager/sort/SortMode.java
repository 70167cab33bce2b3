/*
 * Lists the orders getChildren can apply; CUSTOM keeps the stored order unchanged.
 */
package si.evlarix.filemanager.sort;

/**
 * Order of a folder's children. The ordinal is what the preferences store, so the order of the
 * constants is the stored format and CUSTOM (0) is the default.
 */
public enum SortMode {
	CUSTOM, NAME_ASC, NAME_DESC, DATE_ASC, DATE_DESC
}
