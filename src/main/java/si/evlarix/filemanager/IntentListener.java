/*
 * Callback type to which BootstrapReceiver forwards each broadcast intent it receives.
 */
package si.evlarix.filemanager;

import android.content.Intent;

/**
 * Receives the intent of a broadcast that a BootstrapReceiver caught.
 */
public interface IntentListener {
    void onIntentResult(Intent data);
}
