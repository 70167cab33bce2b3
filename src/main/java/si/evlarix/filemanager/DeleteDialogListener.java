/*
 * Handler for a dialog's buttons that starts deleteSelected on the activity; the DialogInterface
 * argument is not used.
 */
package si.evlarix.filemanager;

import android.content.DialogInterface;

class DeleteDialogListener implements DialogInterface.OnClickListener {
    final BaseFileManagerActivity activity;

    DeleteDialogListener(BaseFileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the negative button calls deleteSelected; any other button does nothing.
        switch (which) {
        // There is no break, and as the only case it needs none.
        case DialogInterface.BUTTON_NEGATIVE:
            activity.deleteSelected();
        }
    }
}
