/*
 * ViewPager for the open folder's pages that adds setters storing a scroll callback and an
 * edit-mode flag given by its owner.
 */
package si.evlarix.filemanager.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the open folder's pages: page 0 is the search page, the folder's items start at page 1.
 */
public class FMPager extends ViewPager {
    private ItemCallback scrollListener;
    private boolean inEditMode;

    public FMPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPagerScrollListener(ItemCallback scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }
}
