/*
 * Callback that ItemMenuHelper runs with the item when its menu entry is tapped.
 */
package si.evlarix.filemanager;

import si.evlarix.filemanager.model.FileElement;

/**
 * What the item menu does with the item it was opened on.
 */
public interface ItemAction {
    void run(FileElement element);
}
