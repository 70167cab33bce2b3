/*
 * Folder-bar page that keeps each tile one column slot wide and, when it is the adapter's last
 * page, ends with a help toggle whose click calls the listener's toggleHelp. After every layout of
 * the grid, onLayoutChange resizes any child whose width differs from the slot.
 */
package si.evlarix.filemanager.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import si.evlarix.filemanager.R;

/**
 * A page of the folder bar. The last page ends with the help toggle. Each tile and the toggle are
 * one slot wide (the bar's width over its columns) at their slot, where the yellow marker goes.
 */
public class FolderFragment extends FileListView implements View.OnClickListener, View.OnLayoutChangeListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        itemsView.addOnLayoutChangeListener(this);
        return root;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        GridLayout grid = (GridLayout) v;
        // The slot is the grid's width over its column count, floored at 1 column: 600 pixels
        // across 4 columns gives 150 each.
        int slot = (right - left) / Math.max(grid.getColumnCount(), 1);
        for (int i = 0; i < grid.getChildCount(); i++) {
            final View item = grid.getChildAt(i);
            // Only children whose width differs get new params, so the layout pass this causes
            // settles instead of repeating.
            if (item.getLayoutParams().width != slot) {
                final GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = slot;
                // The change is posted, so it runs after the current layout callback instead of
                // inside it.
                item.post(new Runnable() {
                    @Override
                    public void run() {
                        item.setLayoutParams(params);
                    }
                });
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_folder_page;
    }

    @Override
    protected int getItemsId() {
        return R.id.folder_list;
    }

    @Override
    public void populate() {
        super.populate();
        // The toggle is appended after super.populate, so it follows the tiles. A null itemsView
        // means the view does not exist yet, and then nothing is added.
        if (itemsView != null && getPageNumber() == adapter.getCount() - 1) {
            View help = LayoutInflater.from(itemsView.getContext()).inflate(R.layout.help_icon_view, itemsView, false);
            help.setOnClickListener(this);
            itemsView.addView(help);
        }
    }

    @Override
    public void onClick(View v) {
        adapter.getListener().toggleHelp();
    }
}
