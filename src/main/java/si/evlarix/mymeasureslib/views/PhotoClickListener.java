/*
 * Forwards a tap on the photo button to the listener of ImageObjectSelectView and then closes that
 * view, in the same order as the library button.
 */
package si.evlarix.mymeasureslib.views;

import android.view.View;

/**
 * Photo button: the listener is optional, but the owner is always hidden afterwards.
 */
class PhotoClickListener implements View.OnClickListener {
    final ImageObjectSelectView owner;

    PhotoClickListener(ImageObjectSelectView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null)
            owner.listener.onPhotoClick();
        owner.hide();
    }
}
