package si.evlarix.filemanager.rating;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps a launch count and a rated flag in the private preferences file "lf". Every write uses
 * commit(), so it runs synchronously on the calling thread.
 */
public class RatingPrompt {

    private static final String PREF_NAME = "lf";

    // Shared preference keys
    private static final String PREF_KEY_LAUNCH_COUNT = "fa";
    private static final String PREF_KEY_SHOW_RATING = "lr";
    private static final String PREF_KEY_RATED_TIME = "lsa";

    // highest launch count that is still under the limit
    private static final int LAUNCH_LIMIT = 12;
    /**
     * The count a do-not-show update stores; that update also turns shouldShowRating false.
     */
    private static final int DO_NOT_SHOW_AGAIN = 10982378;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns true unless the flag holds 0. A missing key defaults to 1; markRated and a
     * do-not-show update set it to 0 for good.
     */
    public static boolean shouldShowRating(Context context) {
        return getPreferences(context).getInt(PREF_KEY_SHOW_RATING, 1) != 0;
    }

    public static void onLaunch(Context context) {
        updateLaunchState(context, false);
    }

    public static void updateLaunchState(Context context, boolean doNotShow) {

        SharedPreferences pref = getPreferences(context);
        int launches = pref.getInt(PREF_KEY_LAUNCH_COUNT, 0);

        if (doNotShow) {
            // Never bother this user about the popup
            launches = DO_NOT_SHOW_AGAIN;
        } else {
            launches += 1;
        }

        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PREF_KEY_LAUNCH_COUNT, launches);
        if (doNotShow) {
            editor.putInt(PREF_KEY_SHOW_RATING, 0);
        }
        editor.commit();
    }

    /*
     * User has now rated the app.
     */
    public static void markRated(Context context) {
        SharedPreferences pref = getPreferences(context);
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(PREF_KEY_RATED_TIME, now);
        editor.putInt(PREF_KEY_SHOW_RATING, 0);
        // After rating, the next launch update counts from 0 again.
        editor.remove(PREF_KEY_LAUNCH_COUNT);
        editor.commit();
    }

    public static boolean isUnderLaunchLimit(Context context) {
        // A count of 12 is still under the limit; 13 is not.
        return getPreferences(context).getInt(PREF_KEY_LAUNCH_COUNT, 0) <= LAUNCH_LIMIT;
    }

}
