/*
 * Shows a modal dialog that cannot be cancelled, with one text line and a progress bar. The text
 * line joins a message with an optional "current / total" count. Each setter stores its own part
 * and then rebuilds the whole text, so the message and the count can be set in either order.
 */
package si.evlarix.mymeasurescommon.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import si.evlarix.mymeasurescommon.LayoutIds;
import si.evlarix.mymeasurescommon.ViewIds;

/**
 * Modal progress of a file job: a message, the item count ("3 / 12") and a bar. A job of one
 * item (an import) moves the item part, a job of many (an export) the overall part.
 */
public class ProgressDialog extends Dialog {
    private final TextView text;
    private final ProgressBar meter;
    private String message = "";
    /**
     * Both text parts start empty, so either setter can run first.
     */
    private String count = "";

    public ProgressDialog(Context context) {
        super(context);
        setContentView(LayoutIds.circularcounter);
        // The back key does not close the dialog, so whoever shows it must also dismiss it.
        setCancelable(false);
        // These lookups must come after setContentView, or both views would be null.
        text = (TextView) findViewById(ViewIds.text);
        meter = (ProgressBar) findViewById(ViewIds.meter);
    }

    public void setMessage(String message) {
        this.message = message;
        updateText();
    }

    /**
     * Shows "current / total"; a negative total hides the count.
     */
    public void setProgress(int total, int current) {
        // A total of 12 with current 3 gives "3 / 12", and a total of -1 gives an empty count.
        count = total < 0 ? "" : current + " / " + total;
        updateText();
    }

    /**
     * @param max     the bar's maximum, 100 for percent
     * @param overall overall progress
     * @param item    progress of the current item
     * @param total   number of items, -1 when not counted
     * @param current index of the current item
     */
    public void setLayout(int max, int overall, int item, int total, int current) {
        meter.setMax(max);
        // The arithmetic is integer: max 100, overall 50 and item 40 give 50 * 40 / 100 = 20, and
        // a max of 0 leaves the bar at 0.
        meter.setProgress(max > 0 ? overall * item / max : 0);
        setProgress(total, current);
    }

    private void updateText() {
        // Two spaces separate the message from the count, and with no count only the message
        // shows.
        text.setText(count.length() == 0 ? message : message + "  " + count);
    }
}
