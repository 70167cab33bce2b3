/*
 * Broadcast receiver that forwards every intent it gets, unchanged, to the IntentListener given at
 * construction, such as ViewsBootstrappedListener.
 */
package si.evlarix.filemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Catches the broadcast the views send once they are laid out and hands it to its listener.
 */
public class BootstrapReceiver extends BroadcastReceiver {
    /** Sent by the file pages when their items are laid out. */
    public static final String ACTION = "si.evlarix.filemanager.ViewsBootstrappedBroadcast";

    final IntentListener listener;

    public BootstrapReceiver(IntentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the intent is passed on; the context argument is dropped.
        listener.onIntentResult(intent);
    }
}
