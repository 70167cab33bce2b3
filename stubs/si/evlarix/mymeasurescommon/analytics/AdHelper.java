package si.evlarix.mymeasurescommon.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad network's interstitial loader (an outside service, not rebuilt). It loads
 * nothing and never has an ad ready, so no ad is ever shown.
 */
public class AdHelper {

    public static void prepare(Activity activity) {
    }

    public static boolean isReady(Context context) {
        return false;
    }
}
