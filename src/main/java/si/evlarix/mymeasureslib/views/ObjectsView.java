/*
 * Draws and edits measurement shapes laid over an image, keeping them in the inherited items list,
 * where later entries are hit-tested first. Each touch pointer owns a ShapeSelection slot in
 * touchPoints, keyed by pointer id. A down hit-tests the shapes and binds a handle; two pointers
 * with the arrow, angle or text tool create a shape, and the erase tool removes one. Moves drag
 * the bound handles, and an up either records an undo step for a drag or selects the tapped shape
 * and frames it. Framing pans, zooms and rotates this view and MyImageView together through
 * animateSelection. setup and every collaborator setter must run before the first touch, and
 * setCanvasSize before shapes are placed or framed.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import si.evlarix.mymeasureslib.Dimens;
import si.evlarix.mymeasureslib.shapes.AngleMeasure;
import si.evlarix.mymeasureslib.shapes.LineObject;
import si.evlarix.mymeasureslib.shapes.MeasureShape;
import si.evlarix.mymeasureslib.shapes.QuadShape;
import si.evlarix.mymeasureslib.shapes.ShapeSelection;
import si.evlarix.mymeasureslib.shapes.TextQuadShape;
import si.evlarix.mymeasureslib.undo.UndoManager;
import si.evlarix.mymeasureslib.utils.GeometryUtils;
import si.evlarix.mymeasureslib.utils.ImageUtils;

public class ObjectsView extends OverlayImageView implements View.OnTouchListener {

    /**
     * Handed to every ShapeSelection this view creates; the slots built in setup take its value at
     * that time, while the slots built on each down take the current one.
     */
    public MagnifierPool magnifierPool;
    public List<ShapeSelection> touchPoints;
    BottomToolBar bottomToolBar;
    SubBottomToolBar subBottomToolBar;
    private static final String tag = ObjectsView.class.getSimpleName();
    private Context context;
    private float imageWidth = 100;
    private float imageHeight = 100;
    private boolean touchHandled = false;
    /**
     * Set once a gesture creates a shape; while true onPointerMove drags nothing, until
     * resetTouchState clears it.
     */
    private boolean objectTouched = false;
    /**
     * Decides whether an erase touch removes the hit shape at once (true) or asks through
     * EraseDialog (false).
     */
    boolean deleteMode = false;
    /**
     * Pointer id of the latest down; selectObjectAt binds its hit into this slot.
     */
    private int activePointerId = -1;
    /**
     * Position of the latest down, shared by all pointers; used for hit testing and for the lock
     * view's movement threshold.
     */
    private float downX = -1, downY = -1;
    private float moveDeltaX = 0, moveDeltaY = 0;
    private ScaleGestureDetector scaleDetector;
    public ObjectsDragListener objectsListener = null;
    private MyImageView myImageView;
    private EditToolBar editToolBar;
    private SubEditToolBar subEditToolBar;
    private ImageObjectSelectView imageObjectSelectView;
    private LockView lockView;
    /**
     * While true onPointerUp neither selects nor records the released shape; selectObjectAt sets
     * it from its argument, false on every down, and resetTouchState clears it.
     */
    private boolean selectionLocked = true;
    /**
     * Zero until a nonzero height is reported; selectObject and the text framing in
     * animateSelection read it.
     */
    private float keyboardHeight = 0;
    private float canvasWidth = 0;
    private float canvasHeight = 0;

    public ObjectsView(Context context) {
        super(context);
    }

    public ObjectsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObjectsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run before the first touch. touchPoints gets 10 slots indexed by pointer id, so ids of
     * 10 or more are out of range. The placeholder slots take whatever magnifierPool holds at this
     * moment. imageWidth and imageHeight start as 100 dp and are converted to pixels here.
     */
    public void setup(Context context, ObjectsDragListener objectsListener) {
        super.init(context);
        this.context = context;
        this.objectsListener = objectsListener;
        setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(context, new ObjectsScaleListener(this));
        touchPoints = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            touchPoints.add(new ShapeSelection(-1, -1, -1, -1, null, magnifierPool));
        }
        imageWidth = GeometryUtils.dpToPx(imageWidth, this.context);
        imageHeight = GeometryUtils.dpToPx(imageHeight, this.context);
    }

    public void setMyImageView(MyImageView myImageView) {
        this.myImageView = myImageView;
    }

    public MyImageView getMyImageView() {
        return myImageView;
    }

    public void setBottomToolBar(BottomToolBar bottomToolBar) {
        this.bottomToolBar = bottomToolBar;
    }

    public void setImageObjectSelectView(ImageObjectSelectView view) {
        this.imageObjectSelectView = view;
    }

    public void setSubBottomToolBar(SubBottomToolBar subBottomToolBar) {
        this.subBottomToolBar = subBottomToolBar;
    }

    public void setEditToolBar(EditToolBar editToolBar) {this.editToolBar = editToolBar;}

    public void setSubEditToolBar(SubEditToolBar subEditToolBar) {this.subEditToolBar = subEditToolBar;}
    public void setLockView(LockView view) {this.lockView = view;}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // The scale detector sees every event, including those the switch ignores.
        scaleDetector.onTouchEvent(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Once a gesture has created a shape, further pointer downs are ignored until every
                // pointer lifts or the gesture is cancelled, and resetTouchState clears the flag.
                if (!touchHandled) {
                    try {
                        onPointerDown(event);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    onPointerMove(event);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // No ups follow a cancelled gesture, so its pointers are released here.
                resetTouchState();
                break;
        }
        // Consuming every event keeps the whole gesture, including later pointers, delivered to
        // this view.
        return true;
    }

    private void onPointerDown(MotionEvent event) throws CloneNotSupportedException {
        boolean addedObject = false;
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        downX = event.getX(index);
        downY = event.getY(index);
        ShapeSelection shapeSelection = new ShapeSelection(index, downX, downY, -1, null, magnifierPool);
        // The slot is picked by pointer id, which stays fixed for a finger while its index can
        // change between events.
        touchPoints.set(pointerId, shapeSelection);
        activePointerId = pointerId;
        // Any new pointer closes the sub bar and the image picker.
        bottomToolBar.hideSubBar();
        imageObjectSelectView.hide();

        ToolBarItemData selectedMeasure = subBottomToolBar.getSelectedTool();
        // Choosing any other tool clears it, so the next erase touch asks again.
        if (selectedMeasure != subBottomToolBar.eraseTab) {
            deleteMode = false;
        }
        // Hit-tests at downX/downY and, when a tool is chosen, binds the topmost hit to this
        // pointer's slot.
        selectObjectAt(selectedMeasure, false);
        if (selectedMeasure == subBottomToolBar.eraseTab) {
            // Erase acts only when this slot's handle index is 0.
            if (touchPoints.get(pointerId).getHandleIndex() == 0) {
                MeasureShape shape = touchPoints.get(pointerId).getShape();
                int i = items.indexOf(shape);
                if (deleteMode) {
                    // The step is recorded before removal, while items.get(i) still returns the
                    // shape.
                    UndoManager.getInstance().addStep(null, items.get(i), UndoManager.ACTION_REMOVE);
                    items.remove(i);
                    bottomToolBar.refresh();
                    invalidate();
                } else {
                    // Without deleteMode the removal goes through the dialog, with the index
                    // captured now.
                    EraseDialog dlg = new EraseDialog(context, new ObjectRemoveAction(this, i));
                    dlg.show();
                }
                addedObject = false;
            }
        } else if (countActivePointers() == 2 && !hasSelectedObject()) {
            if (items != null) {
                if (selectedMeasure != null && selectedMeasure != subBottomToolBar.eraseTab) {
                    // Only one of these three checks can match, since the tool is a single value;
                    // each adds its shape, records an ACTION_ADD step for the last item, refreshes
                    // the toolbar and redraws.
                    if (selectedMeasure == subBottomToolBar.arrowTab) {
                        LineObject lineObject = new LineObject(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                        lineObject.setContext(context);
                        lineObject.scaleDimensions();
                        items.add(lineObject);
                        addedObject = true;
                        UndoManager.getInstance().addStep(null, items.get(items.size() - 1), UndoManager.ACTION_ADD);
                        bottomToolBar.refresh();
                        invalidate();
                    }
                    if (selectedMeasure == subBottomToolBar.angleTab ){
                        AngleMeasure angleMeasure = new AngleMeasure(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                        angleMeasure.setContext(context);
                        angleMeasure.scaleDimensions();
                        items.add(angleMeasure);
                        addedObject = true;
                        UndoManager.getInstance().addStep(null, items.get(items.size() - 1), UndoManager.ACTION_ADD);
                        bottomToolBar.refresh();
                        invalidate();
                    }
                    if (selectedMeasure == subBottomToolBar.textTab ) {
                        TextQuadShape textQuadShape = new TextQuadShape(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                        textQuadShape.setContext(context);
                        textQuadShape.scaleDimensions();
                        items.add(textQuadShape);
                        addedObject = true;
                        UndoManager.getInstance().addStep(null, items.get(items.size() - 1), UndoManager.ACTION_ADD);
                        bottomToolBar.refresh();
                        invalidate();
                    }
                }
            }
        }
        // Marking the gesture handled blocks further downs and, through objectTouched, any drag of
        // the new shape until all pointers lift.
        if (addedObject) {
            objectTouched = true;
            touchHandled = true;
        }
    }

    public void addImageObject(String filePath) {
        try {
            Bitmap bitmap = ImageUtils.decodeOrientedBitmap(filePath);
            float height = bitmap.getHeight();
            float width = bitmap.getWidth();
            // The box is the 100 dp base size with this picture's ratio; the base stays as it is.
            float boxWidth = imageWidth, boxHeight = imageHeight;
            // The longer side becomes 512 px with the ratio kept, and the box shrinks on the
            // shorter side: a 3000 by 4000 photo gives ratio 1.333, a 384 by 512 bitmap, and a box
            // of 75 by 100 dp in pixels.
            if (height > width) {
                float ratio = height / width;
                height = 512f;
                width = height / ratio;
                boxWidth = imageWidth / ratio;
            } else {
                float ratio = width / height;
                width = 512f;
                height = width / ratio;
                boxHeight = imageHeight / ratio;
            }
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, false);
            // A picture already at that size comes back as the same bitmap.
            if (newBitmap != bitmap) bitmap.recycle();
            // The box is centred on the canvas, with the first y below the centre and the second
            // above it.
            QuadShape shape = new QuadShape(newBitmap,
                    canvasWidth / 2 - boxWidth / 2,
                    canvasHeight / 2 + boxHeight / 2,
                    canvasWidth / 2 + boxWidth / 2,
                    canvasHeight / 2 - boxHeight / 2);
            shape.setContext(context);
            shape.scaleDimensions();
            items.add(shape);
            UndoManager.getInstance().addStep(null, items.get(items.size() - 1), UndoManager.ACTION_ADD);
            bottomToolBar.refresh();
            // Placed in the draw order by its type rule once it is in the list.
            reorderObject(shape);
            invalidate();

        } catch (IOException e) {
            // A decode failure is only logged and adds no shape.
            Log.e(tag, "Error: newImageObject(): " + e.getMessage());
        }
    }

    /**
     * While selection is unlocked, a tap on a shape that is not dragged (outside erase mode)
     * makes it the only selected item, opens the edit toolbar and frames it. A dragged shape
     * instead has the flag cleared, and the change is recorded as a REPLACE of the clone kept in
     * the slot.
     */
    private void onPointerUp(MotionEvent event) {
        int pointerId = event.getPointerId(event.getActionIndex());
        if (touchPoints.get(pointerId).getShape() != null) {
            if (!selectionLocked) {
                ToolBarItemData tb = subBottomToolBar.getSelectedTool();
                if (!touchPoints.get(pointerId).getShape().isDragged() && tb != subBottomToolBar.eraseTab) {
                    editToolBar.setObjectData(touchPoints.get(pointerId).getShape());
                    deselectAll();
                    selectedItem = touchPoints.get(pointerId).getShape();
                    touchPoints.get(pointerId).getShape().setHandlesVisible(true);
                    selectObject(selectedItem, false);
                    editToolBar.setVisible(true);
                    reorderObject(selectedItem);
                } else if (touchPoints.get(pointerId).getShape().isDragged()) {
                    touchPoints.get(pointerId).getShape().setDragged(false);
                    UndoManager.getInstance().addStep(touchPoints.get(pointerId).getClonedShape(),
                            items.get(touchPoints.get(pointerId).getIndex()), UndoManager.ACTION_REPLACE);
                    bottomToolBar.refresh();
                    if (selectedItem != null) {
                        selectObject(touchPoints.get(pointerId).getShape(), false);
                    }
                }
            }
        }
        // The released pointer's slot is emptied before the active slots are counted.
        touchPoints.get(pointerId).reset();
        // When the last pointer lifts, the whole gesture state is cleared.
        if (countActivePointers() == 0) {
            resetTouchState();
        }
        // With no tool chosen the lock view is hidden on every release.
        if (subBottomToolBar.getSelectedTool() == null) {
            lockView.hide();
        }
    }

    private void onPointerMove(MotionEvent event) throws CloneNotSupportedException {
        int id = 0;
        float x = 0, y = 0;
        int index = event.getActionIndex();
        int count = event.getPointerCount();
        // A move event carries all pointers, so each one's slot is checked and dragged separately.
        for (int i = 0; i < count; i++) {
            id = event.getPointerId(i);
            x = event.getX(i);
            y = event.getY(i);
            // Dragging needs some selected item, no shape created in this gesture, and a shape
            // bound to this pointer.
            if (hasSelectedObject() && !objectTouched && touchPoints.get(id).getShape() != null) {
                int handleIndex = touchPoints.get(id).getHandleIndex();
                ShapeSelection shapeSelection = touchPoints.get(id);
                // The snap setting from the sub toolbar is passed through to the drag.
                shapeSelection.dragWithHitTest(handleIndex, x, y, items, shapeSelection.getShape(), subBottomToolBar.getSnapStatus());
                if (objectsListener != null) {
                    objectsListener.onMove(id, x, y);
                }
                invalidate();
            }
            if (subBottomToolBar.getSelectedTool() == null) {
                // Measured from the latest down, not from this pointer's own down; moving past
                // LockView.size on either axis hides the lock view.
                moveDeltaX = Math.abs(downX - x);
                moveDeltaY = Math.abs(downY - y);
                if (moveDeltaX > LockView.size || moveDeltaY > LockView.size) {
                    lockView.hide();
                }
            }
        }
    }

    private void deselectAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setHandlesVisible(false);
        }
    }

    /**
     * Unlocks selection for the next release. Handle flags are cleared only when no item is
     * selected. Dragged, dimmed and selection flags are cleared on every item.
     */
    private void resetTouchState() {
        objectTouched = false;
        touchHandled = false;
        selectionLocked = false;
        for (int i = 0; i < items.size(); i++) {
            if (selectedItem == null) {
                items.get(i).setHandlesVisible(false);
            }
            items.get(i).setDragged(false);
            items.get(i).setDimmed(false);
            items.get(i).clearSelection();
            invalidate();
        }
        for (int i = 0; i < touchPoints.size(); i++) {
            touchPoints.get(i).reset();
        }
        if (objectsListener != null) {
            objectsListener.onFinish();
        }
    }

    /**
     * Counts slots whose object id is not -1; the ten placeholders built in setup start at -1.
     */
    public int countActivePointers() {
        int objId, count = 0;
        for (int i = 0; i < touchPoints.size(); i++) {
            objId = touchPoints.get(i).getObjectId();
            if (objId != -1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Stops at the first item reporting any selected part; false for an empty list.
     */
    public boolean hasSelectedObject() {
        boolean retVal = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isAnySelected()) {
                retVal = true;
                break; // Exit loop if selected measure found
            }
        }
        return retVal;
    }

    /**
     * Scans from the last item back and stops at the first hit. With a tool, the hit is bound to
     * the active slot, selected, shown with handles, and its handle is moved to the down point.
     * With no tool, a hit shows the lock view with true, while each miss before it shows it with
     * false: for items A, B, C and a touch on A only, the calls are false, false, true.
     */
    public void selectObjectAt(ToolBarItemData tb, boolean toggleLock) {
        selectionLocked = toggleLock;
        for (int i = items.size()-1; i >=0; i--) {
            int hitValue = items.get(i).hitTest(downX, downY);
            if ( hitValue != -1 && tb != null) {
                touchPoints.get(activePointerId).setObjectData(items.get(i), i);
                touchPoints.get(activePointerId).setHandleIndex(hitValue);
                items.get(i).setSelected(hitValue, true);
                items.get(i).setHandlesVisible(true);
                touchPoints.get(activePointerId).getShape().moveHandle(hitValue, downX, downY);
                invalidate();
                break;
            } else if (hitValue != -1 && tb == null) {
                lockView.show(true);
                break;
            } else if (hitValue == -1 && tb == null) {
                lockView.show(false);
            }
        }
    }

    public void reorderObject(MeasureShape item) {
        // Type 3 shapes move to the top only when getOriginY() is 1; all other shapes always move to the top
        if ( item.getType() == 3 ) {
            if ( item.getOriginY() == 1 ) {
                moveToTop(item);
            } else {
                moveBeforeUnlocked(item);
            }
        } else {
            moveToTop(item);
        }
    }

    /**
     * Shifts every item after the given one down a place and puts it last: [A, B, C, D] with B
     * becomes [A, C, D, B].
     */
    public void moveToTop(MeasureShape item) {
        boolean found = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) {
                found = true;
            } else {
                if (found) {
                    items.set(i - 1, items.get(i));

                } else {
                    items.set(i, items.get(i));
                }
            }
        }
        items.set(items.size() - 1, item);
    }

    /**
     * Puts a type 3 item right before the first item of another type, after the other type 3 items
     * ahead of that point. Returns with no change when every item is type 3.
     */
    private void moveBeforeUnlocked(MeasureShape item) {
        boolean found = true;
        int index = 0;
        int indexFound = 0;
        int firstFree = -1;
        for (int i = 0; i < items.size(); i++) {
            indexFound = items.get(i) == item ? i : indexFound;
            if (items.get(i).getType() != 3 && found) {
                firstFree = i;
                found = false;
            }
        }
        if(firstFree == -1) {
            return;
        }
        // Item after the boundary: items from firstFree up to it move one place right. E.g. [Q1,
        // L, Q2] with Q2 and firstFree 1 gives [Q1, Q2, L].
        if ( indexFound > firstFree) {
            found = false;
            index = items.size() - 1;
            for(int i = index; i>=firstFree; i--) {
                if (i == indexFound) {
                    found = true;
                } else {
                    if (found) {
                        items.set(i + 1, items.get(i));

                    } else {
                        items.set(i, items.get(i));
                    }
                }
            }
            items.set(firstFree, item);
        } else {
            // Item before the boundary: items between it and firstFree move one place left, and it
            // takes firstFree - 1. E.g. [Q2, Q1, L] with Q2 gives [Q1, Q2, L].
            found = false;
            index = 0;
            for (int i = 0; i < firstFree; i++) {
                if (items.get(i) == item) {
                    found = true;
                } else {
                    if (found) {
                        items.set(i - 1, items.get(i));
                    } else {
                        items.set(i, items.get(i));
                    }
                }
            }
            items.set(firstFree-1, item);
        }
    }

    public void clearSelection() {
        // Passing toggleLock true makes animateSelection reset the view transforms, so the null
        // item is never read.
        selectObject(null, true);
    }

    public void selectObject(final MeasureShape item, final boolean toggleLock) {
        if (!toggleLock) {
            // While no keyboard height is known yet, type 2 shapes go through a call posted 700 ms
            // later; every other case animates at once.
            if (keyboardHeight == 0) {
                if (item.getType() == 2) {
                    postDelayed(new ObjectsViewDeferredCall(this, item, toggleLock), 700);
                } else {
                    animateSelection(item, toggleLock);
                }
            } else {
                animateSelection(item, toggleLock);
            }
        } else {
            animateSelection(item, toggleLock);
        }
    }

    public void animateSelection(MeasureShape item, boolean toggleLock) {
        if (toggleLock) {
            // Both this view and MyImageView return to identity scale, rotation and translation.
            this.animate()
                    .scaleY(1)
                    .scaleX(1)
                    .rotation(0)
                    .translationY(0)
                    .translationX(0)
                    .start();
            myImageView.animateTo(0, 0, 0, 1, 0, 0, toggleLock);
        } else {
            float objectWidth = 0;
            float px = 0, py = 0;
            float scale = 0;
            float rotation = 0;
            float dx = 0, dy = 0;
            float subEditToolbarHeight;
            float editToolBarHeight;
            float editTextBarHeight;
            float sliderBarHeight;
            editToolBarHeight = editToolBar.getViewHeight();
            editTextBarHeight = getResources().getDimension(Dimens.editTextLabelObjectBarHeight);
            sliderBarHeight = getResources().getDimension(Dimens.sliderViewBarHeight) ;
            subEditToolbarHeight = subEditToolBar.getViewHeight();
            if (item.getType() == 0) {
                rotation = item.computeStartAngle(item.points.get(0).getAngle());
            } else if (item.getType() == 1) {
                rotation = item.normalizeAngle(item.getFixedAngle());
            } else if (item.getType() == 2) {
                rotation = item.computeOffsetAngle(item.points.get(0).getAngle());
            } else if (item.getType() == 3) {
                rotation = item.computeOffsetAngle(item.points.get(0).getAngle());
            }
            // Type 1 pivots on a point chosen by its angle mode: the anchor for mode 0, or the
            // start of point 1 or point 0 for modes 1 and 2.
            if (item.getType() == 1) {
                if (item.getAngleMode() == 0) {
                    px = item.getAnchor().x;
                    py = item.getAnchor().y;
                } else if (item.getAngleMode() == 1) {
                    px = item.points.get(1).getStartX();
                    py = item.points.get(1).getStartY();
                } else if (item.getAngleMode() == 2) {
                    px = item.points.get(0).getStartX();
                    py = item.points.get(0).getStartY();
                }
                objectWidth = item.points.get(0).getLength();
                // Fits segment 0 into 90% of the canvas width, e.g. 1080 px wide and a 243 px
                // segment give 4.
                scale = (canvasWidth * 0.9f) / (objectWidth);
                float centerX = canvasWidth / 2;
                // The target is the middle of the canvas width and of the height left above both
                // edit toolbars; the translation moves the pivot there.
                float centerY = (canvasHeight - subEditToolbarHeight - editToolBarHeight)/2;
                dx = centerX - px;
                dy = centerY - py;
            } else if (item.getType() == 0) {
                // Type 0 pivots on the middle of its first segment and uses the same fit and
                // target as type 1.
                px = item.points.get(0).getMidX();
                py = item.points.get(0).getMidY();
                objectWidth = item.points.get(0).getLength();
                scale = (canvasWidth * 0.9f) / (objectWidth);
                float centerX = canvasWidth / 2;
                float centerY = (canvasHeight - subEditToolbarHeight - editToolBarHeight)/2;
                dx = centerX - px;
                dy = centerY - py;
            } else if (item.getType() == 2) {
                PointF centerPoint = GeometryUtils.midpoint(item.points.get(0).getStart(), item.points.get(2).getStart());
                float centerX = centerPoint.x;
                float centerY = centerPoint.y;
                py = centerY;
                px = centerX;
                float textLineWidth = canvasWidth;
                float textLineHeight = canvasHeight - keyboardHeight - editTextBarHeight - editToolBarHeight;
                float objectTextWidth = item.points.get(1).getLength();
                float objectTextHeight = item.points.get(0).getLength();

                // Text is fitted by its longer side to 70% of the canvas width or of the height
                // left after the keyboard and bars, e.g. 300 wide and 100 high on a 1080 px canvas
                // gives 1080 × 0.7 / 300 = 2.52.
                if (objectTextWidth > objectTextHeight) {
                    scale = textLineWidth * 0.7f / objectTextWidth;
                } else {
                    scale = textLineHeight * 0.7f / objectTextHeight;
                }

                float offsetXCenter = canvasWidth / 2;
                // The text centre goes to the horizontal middle at a height just past the text
                // bar, keyboard and edit toolbar, not to the middle of the free area.
                float offsetYCenter = editTextBarHeight + keyboardHeight + editToolBarHeight;
                dx = offsetXCenter - centerX;
                dy = offsetYCenter - centerY;
            } else if (item.getType() == 3) {
                PointF centerPoint = GeometryUtils.midpoint(item.points.get(0).getStart(), item.points.get(2).getStart());
                float centerX = centerPoint.x;
                float centerY = centerPoint.y;
                py = centerY;
                px = centerX;
                float textLineHeight = canvasHeight - sliderBarHeight - editToolBarHeight;
                float objectImageWidth = item.points.get(1).getLength();
                float objectImageHeight = item.points.get(0).getLength();

                // Images use the same 70% fit by the longer side, against the canvas width or the
                // height above the slider and edit toolbars, and are centred in that area.
                if (objectImageWidth > objectImageHeight) {
                    scale = canvasWidth * 0.7f / objectImageWidth;
                } else {
                    scale = textLineHeight * 0.7f / objectImageHeight;
                }

                float offsetXCenter = canvasWidth / 2;
                float offsetYCenter = (canvasHeight - sliderBarHeight - editToolBarHeight)/2;
                dx = offsetXCenter - centerX;
                dy = offsetYCenter - centerY;
            }
            // With the pivot on the chosen point, scaling and rotating leave that point in place,
            // and the translation then carries it to the target.
            this.setPivotX(px);
            this.setPivotY(py);
            this.animate()
                    .translationX(dx)
                    .translationY(dy)
                    .rotation(rotation)
                    .scaleX(scale)
                    .scaleY(scale)
                    .start();
            // MyImageView gets the same values so the image underneath follows the shapes.
            myImageView.animateTo(px, py, rotation, scale, dx, dy, toggleLock);
        }
    }


    public void setMagnifierPool(MagnifierPool magnifierPool) {
        this.magnifierPool = magnifierPool;
    }

    public void setKeyboardHeight(float height) {
        // A zero height is ignored, so the last nonzero keyboard height is kept.
        if (height != 0) {
            this.keyboardHeight = height;
        }
    }

    /**
     * Height comes first in the parameter list.
     */
    public void setCanvasSize(float height, float width) {
        this.canvasHeight = height;
        this.canvasWidth = width;
    }
}
