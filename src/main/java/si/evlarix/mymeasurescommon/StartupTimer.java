/*
 * Holds, in static fields, when the app started and the splash delay; start resets both, and
 * setDelay overrides the delay.
 */
package si.evlarix.mymeasurescommon;

import android.os.SystemClock;

/**
 * Time of the app's start and the splash delay that goes with it: a fresh start keeps the
 * default delay, a recreated screen sets it to 0.
 */
public final class StartupTimer {
    static final long DEFAULT_DELAY = 1000;

    /**
     * Set by start from SystemClock.elapsedRealtime, which keeps counting during deep sleep.
     */
    static long startTime;
    static long delay = DEFAULT_DELAY;

    public static void start() {
        startTime = SystemClock.elapsedRealtime();
        delay = DEFAULT_DELAY;
    }

    public static void setDelay(long newDelay) {
        delay = newDelay;
    }
}
