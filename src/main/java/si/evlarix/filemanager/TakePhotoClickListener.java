/*
 * Popup button handler that asks the activity for a photo through onTakePhoto and then closes the
 * popup holding the button.
 */
package si.evlarix.filemanager;

import android.view.View;
import android.widget.PopupWindow;

class TakePhotoClickListener implements View.OnClickListener {
	/**
	 * Both fields are fixed at construction, so one listener serves one popup.
	 */
	final BaseFileManagerActivity activity;
	final PopupWindow popupWindow;

	TakePhotoClickListener(BaseFileManagerActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View view) {
		// onTakePhoto runs before dismiss, so the popup is still showing while it executes.
		activity.onTakePhoto();
		popupWindow.dismiss();
	}
}
