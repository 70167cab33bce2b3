/*
 * Runnable that calls the owner's animateSelection for a given shape and animate flag whenever it
 * runs.
 */
package si.evlarix.mymeasureslib.views;

import si.evlarix.mymeasureslib.shapes.MeasureShape;

class ObjectsViewDeferredCall implements Runnable {
    final ObjectsView owner;
    final MeasureShape shape;
    final boolean animate;

    ObjectsViewDeferredCall(ObjectsView owner, MeasureShape shape, boolean animate) {
        this.owner = owner;
        this.shape = shape;
        this.animate = animate;
    }

    @Override
    public void run() {
        owner.animateSelection(shape, animate);
    }
}
