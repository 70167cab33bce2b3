/*
 * Global layout callback that runs BaseFileManagerActivity.refreshLayout for its owner; it never
 * removes itself, so this happens on every layout pass.
 */
package si.evlarix.filemanager;

import android.view.ViewTreeObserver;

/**
 * Measures the screen's views once they are laid out, through refreshLayout.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseFileManagerActivity owner;

    GlobalLayoutListener(BaseFileManagerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        BaseFileManagerActivity.refreshLayout(owner);
    }
}
