package si.evlarix.filemanager;

import android.content.DialogInterface;

class MailZipDialogClick implements DialogInterface.OnClickListener {
    final MailZipDialogRunnable task;

    MailZipDialogClick(MailZipDialogRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // The negative button leaves edit mode, and nothing is shared.
            case DialogInterface.BUTTON_NEGATIVE:
                this.task.owner.handler.post(new CancelMailRunnable(this));
                return;
            // The positive button zips and mails through postAction. Any other button is ignored.
            case DialogInterface.BUTTON_POSITIVE:
                this.task.owner.postAction(new ZipAndMailRunnable(this));
                return;
            default:
                return;
        }
    }
}
