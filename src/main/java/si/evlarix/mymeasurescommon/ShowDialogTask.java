package si.evlarix.mymeasurescommon;

import si.evlarix.mymeasurescommon.dialogs.DialogHelper;

/**
 * Posted from scheduleAdDialog so the dialog appears after a delay.
 */
class ShowDialogTask implements Runnable {
    final BaseViewerActivity activity;

    ShowDialogTask(BaseViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogHelper.show(activity);
    }
}
