/*
 * Ties a confirmation dialog to BaseFileManagerActivity.mergeSelected, alongside the delete and
 * duplicate listeners; the dialog and other buttons are ignored.
 */
package si.evlarix.filemanager;

import android.content.DialogInterface;

class MergeDialogListener implements DialogInterface.OnClickListener {
	final BaseFileManagerActivity activity;

	MergeDialogListener(BaseFileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the negative button calls mergeSelected.
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			activity.mergeSelected();
		}
	}
}
