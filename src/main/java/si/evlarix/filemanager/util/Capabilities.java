/*
 * Answers one hardware question, whether any camera exists, through the older Camera API.
 */
package si.evlarix.filemanager.util;

import android.hardware.Camera;

public final class Capabilities {
    private Capabilities() {
    }

    /**
     * True when the device has at least one camera.
     */
    @SuppressWarnings("deprecation")
    public static boolean hasCamera() {
        return Camera.getNumberOfCameras() > 0;
    }
}
