/*
 * Handles the name-sort entry by toggling direction. NAME_ASC becomes descending, and any other
 * mode, including NAME_DESC, custom or a date mode, becomes ascending.
 */
package si.evlarix.filemanager.popup;

import android.view.View;

import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.sort.SortMode;

class SortNameListener implements View.OnClickListener {

    final SortPopup popup;

    SortNameListener(SortPopup popup) {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        if (FileManagerRegistry.getInstance().getSortMode() == SortMode.NAME_ASC) {
            popup.sortListener.onNameDesc();
            // updateSortViews reads the registry again, so the arrow changes only if the listener
            // has stored the new mode there.
            popup.updateSortViews();
        } else {
            popup.sortListener.onNameAsc();
            popup.updateSortViews();
        }
    }
}
