/*
 * Shows a dialog asking whether to zip the given files for mail. The file list is kept on this
 * task so the click handler can later pass it to shareAsZip.
 */
package si.evlarix.filemanager;

import android.app.AlertDialog;

import java.util.List;

class MailZipDialogRunnable implements Runnable {
    final BaseFileManagerActivity owner;
    final List files;

    MailZipDialogRunnable(BaseFileManagerActivity owner, List files) {
        this.owner = owner;
        this.files = files;
    }

    @Override
    public void run() {
        // One listener serves both buttons. MailZipDialogClick tells them apart by the button id
        // it receives.
        MailZipDialogClick listener = new MailZipDialogClick(this);
        new AlertDialog.Builder(this.owner).setMessage(StringRes._ZIP_FILES_FOR_MAIL_DESC).setTitle(this.owner.getString(StringRes._ZIP_FILES_FOR_MAIL_TITLE)).setPositiveButton(this.owner.getString(StringRes.OK), listener).setNegativeButton(this.owner.getString(StringRes.Cancel), listener).show();
    }
}
