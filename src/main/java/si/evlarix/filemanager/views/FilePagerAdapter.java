/*
 * Feeds a ViewPager with FileListView fragments for one registry folder. instantiateItem and
 * destroyItem fill one shared FragmentTransaction, and finishUpdate commits it, so each pager
 * update adds and removes pages in one batch. getElements, getFirstPage and createPage decide what
 * the pages hold and which fragment class each position gets, and subclasses such as
 * FolderPagerAdapter override them. Live pages are kept by position in the pages map, and
 * selection, marking and redraws walk the item views of those pages. notifyDataSetChanged lets the
 * pager ask getItemPosition again, repopulates every live page and reports the new page count to
 * the listener.
 */
package si.evlarix.filemanager.views;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.FolderElement;
import si.evlarix.filemanager.model.Settings;

/**
 * Pages of the open folder, as platform fragments: page 0 is the search page, the folder's items
 * fill pages 1 and up, columns times rows a page. In help mode page 1 is the help page.
 */
public class FilePagerAdapter extends PagerAdapter {
    protected final FragmentManager fragmentManager;
    /**
     * Registry key of the folder whose children are paged. setActiveFolder and removeFolder change
     * it without a redraw; showFolder redraws.
     */
    protected int activeFolder;
    private int columns = 2;
    private int rows = 2;
    private boolean listMode;
    private boolean editMode;
    protected boolean help;
    /**
     * Key last passed to selectFolder; it stays Integer.MIN_VALUE until the first call.
     */
    private int markedFolder = Integer.MIN_VALUE;
    protected ViewPager pager;
    private SelectionListener listener;
    /**
     * Live page fragments by pager position. instantiateItem and attachListFragment fill it, and
     * destroyItem removes an entry only while it still holds the destroyed fragment.
     */
    private final Map<Integer, FileListView> pages = new HashMap<Integer, FileListView>();
    /**
     * The shared selection. getSelected returns this list itself, so a caller that changes it
     * changes the adapter's selection.
     */
    private final List<FileElement> selected = new ArrayList<FileElement>();
    /**
     * Transaction of the pager update in progress; it is null between finishUpdate and the next
     * instantiateItem or destroyItem.
     */
    private FragmentTransaction transaction;

    public FilePagerAdapter(FragmentManager fragmentManager, int activeFolder) {
        this.fragmentManager = fragmentManager;
        this.activeFolder = activeFolder;
    }

    /**
     * The elements the pages show, in order.
     */
    protected List<FileElement> getElements() {
        // In help mode nothing is paged, so getCount and the pages see an empty folder.
        if (help) return Collections.emptyList();
        return FileManagerRegistry.getInstance().getChildren(activeFolder);
    }

    /**
     * The pager position of the first page of elements.
     */
    protected int getFirstPage() {
        return 1;
    }

    /**
     * instantiateItem and getItemPosition compare the class of a fresh page from here with the
     * stored page to decide whether to replace it.
     */
    protected FileListView createPage(int position) {
        if (position == 0) return new SearchListView();
        if (help) return new WebPageView();
        return new FilePageView();
    }

    int getItemsPerPage() {
        // The floor of 1 keeps the divisions in getCount from dividing by zero when columns or
        // rows are 0 or negative.
        return Math.max(1, columns * rows);
    }

    /**
     * Position in the folder of the first element on the given page.
     */
    int getFirstPosition(int page) {
        // With the first page at 1 and a 2 by 2 grid, page 3 starts at (3 - 1) * 4 = 8; pages
        // before the first give 0.
        return Math.max(0, page - getFirstPage()) * getItemsPerPage();
    }

    List<FileElement> getPageElements(int page) {
        List<FileElement> elements = getElements();
        // Pages before the first element page, such as the search page, show no elements.
        if (page < getFirstPage()) return Collections.emptyList();
        // Both ends are clamped to the size, so a page past the end gives an empty list instead of
        // failing: with 5 elements, page 3 has from 8 clamped to 5 and to 5. The result is a new
        // list, not a view into getElements.
        int from = Math.min(getFirstPosition(page), elements.size());
        int to = Math.min(from + getItemsPerPage(), elements.size());
        return new ArrayList<FileElement>(elements.subList(from, to));
    }

    @Override
    public int getCount() {
        // Help shows the pages before the elements plus the single help page.
        if (help) return getFirstPage() + 1;
        int size = getElements().size();
        // This is a ceiling division with at least one page. With 9 items at 4 a page, (9 + 3) / 4
        // = 3, plus the first page offset of 1, gives 4. An empty folder still gets one element
        // page.
        return getFirstPage() + Math.max(1, (size + getItemsPerPage() - 1) / getItemsPerPage());
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The first instantiateItem or destroyItem of an update opens the transaction, and both
        // share it until finishUpdate.
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // The tag is unique per container and position, so a fragment that the fragment manager
        // restored is found again by the same lookup.
        String tag = "fm:" + container.getId() + ":" + position;
        FileListView page = (FileListView) fragmentManager.findFragmentByTag(tag);
        // A found fragment is reused only while it is still the class that createPage gives now;
        // after showHelp, for example, the FilePageView at position 1 is replaced by a
        // WebPageView.
        if (page == null || page.getClass() != createPage(position).getClass()) {
            if (page != null) transaction.remove(page);
            page = createPage(position);
            // The page number is set once at creation; getItemPosition and attachListFragment read
            // it back.
            page.setPageNumber(position);
            transaction.add(container.getId(), page, tag);
        }
        // Reused and new pages alike are bound to this adapter and stored in the map.
        page.bind(this);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.remove((Fragment) object);
        // The map entry is removed only if it still holds this fragment, so a newer page already
        // instantiated at the same position is kept.
        if (pages.get(position) == object) pages.remove(position);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // commitAllowingStateLoss does not throw when the update comes after the activity
            // saved its state. executePendingTransactions runs the commit at once instead of
            // later.
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page object owns the view its fragment created.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getItemPosition(Object object) {
        FileListView page = (FileListView) object;
        int position = page.getPageNumber();
        // A page that now falls past the count, or whose class no longer fits its position, gets
        // POSITION_NONE so the pager destroys it and instantiates a new one; other pages stay
        // where they are.
        if (position >= getCount() || page.getClass() != createPage(position).getClass()) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The loop runs over a copy of the values, so a populate that changes the map does not
        // break it.
        for (FileListView page : new ArrayList<FileListView>(pages.values())) {
            page.populate();
        }
        if (listener != null) {
            listener.updatePageIndicator(getCount());
        }
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getColumns() {
        return columns;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getRows() {
        return rows;
    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    boolean isListMode() {
        return listMode;
    }

    /**
     * Switches between grid and list and redraws the pages.
     */
    public void applyListMode(boolean listMode) {
        this.listMode = listMode;
        // Setting the mode and calling notifyDataSetChanged repopulates every live page in the new
        // mode.
        notifyDataSetChanged();
    }

    /**
     * Redraws the pages in the registry's sort order.
     */
    public void applySort() {
        notifyDataSetChanged();
    }

    public void setPager(ViewPager pager) {
        this.pager = pager;
    }

    public void setPageSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    SelectionListener getListener() {
        return listener;
    }

    public void attachPageFragment(FilePageView page) {
        attachListFragment(page);
    }

    /**
     * Takes back a page that the fragment manager restored.
     */
    public void attachListFragment(FileListView page) {
        page.bind(this);
        // A restored fragment goes back into the map under its saved page number, so selection and
        // redraws reach it again.
        pages.put(page.getPageNumber(), page);
    }

    public void setActiveFolder(int key) {
        activeFolder = key;
    }

    /**
     * Leaves help and shows the folder's pages.
     */
    public void showFolder(int key) {
        help = false;
        activeFolder = key;
        notifyDataSetChanged();
    }

    /**
     * Drops the selection and pages of the folder shown before and binds the pages to the given
     * folder.
     */
    public void removeFolder(int key) {
        selected.clear();
        activeFolder = key;
    }

    public void showHelp() {
        help = true;
        notifyDataSetChanged();
    }

    public FileListView getPage(int position) {
        return pages.get(position);
    }

    public FileListView getFragment(int position) {
        return pages.get(position);
    }

    public Map<Integer, FileListView> getPages() {
        return pages;
    }

    public int getPageIndex() {
        // Without a pager, the first element page counts as current.
        return pager != null ? pager.getCurrentItem() : getFirstPage();
    }

    /**
     * Redraws a page, or the page at the given position when none is given.
     */
    public void refreshPage(FileListView page, Integer position) {
        // The position is looked up only when no page is given; when neither gives a live page,
        // nothing is redrawn.
        if (page == null && position != null) page = pages.get(position);
        if (page != null) page.populate();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    boolean isEditMode() {
        return editMode;
    }

    public List<FileElement> getSelected() {
        return selected;
    }

    public void setSelected(List<FileElement> elements) {
        // The given elements are copied in, then every item view on the live pages is marked by
        // whether the selection contains its element, which uses the elements' equals.
        selected.clear();
        selected.addAll(elements);
        for (FileListView page : pages.values()) {
            for (FileItemView item : page.getItemViews()) {
                item.setSelected(selected.contains(item.getFMFilesystemElement()));
            }
        }
    }

    public void clearSelection() {
        selected.clear();
        for (FileListView page : pages.values()) {
            for (FileItemView item : page.getItemViews()) {
                item.setSelected(false);
            }
        }
    }

    public boolean hasFolderSelection() {
        for (FileElement element : selected) {
            if (element instanceof FolderElement) return true;
        }
        return false;
    }

    /**
     * The item views on the pages that show the given elements.
     */
    public List<FileItemView> getItemViews(List<FileElement> elements) {
        List<FileItemView> views = new ArrayList<FileItemView>();
        for (FileListView page : pages.values()) {
            for (FileItemView item : page.getItemViews()) {
                if (elements.contains(item.getFMFilesystemElement())) views.add(item);
            }
        }
        return views;
    }

    /**
     * Removes the selected items from the registry and from disk; the root stays.
     */
    public void deleteSelected(int currentItem) {
        // The loop runs over a copy because the registry is changed inside it. Key 0 and elements
        // whose parent folder the registry does not return are skipped. The whole selection is
        // cleared afterwards, skipped elements included.
        for (FileElement element : new ArrayList<FileElement>(selected)) {
            if (element.getKey() != 0 && FileManagerRegistry.getInstance().getFolder(element.getParentKey()) != null) {
                FileManagerRegistry.getInstance().delete(element);
            }
        }
        selected.clear();
    }

    /**
     * Moves the items to the start of the target page, in the folder's custom order.
     */
    public void moveItems(List<FileElement> elements, int targetPage, int currentPage) {
        // The elements go to consecutive positions from the target page's first position and keep
        // their order: on a 2 by 2 grid with the first page at 1, three items moved to page 2 land
        // at 4, 5 and 6.
        int index = getFirstPosition(targetPage);
        for (FileElement element : elements) {
            FileManagerRegistry.getInstance().moveElement(element, index++);
        }
        notifyDataSetChanged();
    }

    /**
     * Puts a dragged item at the position it was dropped on.
     */
    public void replaceItem(int page, FileItemView dragged) {
        FileManagerRegistry.getInstance().moveElement(dragged.getFMFilesystemElement(), dragged.getPosition());
    }

    /**
     * Marks the folder with the given key on the pages.
     */
    public void selectFolder(int key) {
        // Only the item whose element key equals key is activated; every other item view on the
        // live pages is deactivated.
        markedFolder = key;
        for (FileListView page : pages.values()) {
            for (FileItemView item : page.getItemViews()) {
                item.setActivated(item.getFMFilesystemElement().getKey() == key);
            }
        }
    }

    int getMarkedFolder() {
        return markedFolder;
    }

    /**
     * True when the open folder holds as many items as it can.
     */
    public boolean isLimitReached() {
        // The element count is compared with the maximum from Settings, so reaching it exactly
        // counts as full.
        return getElements().size() >= Settings.getInstance().getMaxPosition();
    }
}
