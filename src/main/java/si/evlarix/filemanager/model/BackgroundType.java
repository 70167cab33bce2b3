/*
 * Enum with a single value, CLEAR, used as the background choice.
 */
package si.evlarix.filemanager.model;

/**
 * Background of a new folder or file.
 */
public enum BackgroundType {
	CLEAR
}
