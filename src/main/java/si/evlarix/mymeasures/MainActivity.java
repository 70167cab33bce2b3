/*
 * Launcher activity on top of BaseViewerActivity. It counts each fresh start towards a rating
 * prompt and buys the pro item when the basket is tapped.
 */
package si.evlarix.mymeasures;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import si.evlarix.filemanager.rating.RatingPrompt;
import si.evlarix.mymeasurescommon.BaseViewerActivity;
import si.evlarix.mymeasurescommon.billing.BillingService;

/**
 * The app's launcher: the file manager of the user's measures.
 */
public class MainActivity extends BaseViewerActivity {
    /**
     * Returned by getStoreType for the base activity.
     */
    static final String STORE_TYPE = "mmfree";
    static final String PRO_ITEM = "mmpro";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // each start counts once; after enough starts the rating is asked for, until rated or
        // refused
        if (savedInstanceState == null) {
            RatingPrompt.onLaunch(this);
            if (RatingPrompt.shouldShowRating(this) && !RatingPrompt.isUnderLaunchLimit(this)) {
                showRatingPrompt();
            }
        }
    }

    @Override
    public String getStoreType() {
        return STORE_TYPE;
    }

    /**
     * The basket opens the shop; the basket goes away only once the shop answers paid.
     */
    @Override
    public void onBasketClick() {
        // The basket is removed only when the callback reports paid; anything else shows the
        // not-purchased toast and keeps the basket.
        BillingService.purchase(this, PRO_ITEM, new BillingService.PurchaseListener() {
            public void onPurchaseResult(boolean paid) {
                if (paid) {
                    tb.removeBasket();
                } else {
                    Toast.makeText(MainActivity.this, R.string.Not_purchased, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void showRatingPrompt() {
        View view = getLayoutInflater().inflate(R.layout.dialog_rating, null);
        // Never records a refusal through updateLaunchState with true; Later only closes the
        // dialog, so the prompt can come again on a later start. Any change of the rating bar
        // marks the app as rated and closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.Rate_this_app)
                .setView(view)
                .setNegativeButton(R.string.Never, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        RatingPrompt.updateLaunchState(MainActivity.this, true);
                    }
                })
                .setNeutralButton(R.string.Later, null)
                .create();
        ((RatingBar) view.findViewById(R.id.appbook_ratingBar)).setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                RatingPrompt.markRated(MainActivity.this);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
