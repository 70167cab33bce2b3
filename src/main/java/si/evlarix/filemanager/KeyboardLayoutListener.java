/*
 * On every global layout pass, measures how much of the root view lies outside the visible window
 * frame. It reports that amount to mainView and then refreshes the activity's layout.
 */
package si.evlarix.filemanager;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseFileManagerActivity owner;

    KeyboardLayoutListener(BaseFileManagerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        this.owner.mainView.getWindowVisibleDisplayFrame(r);
        int screenHeight = this.owner.mainView.getRootView().getHeight();
        // The keyboard height is the root height minus the visible frame's height. For example, a
        // 1920 root with a frame from 0 to 1100 gives 820.
        this.owner.mainView.onKeyboardChanged(screenHeight - (r.bottom - r.top), screenHeight);
        BaseFileManagerActivity.refreshLayout(this.owner);
    }
}
