package si.evlarix.filemanager;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
	final BaseFileManagerActivity activity;

	CloseDialogListener(BaseFileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the negative button calls onAnimationDone.
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			activity.onAnimationDone();
		}
	}
}
