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
            // -2 is DialogInterface.BUTTON_NEGATIVE, so edit mode is left and nothing is shared.
            case -2:
                this.task.owner.handler.post(new CancelMailRunnable(this));
                return;
            // -1 is BUTTON_POSITIVE, so zipping and mailing go through postAction. Any other
            // button is ignored.
            case -1:
                this.task.owner.postAction(new ZipAndMailRunnable(this));
                return;
            default:
                return;
        }
    }
}
