package si.evlarix.filemanager.views;

import android.view.LayoutInflater;
import android.view.View;

import si.evlarix.filemanager.R;

/**
 * A page of the folder bar. The last page ends with the help toggle.
 */
public class FolderFragment extends FileListView implements View.OnClickListener {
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
        if (itemsView != null && getPageNumber() == adapter.getCount() - 1) {
            View help = LayoutInflater.from(itemsView.getContext()).inflate(R.layout.help_icon_view, itemsView, false);
            help.setOnClickListener(this);
            itemsView.addView(help);
        }
    }

    @Override
    public void onClick(View v) {
        adapter.getListener().toggleEditMode();
    }
}
