/*
 * Three kinds of lock change, passed by ordinal, so reordering them changes their meaning.
 */
package si.evlarix.filemanager.model;

/**
 * Kind of change the lock screen returns (extra "type", as an ordinal).
 */
public enum LockType {
	LOCK_FOLDER, UNLOCK, DISABLE_LOCK
}
