/*
 * ViewPager for the folder bar that adds only a setter storing a marker view given by its owner;
 * paging is ViewPager's own.
 */
package si.evlarix.filemanager.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pager of the folder bar; it keeps the yellow marker of the open folder.
 */
public class FMFolderPager extends ViewPager {
    private View yellow;

    public FMFolderPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setYellow(View yellow) {
        this.yellow = yellow;
    }
}
