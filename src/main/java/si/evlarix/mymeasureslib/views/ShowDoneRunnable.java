/*
 * Deferred task that shows the sub-toolbar group for the edited object's type, but only while the
 * edit toolbar has object data and is visible.
 */
package si.evlarix.mymeasureslib.views;

import android.view.View;

class ShowDoneRunnable implements Runnable  {
    final EditToolBar toolBar;

    ShowDoneRunnable(EditToolBar toolBar) {
        this.toolBar = toolBar;
    }
    public void run() {
        if(toolBar.getObjectData() != null) {
            if(toolBar.getVisibility() == View.VISIBLE){
                toolBar.subEditToolBar.showGroup(toolBar.objectData.getType(), -1, toolBar.getBottom(), -1);
            }

        }
    }
}
