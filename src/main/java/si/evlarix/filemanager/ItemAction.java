package si.evlarix.filemanager;

/**
 * What the item menu offers for an item.
 */
public enum ItemAction {
    OPEN, RENAME, DUPLICATE, DELETE
}
