package si.evlarix.filemanager.menu;

import android.view.View;

import si.evlarix.filemanager.BaseFileManagerActivity;
import si.evlarix.filemanager.ItemAction;
import si.evlarix.filemanager.model.FileElement;

/**
 * The menu of one item.
 */
public class ItemMenuHelper {
    public void show(BaseFileManagerActivity activity, View view, FileElement element, ItemAction action) {
    }
}
