/*
 * Chooses whether Settings.getSlot places a slot in the folder bar or the file grid.
 */
package si.evlarix.filemanager.model;

/**
 * Kind of slot on the screen: one in the folder bar, or one in the file grid.
 */
public enum ItemType {
	FOLDER, FILE
}
