package si.evlarix.filemanager.views;

import si.evlarix.filemanager.R;

/**
 * A page of the folder bar.
 */
public class FolderFragment extends FileListView {
    @Override
    protected int getLayout() {
        return R.layout.fragment_folder_page;
    }

    @Override
    protected int getItemsId() {
        return R.id.folder_list;
    }
}
