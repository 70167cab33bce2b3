/*
 * Builds a PopupMenu anchored at an item's view with a single rename entry, worded for a folder or
 * a file. When the entry is tapped it runs the given ItemAction with that item.
 */
package si.evlarix.filemanager.menu;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import si.evlarix.filemanager.BaseFileManagerActivity;
import si.evlarix.filemanager.ItemAction;
import si.evlarix.filemanager.StringRes;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FolderElement;

/**
 * The menu of one item, shown at the item: it offers to rename the file or folder.
 */
public class ItemMenuHelper {
    public void show(BaseFileManagerActivity activity, View view, final FileElement element, final ItemAction action) {
        PopupMenu menu = new PopupMenu(activity, view);
        // add(int) takes a string resource id. With one entry only, the click handler does not
        // need to check which item was tapped.
        menu.getMenu().add(element instanceof FolderElement ? StringRes.Rename_Folder : StringRes.Rename_File);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                action.run(element);
                // Returning true marks the click as handled.
                return true;
            }
        });
        menu.show();
    }
}
