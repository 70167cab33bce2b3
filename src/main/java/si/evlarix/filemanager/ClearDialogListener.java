package si.evlarix.filemanager;

import android.content.DialogInterface;

class ClearDialogListener implements DialogInterface.OnClickListener {
    final BaseFileManagerActivity activity;

    ClearDialogListener(BaseFileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the negative button calls deleteSelected; any other button does nothing.
        switch (which) {
        case DialogInterface.BUTTON_NEGATIVE:
            activity.deleteSelected();
        }
    }
}
