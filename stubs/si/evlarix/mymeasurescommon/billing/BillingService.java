package si.evlarix.mymeasurescommon.billing;

import android.app.Activity;

/**
 * Stand-in for the app store's billing service (an outside service, not rebuilt). Nothing can be
 * bought here: every purchase is answered unpaid. Only a test's own call to setPaidForTest
 * changes that answer; no code of the app calls it.
 */
public class BillingService {

    public interface PurchaseListener {
        void onPurchaseResult(boolean paid);
    }

    private static boolean paid;

    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    /**
     * Opens the shop for the given item; the answer comes back on the caller's thread.
     */
    public static void purchase(Activity activity, String item, PurchaseListener listener) {
        listener.onPurchaseResult(paid);
    }
}
