package si.evlarix.mymeasurescommon.dialogs;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad network's interstitial dialog (an outside service, not rebuilt). There is
 * never an ad to show, so it only logs the request.
 */
public class DialogHelper {

    public static void show(Activity activity) {
        Log.i("DialogHelper", "no ad to show");
    }
}
