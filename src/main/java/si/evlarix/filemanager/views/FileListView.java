/*
 * Fragment page that builds item tiles from its FilePagerAdapter: the elements for its page
 * number, with selection and marked folder restored. populate rebuilds everything, and
 * insertElements adds tiles at a clamped index. Every new view or insert starts an update that
 * ends on the next global layout. That end sends the BootstrapReceiver broadcast on the first
 * layout of a view, and again whenever isUpdating was asked during the update. Taps and long
 * presses from the tiles come back here and go to the adapter's SelectionListener.
 */
package si.evlarix.filemanager.views;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

import si.evlarix.filemanager.BaseFileManagerActivity;
import si.evlarix.filemanager.BootstrapReceiver;
import si.evlarix.filemanager.R;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FolderElement;

/**
 * One page of a pager: a grid (or, in list mode, a column) of item views taken from its adapter.
 * While the page lays out new items it is updating. It sends the ViewsBootstrappedBroadcast, which
 * runs the screen's queued work, when its view is first laid out and when an update that the
 * screen waited for is over.
 */
public class FileListView extends Fragment {
    /**
     * Kept in the fragment's arguments, so the page number survives when the framework re-creates
     * the fragment.
     */
    static final String KEY_PAGE = "page";

    protected FilePagerAdapter adapter;
    protected GridLayout itemsView;
    private View tapToAdd;
    private final List<FileItemView> itemViews = new ArrayList<FileItemView>();
    private boolean updating = true;
    private boolean bootstrapped;
    private boolean awaited;
    private boolean selectable;

    public int getPageNumber() {
        // Page 0 when no arguments were set.
        return getArguments() != null ? getArguments().getInt(KEY_PAGE) : 0;
    }

    void setPageNumber(int page) {
        Bundle args = new Bundle();
        args.putInt(KEY_PAGE, page);
        setArguments(args);
    }

    /**
     * Fills the grid at once if the view exists; otherwise onCreateView does.
     */
    void bind(FilePagerAdapter adapter) {
        this.adapter = adapter;
        if (itemsView != null) {
            populate();
        }
    }

    protected int getLayout() {
        return R.layout.fragment_screen_slide_page;
    }

    protected int getItemsId() {
        return R.id.files_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayout(), container, false);
        // A subclass returning 0 has no grid, and populate then returns at once.
        itemsView = getItemsId() != 0 ? (GridLayout) root.findViewById(getItemsId()) : null;
        tapToAdd = root.findViewById(R.id.tap_to_add);
        if (adapter != null) {
            populate();
        }
        // Started after populate, so the first layout already holds the items.
        startUpdate(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so the next view this fragment creates sends the broadcast again.
        bootstrapped = false;
        itemsView = null;
        itemViews.clear();
    }

    /**
     * Rebuilds the page's items from its adapter.
     */
    public void populate() {
        if (itemsView == null || adapter == null) return;
        itemsView.removeAllViews();
        itemViews.clear();
        // A single column in list mode; otherwise the adapter's column count.
        itemsView.setColumnCount(adapter.isListMode() ? 1 : adapter.getColumns());
        // Positions run on from the page's first position. If it is 12, three elements get 12, 13
        // and 14.
        int position = adapter.getFirstPosition(getPageNumber());
        for (FileElement element : adapter.getPageElements(getPageNumber())) {
            addItemView(element, position++, itemViews.size());
        }
        if (tapToAdd != null) {
            // The hint shows only when the page is empty.
            tapToAdd.setVisibility(itemViews.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private FileItemView addItemView(FileElement element, int position, int index) {
        // Four layouts: folder or file, each in grid or list form.
        int layout = element instanceof FolderElement
                ? (adapter.isListMode() ? R.layout.folder_complex_view_list : R.layout.folder_complex_view)
                : (adapter.isListMode() ? R.layout.file_view_list : R.layout.file_view);
        FileItemView item = (FileItemView) LayoutInflater.from(itemsView.getContext()).inflate(layout, itemsView, false);
        // A column weight of 1 with width 0 shares the row's width equally among the columns.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        item.bind(this, element, position);
        // Selection and the marked folder are read from the adapter, so rebuilt tiles keep their
        // state.
        item.setSelected(adapter.getSelected().contains(element));
        item.setActivated(element.getKey() == adapter.getMarkedFolder());
        itemsView.addView(item, index, params);
        itemViews.add(index, item);
        return item;
    }

    private void startUpdate(View view) {
        updating = true;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getView() != null) {
                    // Removed on the first layout, so each startUpdate finishes once.
                    getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                updating = false;
                // Sends on a view's first layout, or when a caller waited on this update through
                // isUpdating.
                boolean send = !bootstrapped || awaited;
                bootstrapped = true;
                awaited = false;
                if (send && getActivity() != null) {
                    getActivity().sendBroadcast(new Intent(BootstrapReceiver.ACTION).setPackage(getActivity().getPackageName()));
                }
            }
        });
    }

    public boolean isUpdating() {
        // Asking during an update marks it awaited, so its end sends the broadcast. A caller that
        // gets true can wait for that.
        awaited |= updating;
        return updating;
    }

    public void addElements(List<FileElement> elements, Runnable done) {
        addElements(elements, true);
        // done is posted, so it runs after the tiles have been added.
        if (done != null && getView() != null) {
            getView().post(done);
        }
    }

    public void addElements(List<FileElement> elements, boolean animate) {
        insertElements(elements, itemViews.size());
    }

    public void insertElements(List<FileElement> elements, int position) {
        if (itemsView == null) return;
        // Clamped into range: with 5 tiles, 9 becomes 5 (append) and -2 becomes 0.
        int index = Math.max(0, Math.min(position, itemViews.size()));
        int first = adapter.getFirstPosition(getPageNumber());
        for (FileElement element : elements) {
            addItemView(element, first + index, index);
            index++;
        }
        // Each insert starts a new update, reported only if someone waits on it.
        startUpdate(getView());
    }

    public List<FileItemView> getItemViews() {
        return itemViews;
    }

    public FileListView getItemController() {
        return this;
    }

    /**
     * Takes an item whose file is gone off the page.
     */
    public void handleItem(FileItemView item) {
        // Removes the tile from both the list and the grid.
        itemViews.remove(item);
        if (itemsView != null) itemsView.removeView(item);
    }

    public void enterEditMode() {
        selectable = true;
    }

    public void exitEditMode() {
        selectable = false;
        for (FileItemView item : itemViews) {
            // Clears only the tiles' marks; the adapter's selected set is left as it is.
            item.setSelected(false);
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * A tap: in edit mode it selects or deselects the item, otherwise it opens it.
     */
    void onItemClicked(FileItemView item) {
        SelectionListener listener = adapter.getListener();
        if (listener == null) return;
        // Either this page's flag or the adapter's edit mode makes a tap select.
        if (selectable || adapter.isEditMode()) {
            toggle(item, listener);
        } else if (item.getFMFilesystemElement() instanceof FolderElement) {
            listener.onFolderOpened(item.getFMFilesystemElement());
        } else {
            listener.onItemOpened(item.getFMFilesystemElement());
        }
    }

    /**
     * A long press enters edit mode with the item selected; in edit mode it opens the item's menu.
     */
    void onItemLongClicked(FileItemView item) {
        SelectionListener listener = adapter.getListener();
        if (listener == null) return;
        // Already in edit mode, the long press opens the menu, passing the tile as its ItemAction.
        if (adapter.isEditMode() && getActivity() instanceof BaseFileManagerActivity) {
            ((BaseFileManagerActivity) getActivity()).showItemMenu(item, item.getFMFilesystemElement(), item);
            return;
        }
        listener.enterEditMode();
        ((FMMainView) item.getRootView().findViewById(R.id.main)).setMovee(item);
        // Skips the toggle so an already selected item isn't deselected.
        if (!item.isSelected()) {
            toggle(item, listener);
        }
    }

    private void toggle(FileItemView item, SelectionListener listener) {
        FileElement element = item.getFMFilesystemElement();
        // remove returns true when the element was selected, so one call both tests and deselects.
        if (adapter.getSelected().remove(element)) {
            item.setSelected(false);
            listener.updateTopBarForDeselection(item);
        } else {
            adapter.getSelected().add(element);
            item.setSelected(true);
            listener.updateTopBarForSelection(item);
        }
    }
}
