package si.evlarix.filemanager;

import android.content.Intent;

class IntentResultListener implements IntentListener {
    final BaseFileManagerActivity owner;

    IntentResultListener(BaseFileManagerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onIntentResult(Intent data) {
        // The content view is shown before the queued tasks run.
        if (!this.owner.contentView.isShowing()) {
            this.owner.contentView.show(1000L);
        }
        // Each queued task runs once, then the queue is cleared so no task runs twice.
        for (Runnable task : this.owner.pendingRunnables) {
            task.run();
        }
        this.owner.pendingRunnables.clear();
    }
}
