/*
 * Handles the custom-sort entry: asks the sort listener to switch, then repaints the popup from
 * the registry's mode.
 */
package si.evlarix.filemanager.popup;

import android.view.View;

class SortCustomListener implements View.OnClickListener {

    final SortPopup popup;

    SortCustomListener(SortPopup popup) {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        popup.sortListener.onCustomSort();
        popup.updateSortViews();
    }
}
