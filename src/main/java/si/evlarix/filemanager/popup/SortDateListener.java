/*
 * Handles the date-sort entry by toggling direction. DATE_ASC becomes descending, and any other
 * mode, including DATE_DESC or a name mode, becomes ascending.
 */
package si.evlarix.filemanager.popup;

import android.view.View;

import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.sort.SortMode;

class SortDateListener implements View.OnClickListener {

    final SortPopup popup;

    SortDateListener(SortPopup popup) {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        if (FileManagerRegistry.getInstance().getSortMode() == SortMode.DATE_ASC) {
            popup.sortListener.onDateDesc();
            // updateSortViews reads the registry again, so the arrow changes only if the listener
            // has stored the new mode there.
            popup.updateSortViews();
        } else {
            popup.sortListener.onDateAsc();
            popup.updateSortViews();
        }
    }
}
