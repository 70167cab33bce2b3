/*
 * Manages two magnifiers: it hands touch points to them and works out which of the four screen
 * corners are taken, so that a magnifier can move out of the way. attachTouchPoint gives a point
 * to the first idle magnifier. markOccupied collects the corners held by touch points that carry
 * an object, or by other active magnifiers. refresh moves any active magnifier whose corner lies
 * under such a point. Both static fields must be set, through the constructor and setObjectsView,
 * before markOccupied or refresh runs.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.view.View;

import si.evlarix.mymeasureslib.shapes.ShapeSelection;
import si.evlarix.mymeasureslib.utils.QuadrantClassifier;

import java.util.ArrayList;
import java.util.List;

public class MagnifierPool {
    private static final String TAG = MagnifierPool.class.getSimpleName();
    /**
     * Static so the static markOccupied can reach it; each new pool replaces the list seen by all
     * code using this class.
     */
    private static List<MagnifierView> magnifiers;
    private static ObjectsView objectsView;

    public MagnifierPool(Context context) {
        magnifiers = new ArrayList<MagnifierView>();
        for (int i=0; i<2; i++) {
            MagnifierView m = new MagnifierView(context, 150, 150);
            magnifiers.add(m);
        }
    }

    /**
     * Only the first inactive magnifier takes the point, and its index is stored on the point;
     * when both are active the point is left without a magnifier.
     */
    public void attachTouchPoint(ShapeSelection tp) {
        boolean attached=false;
        for (int i=0; i<2; i++) {
            if (!magnifiers.get(i).isActive() && !attached) {
                magnifiers.get(i).setTouchPointer(tp);
                tp.setActiveIndex(i);
                attached=true;
            }
        }
    }

    public MagnifierView getMagnifier(int cornerIndex) {
        return magnifiers.get(cornerIndex);
    }

    public void setMagnifiedViewAt(int index, View magnifiedView) {
        magnifiers.get(index).setMagnifiedView(magnifiedView);
    }

    public boolean isActive(int index) {
        return magnifiers.get(index).isActive();
    }

    /**
     * Slots use the 0 to 3 order of MagnifierView.getPosition; currentMagnifier is skipped so its
     * own corner does not count as taken.
     */
    public static void markOccupied(boolean[] occupiedCorners, MagnifierView currentMagnifier) {
        for (int i=0; i<occupiedCorners.length; i++) {
            occupiedCorners[i] = false;
        }
        for (int i=0; i<objectsView.touchPoints.size(); i++) {
            ShapeSelection tp = objectsView.touchPoints.get(i);
            if (tp.getObjectId() != -1) {
                occupiedCorners[QuadrantClassifier.quadrantOf(objectsView.getWidth(), objectsView.getHeight(), tp.posX, tp.posY )] = true;
            }
        }
        for (int j = 0; j< 2; j++) {
            if (magnifiers.get(j).isActive() && currentMagnifier != magnifiers.get(j)) {
                occupiedCorners[magnifiers.get(j).getPosition()] = true;
            }
        }
    }

    /**
     * Touch points with object id -1 are ignored; a magnifier sitting at a remaining point's
     * corner picks the first corner that markOccupied leaves free.
     */
    public void refresh() {
        for (int i=0; i<objectsView.touchPoints.size(); i++) {
            ShapeSelection tp = objectsView.touchPoints.get(i);
            if (tp.getObjectId() != -1) {
                for (int j = 0; j< 2; j++) {
                    if (magnifiers.get(j).isActive()) {
                        if (magnifiers.get(j).isCornerAt(tp.posX, tp.posY)) {
                            magnifiers.get(j).animateToFreeCorner();
                        }
                    }
                }
            }
        }
    }

    public void setObjectsView(ObjectsView objectsView) {
        MagnifierPool.objectsView = objectsView;
    }
}
