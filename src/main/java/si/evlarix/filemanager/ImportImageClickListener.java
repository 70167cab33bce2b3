/*
 * Popup button handler that starts the image import through onImportImage and then closes the
 * popup holding the button.
 */
package si.evlarix.filemanager;

import android.view.View;
import android.widget.PopupWindow;

class ImportImageClickListener implements View.OnClickListener {
	final BaseFileManagerActivity activity;
	/**
	 * This popup holds the button, and every click that completes closes it.
	 */
	final PopupWindow popupWindow;

	ImportImageClickListener(BaseFileManagerActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}
	
	@Override
	public void onClick(View view) {
		// onImportImage runs before dismiss, so the popup is still showing while it executes.
		activity.onImportImage();
		popupWindow.dismiss();
	}
}
