package si.evlarix.filemanager;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class ButtonPressAlphaListener implements View.OnTouchListener {
	final BaseFileManagerActivity activity;
	final Button altButton;

	ButtonPressAlphaListener(BaseFileManagerActivity activity, Button altButton) {
		this.activity = activity;
		this.altButton = altButton;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Dims altButton, which need not be the touched view, while it is pressed; a release or a
		// cancelled press restores it.
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
        	altButton.setAlpha(.5f);
            break;
        }
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP: {
        	altButton.setAlpha(1f);
            break;
        }
        }
		// Returns false so the touched view still receives and handles the event.
		return false;
	}
}
