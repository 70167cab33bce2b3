/*
 * Turns edit mode off on the activity. Runs when the zip-for-mail dialog's negative button is
 * pressed, and nothing is shared.
 */
package si.evlarix.filemanager;

class CancelMailRunnable implements Runnable {
    final MailZipDialogClick listener;

    CancelMailRunnable(MailZipDialogClick listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.task.owner.setEditMode(false);
    }
}
