/*
 * Handles taps and drags in the folder bar for BaseFileManagerActivity. It opens folders, or only
 * records them while help is shown, and keeps the top bar fragment, the activity and the main view
 * in step when edit mode starts or ends. It also moves dragged items to other pages, and enables
 * or dims the duplicate, trash, share and merge buttons from the selection counts of both pager
 * adapters. The top bar is looked up by R.id.topBar on every call rather than held.
 */
package si.evlarix.filemanager;

import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.views.FileItemView;
import si.evlarix.filemanager.views.SelectionListener;

/**
 * Selection callbacks for the folder bar. Page indicator, open and item-moved events are
 * ignored here.
 */
class FolderBarListener implements SelectionListener {
    /**
     * All state read and changed here (helpEnabled, editMode, activeFolderKey, the pager and both
     * adapters) lives on this activity.
     */
    final BaseFileManagerActivity owner;

    FolderBarListener(BaseFileManagerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFolderOpened(FileElement f) {
        // While help is shown, a selection records the folder (no folder is the root, 0) and hides
        // help instead of opening the folder.
        if (this.owner.helpEnabled) {
            this.owner.activeFolderKey = f == null ? 0 : f.getKey();
            this.owner.hideHelp(false);
        } else if (f == null) {
            // A null folder opens key 0; the fourth argument is true only in this case, while the
            // other flags stay false and the last argument 0.
            this.owner.openFolderWith(0, false, false, true, 0);
        } else {
            this.owner.openFolderWith(f.getKey(), false, false, false, 0);
        }
    }

    @Override
    public void enterEditMode() {
        // The guard stops repeated calls from re-entering edit mode and restarting drag.
        if (!this.owner.editMode) {
            ((TopBarFragment) this.owner.getFragmentManager().findFragmentById(R.id.topBar)).setEditMode(true);
            // The top bar switches to its edit buttons before the activity and the main view
            // change state.
            this.owner.enterEditMode();
            this.owner.mainView.setIsEditModeOn(true);
            this.owner.mainView.setStartDrag(true);
        }
    }

    @Override
    public void exitEditMode() {
        // The guard stops repeated calls from exiting edit mode twice.
        if (this.owner.editMode) {
            ((TopBarFragment) this.owner.getFragmentManager().findFragmentById(R.id.topBar)).setEditMode(false);
            // Only the top bar and the activity switch back; the main view's edit and drag flags
            // are not touched here.
            this.owner.exitEditMode();
        }
    }

    @Override
    public void toggleHelp() {
        // Each call flips help; hiding it from here passes true, while a folder selection during
        // help passes false.
        if (!this.owner.helpEnabled) {
            this.owner.showHelp();
        } else {
            this.owner.hideHelp(true);
        }
    }

    /**
     * These three events have no effect for this listener.
     */
    @Override
    public void updatePageIndicator(int i) {
    }

    @Override
    public void onItemOpened(FileElement f) {
    }

    @Override
    public void onItemMoved(FileItemView item) {
    }

    @Override
    public void moveFileToPage(FileItemView dragged, int targetPage) {
        // Moves only the dragged item from the current page to targetPage, then leaves edit mode.
        List<FileElement> list = new ArrayList<>();
        // moveItems takes a list, so the one dragged element is wrapped; the source page is the
        // pager's current item.
        list.add(dragged.getFMFilesystemElement());
        this.owner.filePagerAdapter.moveItems(list, targetPage, this.owner.pager.getCurrentItem());
        ((TopBarFragment) this.owner.getFragmentManager().findFragmentById(R.id.topBar)).setEditMode(false);
        // Edit mode ends after the move without the editMode guard that exitEditMode above
        // applies.
        this.owner.exitEditMode();
    }

    @Override
    public void updateTopBarForSelection(FileItemView item) {
        // The cast needs the fragment at R.id.topBar to be a TopBarFragment.
        TopBarFragment topBar = (TopBarFragment) this.owner.getFragmentManager().findFragmentById(R.id.topBar);
        // Any selected folder enables duplicate, trash and share, while merge stays disabled and
        // dimmed.
        if (this.owner.folderPagerAdapter.getSelected().size() > 0) {
            // Only the folder pager's count is read in this branch, so file selections alone do
            // not enable these buttons here.
            ImageButton duplicateButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_duplicate);
            duplicateButton.setEnabled(true);
            duplicateButton.setAlpha(1.0f);
            ImageButton trashButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_trash);
            trashButton.setEnabled(true);
            trashButton.setAlpha(1.0f);
            ImageButton shareButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_share);
            shareButton.setEnabled(true);
            shareButton.setAlpha(1.0f);
            ImageButton groupButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_merge);
            // Merge is disabled whenever any folder is selected, however many files are selected
            // too.
            groupButton.setEnabled(false);
            groupButton.setAlpha(0.3f);
        }
        // Selecting the active folder itself also selects it in the file pager.
        if (item.getFMFilesystemElement().getKey() == this.owner.activeFolderKey) {
            this.owner.filePagerAdapter.selectFolder(this.owner.activeFolderKey);
        }
    }

    @Override
    public void updateTopBarForDeselection(FileItemView item) {
        // Example: 0 files and 0 folders selected disables all four buttons; 2 files and 0 folders
        // enables merge; 1 file with no folder, or any selected folder, leaves the buttons as they
        // were.
        TopBarFragment topBar = (TopBarFragment) this.owner.getFragmentManager().findFragmentById(R.id.topBar);
        // With nothing selected in either pager, all four buttons are disabled and dimmed to 0.3
        // alpha.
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
            ImageButton groupButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_merge);
            groupButton.setEnabled(false);
            groupButton.setAlpha(0.3f);
        } else if (this.owner.filePagerAdapter.getSelected().size() > 1 && this.owner.folderPagerAdapter.getSelected().size() < 1) {
            // Merge is enabled only when more than one file and no folder remain selected.
            ImageButton groupButton = (ImageButton) topBar.getRootView().findViewById(R.id.topbar_merge);
            groupButton.setEnabled(true);
            groupButton.setAlpha(1.0f);
        }
    }
}
