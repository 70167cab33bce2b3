/*
 * Reuses the FilePagerAdapter machinery for the folder bar: the paged elements are the path from
 * the registry's getPath followed by the open folder's subfolders, and every position gets a
 * FolderFragment. Help mode empties the bar down to one page. selectFolder leaves help before
 * marking, and bindFolder, loadPage and reloadFolder build on it to switch the bar to another
 * folder.
 */
package si.evlarix.filemanager.views;

import android.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.FolderElement;

/**
 * Pages of the folder bar: the folders on the way from the root to the open folder, then the open
 * folder's own folders, one row a page.
 */
public class FolderPagerAdapter extends FilePagerAdapter {

    public FolderPagerAdapter(FragmentManager fragmentManager, int activeFolder) {
        super(fragmentManager, activeFolder);
    }

    @Override
    protected List<FileElement> getElements() {
        if (help) return Collections.emptyList();
        // The path comes first, then only the children that are folders; files never appear in the
        // bar.
        List<FileElement> elements = new ArrayList<FileElement>(FileManagerRegistry.getInstance().getPath(activeFolder));
        for (FileElement child : FileManagerRegistry.getInstance().getChildren(activeFolder)) {
            if (child instanceof FolderElement) elements.add(child);
        }
        return elements;
    }

    @Override
    protected int getFirstPage() {
        // There is no search page, so the folders start at page 0 and scrollToFolder needs no
        // offset.
        return 0;
    }

    @Override
    protected FileListView createPage(int position) {
        return new FolderFragment();
    }

    /**
     * The help toggle takes the place after the last folder: when the last page is full, it goes
     * on a page of its own, since a page's grid has one row of a folder a column.
     */
    @Override
    public int getCount() {
        if (help) return 1;
        // Integer division plus one always leaves room for the toggle: at 4 a page, 3 folders give
        // 1 page and 4 folders give 2, the second holding only the toggle.
        return getElements().size() / getItemsPerPage() + 1;
    }

    /**
     * Marks the open folder; the bar leaves help to show it.
     */
    @Override
    public void selectFolder(int key) {
        // Help is left with a redraw first, so the pages show folders again before the marker is
        // set on their items.
        if (help) {
            help = false;
            notifyDataSetChanged();
        }
        super.selectFolder(key);
    }

    public void setFolderListener(SelectionListener listener) {
        setPageSelectionListener(listener);
    }

    public void attachFolderFragment(FolderFragment page) {
        attachListFragment(page);
    }

    /**
     * Shows the folder bar of the given folder.
     */
    public void bindFolder(int key) {
        help = false;
        setActiveFolder(key);
        selectFolder(key);
    }

    /**
     * Redraws the folder bar of the given folder on its pages.
     */
    public void loadPage(int key, boolean deferred, int page) {
        bindFolder(key);
        // Only the given page is repopulated, not every live page as in reloadFolder.
        refreshPage(getPage(page), page);
    }

    public void reloadFolder(int key) {
        bindFolder(key);
        notifyDataSetChanged();
    }

    /**
     * Turns the folder bar to the page that holds the given folder.
     */
    public void scrollToFolder(int key, int currentItem) {
        List<FileElement> elements = getElements();
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getKey() == key) {
                // The page is the element's index over the items per page: index 5 at 4 a page is
                // page 1. Nothing turns when the key is missing, the page is already current or
                // there is no pager.
                int page = i / getItemsPerPage();
                if (page != currentItem && pager != null) pager.setCurrentItem(page);
                return;
            }
        }
    }
}
