/*
 * Horizontal, centred row of square dots, one per page. setup rebuilds the row, update rebuilds
 * only when the page count changed, and setActivePage colours the current dot.
 */
package si.evlarix.filemanager.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot per page of the file pager; the dot of the current page is marked (selected).
 */
public class FMPagerDots extends LinearLayout {
    private static final int DOT_DP = 8;

    public FMPagerDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setup(int count, int current) {
        removeAllViews();
        // 8 dp in pixels; at density 2 that is 16 px. The half-size margins leave one dot's width
        // between dots.
        int size = (int) (DOT_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        setActivePage(current);
    }

    public void update(int count, int current) {
        // The dots are kept when the count matches, so a page change only recolours them.
        if (count != getChildCount()) {
            setup(count, current);
        } else {
            setActivePage(current);
        }
    }

    public void setActivePage(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            // A page outside 0 to count - 1, such as -1, leaves every dot grey.
            dot.setSelected(i == page);
            dot.setBackgroundColor(i == page ? Color.rgb(2, 136, 209) : Color.LTGRAY);
        }
    }
}
