/*
 * Connects a dialog's buttons to BaseFileManagerActivity.duplicateSelected; the DialogInterface
 * argument is unused, so closing the dialog is left to the dialog.
 */
package si.evlarix.filemanager;

import android.content.DialogInterface;

class DuplicateDialogListener implements DialogInterface.OnClickListener {
	final BaseFileManagerActivity activity;

	DuplicateDialogListener(BaseFileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the negative button calls duplicateSelected.
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			activity.duplicateSelected();
		}
	}
}
