package si.evlarix.filemanager;

import android.content.DialogInterface;

class ReloadDialogListener implements DialogInterface.OnClickListener {
	final BaseFileManagerActivity activity;

	ReloadDialogListener(BaseFileManagerActivity activity) {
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
