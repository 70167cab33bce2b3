/*
 * Callbacks from the pagers, pages and item views to the screen: opening, editing and moving
 * items, help and the page indicator.
 */
package si.evlarix.filemanager.views;

import si.evlarix.filemanager.model.FileElement;

/**
 * Events that the pages and their items raise towards the screen.
 */
public interface SelectionListener {
    void onFolderOpened(FileElement f);

    void enterEditMode();

    void exitEditMode();

    void toggleHelp();

    /**
     * Receives the pager's page count after every notifyDataSetChanged.
     */
    void updatePageIndicator(int i);

    void onItemOpened(FileElement f);

    void onItemMoved(FileItemView item);

    void moveFileToPage(FileItemView dragged, int targetPage);

    void updateTopBarForSelection(FileItemView item);

    void updateTopBarForDeselection(FileItemView item);
}
