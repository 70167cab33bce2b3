/*
 * Forwards a tap on the library button to the optional listener of the owning
 * ImageObjectSelectView, then closes that view.
 */
package si.evlarix.mymeasureslib.views;

import android.view.View;

class LibraryClickListener implements View.OnClickListener {
    final ImageObjectSelectView owner;

    LibraryClickListener(ImageObjectSelectView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Library button. The owner is hidden even when no listener is set.
        if (owner.listener != null)
            owner.listener.onLibraryClick();
        owner.hide();
    }
}
