package si.evlarix.mymeasurescommon.newsletter;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the newsletter server (an outside service, not rebuilt). It sends nothing: each
 * address handed in is kept in memory with its store type, as "address storeType".
 */
public class NewsletterService {

    public static final List<String> subscribed = new ArrayList<>();

    public static synchronized void subscribe(Context context, String address, String storeType) {
        Log.i("NewsletterService", "subscribe " + address + " " + storeType);
        subscribed.add(address + " " + storeType);
    }
}
