/*
 * Runs when the mail dialog's positive button is pressed. It passes the dialog's file list to the
 * activity's shareAsZip.
 */
package si.evlarix.filemanager;

class ZipAndMailRunnable implements Runnable {
    final MailZipDialogClick listener;

    ZipAndMailRunnable(MailZipDialogClick listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.task.owner.shareAsZip(this.listener.task.files);
    }
}
