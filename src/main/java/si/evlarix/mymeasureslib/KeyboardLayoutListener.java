package si.evlarix.mymeasureslib;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final MeasureActivity activity;

	KeyboardLayoutListener(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();

		MeasureActivity.objectsView.getWindowVisibleDisplayFrame(r);
		int screenHeight = MeasureActivity.objectsView.getRootView()
				.getHeight();
	
		// r.bottom is the position above soft keypad or device button.
		// if keypad is shown, the r.bottom is smaller than that before.
		int keypadHeight = screenHeight - r.bottom;

		// Only a hidden area above 40% of the root height counts as a keyboard; e.g. a 2000 px
		// root needs over 800 px. Smaller gaps keep the last stored height.
		if (keypadHeight > screenHeight * 0.4) {
			// keyboard is opened
			MeasureActivity.objectsView.setKeyboardHeight(keypadHeight);
		}
	}
}
