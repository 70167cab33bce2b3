/*
 * Tracks one drag of a measure shape: the grabbed object and handle, the last applied touch point,
 * a duplicate made when the shape's data is set, and the pool index of the magnifier that follows
 * the handle. Each drag goes through dragWithHitTest, which may snap the touch onto another shape
 * and then moves the handle through the shape's dragPoint or dragPointLocked. Both paths store the
 * point and reposition the magnifier. reset clears every field, deselects the handle and hides the
 * magnifier.
 */
package si.evlarix.mymeasureslib.shapes;

import android.util.Log;

import java.util.List;

import si.evlarix.mymeasureslib.views.MagnifierPool;

public class ShapeSelection {
	private static final String tag = ShapeSelection.class.getSimpleName(); 
	/**
	 * Index into magnifierPool, set by setActiveIndex; -1 means no magnifier, which is what
	 * isActive tests.
	 */
	private int activeIndex = -1;
	private int objectId = -1;
	private MeasureShape shape;
	private MeasureShape clonedShape;
	public float posX = -1;
	public float posY = -1;
	private int index = -1;
	private int handleIndex = -1;
	private MagnifierPool magnifierPool;
	
	public ShapeSelection(int objectId, float posX, float posY, int handleIndex, MeasureShape shape, MagnifierPool magnifierPool) {
		this.objectId = objectId;
		this.posX = posX;
		this.posY = posY;
		// The index field stays -1 until setObjectData.
		this.handleIndex  = handleIndex;
		this.shape = shape;
		this.magnifierPool = magnifierPool;
	}
	
	public int getObjectId() {
		return this.objectId;
	}
	
	public void setHandleIndex(int handleIndex) {
		this.handleIndex = handleIndex;
	}
	
	public int getHandleIndex() {
		return this.handleIndex;
	}
	
	/**
	 * The shape is assigned before duplicate runs. If duplicate throws, shape is already replaced
	 * while clonedShape and index keep their earlier values, and the error is only logged.
	 */
	public void setObjectData(MeasureShape shape, int index) {
		try {
			this.shape = shape;
			this.clonedShape = shape.duplicate();
			this.index = index;			
		} catch (CloneNotSupportedException e) {
			Log.e(tag, "setObjectData ERROR: " + e.getMessage());
		}
	}
	
	public int getIndex() {
		return index;
	}
	
	public MeasureShape getShape() {
		return shape;
	}
	
	public MeasureShape getClonedShape() {
		return this.clonedShape;
	}
	
	/**
	 * The shape argument is only used to skip itself in the scan; the drag itself is applied to
	 * getShape().
	 */
	public void dragWithHitTest(int handleIndex, float ex, float ey, List<MeasureShape> shapes, MeasureShape shape, boolean hit) {
		boolean snapped;

		snapped = false;
		if (hit) {
			float[] tmpRelativePoints = new float[2];
			// Scans from the end of the list, so when several shapes accept the point the last one
			// in the list wins; the skip compares by reference.
			for (int i = shapes.size() - 1; i >= 0; i--) {
				MeasureShape other = shapes.get(i);
				if (shape != shapes.get(i)) {
					snapped = other.hitTestWithAngles(ex, ey, tmpRelativePoints);
					if (snapped) {
						ex = tmpRelativePoints[0];
						ey = tmpRelativePoints[1];
						this.applyDragSimple(handleIndex, ex, ey);
						break;
					}
				}
			}
		}

		if (!snapped) {
			this.applyDrag(handleIndex, ex, ey, hit);
		}
	}
	
	public void applyDrag(int handleIndex, float ex, float ey, boolean hit) {
		posX = ex;
        posY = ey;
		getShape().dragPointLocked(handleIndex, ex, ey, hit);
		updateCanvasControls();
	}
	
	public void applyDragSimple(int handleIndex, float ex, float ey) {
		posX = ex;
        posY = ey;
		getShape().dragPoint(handleIndex, ex, ey);
		updateCanvasControls();
	}
	
	/**
	 * Reads the handleIndex field, not the index passed to applyDrag. Type 0 follows segment 0's
	 * start for handle 1 and its end for handle 2. Type 1 follows segment 0's start, segment 1's
	 * start and segment 0's end for handles 1, 2 and 3. Handle 0 of type 0, and any other handle
	 * of type 1, hide the magnifier and clear activeIndex.
	 */
	private void updateCanvasControls() {
		if (isActive() && magnifierPool.getMagnifier(activeIndex).isActive()) {
			
			if (getShape().getType() == 0) {
				if (handleIndex == 1) {
					magnifierPool.getMagnifier(activeIndex).moveTo(getShape().points.get(0).getStartX(), getShape().points.get(0).getStartY());
				} else if (handleIndex == 2) {
					magnifierPool.getMagnifier(activeIndex).moveTo(getShape().points.get(0).getEndX(), getShape().points.get(0).getEndY());
				} else if (handleIndex == 0) {
					magnifierPool.getMagnifier(activeIndex).hide();
					activeIndex = -1;
				}
			} else if (getShape().getType() == 1) {
				if (handleIndex == 1) { 
					magnifierPool.getMagnifier(activeIndex).moveTo(getShape().points.get(0).getStartX(), getShape().points.get(0).getStartY());
				} else if (handleIndex == 3) {
					magnifierPool.getMagnifier(activeIndex).moveTo(getShape().points.get(0).getEndX(), getShape().points.get(0).getEndY());
				} else if (handleIndex == 2) {
					magnifierPool.getMagnifier(activeIndex).moveTo(getShape().points.get(1).getStartX(), getShape().points.get(1).getStartY());
				} else {
					magnifierPool.getMagnifier(activeIndex).hide();
					activeIndex = -1;
				}
			}
			
		}
		
		magnifierPool.refresh();
	}
	
	public void reset() {
		objectId = -1;
		posX = -1;
		posY = -1;
		// Deselection must run before handleIndex and shape are cleared, since it needs both.
		if (shape != null && handleIndex != -1) {
			shape.setSelected(handleIndex, false);
		}
		handleIndex = -1;
		shape = null;
		clonedShape = null;
		index = -1;
		if (isActive()) {
			magnifierPool.getMagnifier(activeIndex).hide();
		}
		activeIndex = -1;
	}
	
	public void setActiveIndex(int index) {
		this.activeIndex = index;
	}
	
	public boolean isActive() {
		return activeIndex != -1;
	}
}
