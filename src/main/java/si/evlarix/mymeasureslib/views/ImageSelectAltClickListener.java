package si.evlarix.mymeasureslib.views;

import android.view.View;

class ImageSelectAltClickListener implements View.OnClickListener {
    final ImageObjectSelectView owner;

    ImageSelectAltClickListener(ImageObjectSelectView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Cancel path. The owner is hidden even when no listener is set.
        if (owner.listener != null)
            owner.listener.onCancel();
        owner.hide();
    }
}
