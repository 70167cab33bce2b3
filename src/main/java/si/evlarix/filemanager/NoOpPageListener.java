/*
 * A page change listener that ignores page selections. It keeps the activity but does nothing with
 * it.
 */
package si.evlarix.filemanager;

import android.support.v4.view.ViewPager;

class NoOpPageListener extends ViewPager.SimpleOnPageChangeListener {
    final BaseFileManagerActivity owner;

    NoOpPageListener(BaseFileManagerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int i) {
    }
}
