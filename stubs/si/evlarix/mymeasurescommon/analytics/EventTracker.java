package si.evlarix.mymeasurescommon.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service (an outside service, not rebuilt). It sends nothing: each
 * screen view and event is logged and kept in memory, in the order given, as "screen/name" and
 * "category/action/label".
 */
public class EventTracker {
    private static final String TAG = "EventTracker";

    public static final List<String> sent = new ArrayList<>();

    public static void screen(Context context, String name) {
        keep("screen/" + name);
    }

    public static void event(Context context, String category, String action, String label) {
        keep(category + "/" + action + "/" + label);
    }

    private static synchronized void keep(String hit) {
        Log.i(TAG, hit);
        sent.add(hit);
    }
}
