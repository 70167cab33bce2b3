/*
 * Pinch-scale callback for the objects view. Each scale step reads the selected tool from the sub
 * toolbar and returns true, which marks the step as handled.
 */
package si.evlarix.mymeasureslib.views;

import android.view.ScaleGestureDetector;

class ObjectsScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ObjectsView owner;

    ObjectsScaleListener(ObjectsView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        owner.subBottomToolBar.getSelectedTool();
        return true;
    }
}
