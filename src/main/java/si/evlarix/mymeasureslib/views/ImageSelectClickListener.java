package si.evlarix.mymeasureslib.views;

import android.view.View;

/**
 * Confirm button: the listener is optional, but the owner is always hidden afterwards.
 */
class ImageSelectClickListener implements View.OnClickListener {
    final ImageObjectSelectView owner;

    ImageSelectClickListener(ImageObjectSelectView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null)
            owner.listener.onConfirm();
        owner.hide();
    }
}
