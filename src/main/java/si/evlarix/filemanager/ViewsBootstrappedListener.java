/*
 * Runs the activity's queued work each time a views-bootstrapped broadcast reaches it through a
 * BootstrapReceiver. On the first such broadcast it also shows the hidden content view with
 * show(1000L).
 */
package si.evlarix.filemanager;

import android.content.Intent;

class ViewsBootstrappedListener implements IntentListener {
    final BaseFileManagerActivity owner;
    /** Set by the first broadcast: the screen's views are bootstrapped (a start, a restore). */
    private boolean bootstrapped;

    ViewsBootstrappedListener(BaseFileManagerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onIntentResult(Intent data) {
        // The content view is shown before the queued tasks run, for the screen's bootstrap only:
        // a page created later, or an update that work waited for, leaves the splash away.
        if (!bootstrapped && !this.owner.contentView.isShowing()) {
            this.owner.contentView.show(1000L);
        }
        // Set even when the content view was already showing, so later broadcasts never call show.
        bootstrapped = true;
        // Each queued task runs once, then the queue is cleared so no task runs twice.
        for (Runnable task : this.owner.pendingRunnables) {
            // pendingRunnables is the activity's shared queue, so work queued before the views are
            // ready waits here until a broadcast arrives.
            task.run();
        }
        this.owner.pendingRunnables.clear();
    }
}
