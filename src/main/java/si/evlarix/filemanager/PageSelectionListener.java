/*
 * Handles actions in the file pages: opening folders and items, entering and leaving edit mode,
 * drag moves, page indicator changes and selection changes. Each method reads or writes state on
 * the owning activity and its file and folder adapters. Edit mode changes go both to the top bar
 * fragment, found by R.id.topBar, and to the activity. The selection methods keep the top bar's
 * merge, duplicate, trash and share buttons in step with how many items are selected. Enabled
 * buttons show at full alpha and disabled ones at 0.3.
 */
package si.evlarix.filemanager;

import android.widget.ImageButton;

import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.views.FileItemView;
import si.evlarix.filemanager.views.SelectionListener;

class PageSelectionListener implements SelectionListener {
    final BaseFileManagerActivity owner;

    PageSelectionListener(BaseFileManagerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFolderOpened(FileElement f) {
        // While help is showing, opening a folder only records its key as active and calls
        // hideHelp with false. The folder itself is not opened.
        if (this.owner.helpEnabled) {
            this.owner.activeFolderKey = f.getKey();
            this.owner.hideHelp(false);
            return;
        }
        // Otherwise the folder opens through openFolderAt, with 0 as the second argument.
        this.owner.openFolderAt(f.getKey(), 0);
    }

    @Override
    public void enterEditMode() {
        // Guarded by editMode, so a repeated call does not repeat the top bar switch or the main
        // view setup.
        if (!this.owner.editMode) {
            ((TopBarFragment) this.owner.getFragmentManager().findFragmentById(R.id.topBar)).setEditMode(true);
            this.owner.enterEditMode();
            // After the activity enters edit mode, the main view is told edit mode is on and
            // dragging may start.
            this.owner.mainView.setIsEditModeOn(true);
            this.owner.mainView.setStartDrag(true);
        }
    }

    @Override
    public void exitEditMode() {
        // Leaves only when editMode is set. Unlike entering, the main view's flags are not touched
        // here.
        if (this.owner.editMode) {
            ((TopBarFragment) this.owner.getFragmentManager().findFragmentById(R.id.topBar)).setEditMode(false);
            this.owner.exitEditMode();
        }
    }

    /**
     * No-op here. FolderBarListener is the listener that toggles help.
     */
    @Override
    public void toggleHelp() {
    }

    @Override
    public void onItemOpened(FileElement f) {
        // onItemOpening runs before onItemSelected receives the element.
        this.owner.onItemOpening();
        this.owner.onItemSelected(f);
    }

    @Override
    public void onItemMoved(FileItemView dragged) {
        // Places the dragged item on the current page, refreshes the adapter, then calls
        // onItemsChanged.
        this.owner.filePagerAdapter.replaceItem(this.owner.pager.getCurrentItem(), dragged);
        this.owner.filePagerAdapter.notifyDataSetChanged();
        this.owner.onItemsChanged();
    }

    @Override
    public void moveFileToPage(FileItemView dragged, int targetPage) {
    }

    @Override
    public void updatePageIndicator(int i) {
        // The dots are redrawn from the adapter's count and the pager's current item; the argument
        // is not read.
        this.owner.pagerDots.update(this.owner.filePagerAdapter.getCount(), this.owner.pager.getCurrentItem());
        // The grid's items changed (an add, a delete, a sort): the folder bar shows the open
        // folder's folders as the registry holds them now.
        this.owner.folderPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateTopBarForSelection(FileItemView item) {
        // The buttons are looked up again in the fragment's root view on every call.
        TopBarFragment topBar = (TopBarFragment) this.owner.getFragmentManager().findFragmentById(R.id.topBar);
        // Merge needs two or more selected files. With two selected and the limit not reached, it
        // is enabled; at the limit, it is disabled and greyed to 0.3. With only one selected, it
        // is left as it was.
        if (this.owner.filePagerAdapter.getSelected().size() > 1) {
            if (!this.owner.filePagerAdapter.isLimitReached()) {
                ImageButton groupButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_merge);
                groupButton.setEnabled(true);
                groupButton.setAlpha(1.0f);
            } else {
                ImageButton groupButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_merge);
                groupButton.setEnabled(false);
                groupButton.setAlpha(0.3f);
            }
        }
        // Any selected file enables duplicate, trash and share. Only the file adapter's selection
        // is checked here.
        if (this.owner.filePagerAdapter.getSelected().size() > 0) {
            ImageButton duplicateButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_duplicate);
            duplicateButton.setEnabled(true);
            duplicateButton.setAlpha(1.0f);
            ImageButton trashButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_trash);
            trashButton.setEnabled(true);
            trashButton.setAlpha(1.0f);
            ImageButton shareButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_share);
            shareButton.setEnabled(true);
            shareButton.setAlpha(1.0f);
        }
    }

    @Override
    public void updateTopBarForDeselection(FileItemView item) {
        TopBarFragment topBar = (TopBarFragment) this.owner.getFragmentManager().findFragmentById(R.id.topBar);
        // Fewer than two selected files disables merge. Going from three selected down to two,
        // with the limit not reached, merge stays enabled. At the limit with two or more selected,
        // it is left unchanged.
        if (this.owner.filePagerAdapter.getSelected().size() < 2) {
            ImageButton groupButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_merge);
            groupButton.setEnabled(false);
            groupButton.setAlpha(0.3f);
        } else if (this.owner.filePagerAdapter.getSelected().size() > 1 && !this.owner.filePagerAdapter.isLimitReached()) {
            ImageButton groupButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_merge);
            groupButton.setEnabled(true);
            groupButton.setAlpha(1.0f);
        }
        // The three buttons are disabled only when neither the file adapter nor the folder bar
        // adapter has a selection. A folder still selected in the bar keeps them enabled.
        if (this.owner.filePagerAdapter.getSelected().size() < 1 && this.owner.folderPagerAdapter.getSelected().size() < 1) {
            ImageButton duplicateButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_duplicate);
            duplicateButton.setEnabled(false);
            duplicateButton.setAlpha(0.3f);
            ImageButton trashButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_trash);
            trashButton.setEnabled(false);
            trashButton.setAlpha(0.3f);
            ImageButton shareButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_share);
            shareButton.setEnabled(false);
            shareButton.setAlpha(0.3f);
        }
    }
}
