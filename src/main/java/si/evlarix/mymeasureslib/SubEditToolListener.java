/*
 * Handles the edit bar's callbacks for MeasureActivity. Each handler changes the object data the
 * edit tool bar holds, calls MeasureActivity.invalidateObjects to redraw, and then, for most
 * actions, calls recordHistory, so the history step records the state after the change. Digit and
 * fraction input also refresh the static subEditToolBar. Copying records its own undo step through
 * UndoManager instead of calling recordHistory.
 */
package si.evlarix.mymeasureslib;

import android.util.Log;

import si.evlarix.mymeasureslib.undo.UndoManager;
import si.evlarix.mymeasureslib.views.ToolActionListener;

/**
 * Turns each edit tool bar action into a change on the selected object, then redraws the objects.
 * Most actions also record a history step. Handlers that use editToolBar.objectData need an
 * object selected, and none of them checks for null.
 */
class SubEditToolListener implements ToolActionListener {
    final MeasureActivity activity;

    SubEditToolListener(final MeasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddFraction() {
        // The "addFraction" token goes through the same appendInput path as digits. The sub edit
        // bar is reset before it is refreshed, so the refresh starts from the cleared bar.
        activity.editToolBar.objectData.addInput("addFraction");
        MeasureActivity.subEditToolBar.reset();
        MeasureActivity.subEditToolBar.refresh();
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onBackspace() {
        // deleteLast removes the most recent input, undoing one addInput from onDigitAdded or
        // onAddFraction.
        activity.editToolBar.objectData.deleteLast();
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onDigitAdded(int digit) {
        // "" + digit gives the decimal text, so 7 becomes "7". Unlike onAddFraction, the sub bar
        // here is only refreshed, not reset.
        activity.editToolBar.objectData.addInput("" + digit);
        MeasureActivity.subEditToolBar.refresh();
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onFractionSet(int denominator) {
        // The chosen denominator goes straight to the object, with no bar refresh, unlike digit
        // input.
        activity.editToolBar.objectData.setFraction(denominator);
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }


    @Override
    public void onCopySelected(int view_id) throws CloneNotSupportedException {
        // The copy goes to the end of the list and is recorded as an added object.
        activity.editToolBar.objectData.cloneInto(MeasureActivity.objectsView.items, view_id);
        UndoManager.getInstance().addStep(null, MeasureActivity.objectsView.items.get(
                MeasureActivity.objectsView.items.size() - 1), UndoManager.ACTION_ADD);
        // The object list has grown, so the bottom bar is refreshed. If cloneInto throws, the
        // exception reaches the caller before any undo step is added.
        MeasureActivity.bottomToolBar.refresh();
        MeasureActivity.invalidateObjects(activity);
    }

    @Override
    public void onUnitClicked(int unit) {
        // Every unit click is logged at error level under the activity's log tag.
        Log.e(MeasureActivity.logTag, "Unit click " + unit);
        // The scale preference is saved before the object's unit is set, so the preference is
        // stored even if setUnit throws.
        si.evlarix.mymeasureslib.utils.ScalePrefs.setScale(activity, unit);
        activity.editToolBar.objectData.setUnit(unit);
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onUnitBarSelected(int resId) {
        // Only the unit view's selection changes here; nothing is redrawn and no history step is
        // recorded.
        activity.unitView.setCurrSelected(resId);
    }

    @Override
    public void onObjectDataUpdated(int data) {
        // The data is set before applyObjectData runs, so objectsView receives the updated object
        // data.
        activity.editToolBar.getObjectData().setData(data);
        // reorderObject receives the object after setData has changed it, and the redraw and
        // history step follow.
        MeasureActivity.objectsView.reorderObject(activity.editToolBar.getObjectData());
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    public void onObjectValueChanged(int value) {
        // Only the value is changed here; objectsView.applyObjectData is not called again.
        activity.editToolBar.getObjectData().setValue(value);
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onShapeSelected(int shape) {
        // The index from a shape key (arrows 0–6, angles 7–9, rects 10–12) is stored as the label
        // mode. A LineObject draws ends for modes 0–5.
        activity.editToolBar.objectData.setLabelMode(shape);
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onPositionSelected(int position) {
        // The position becomes the angle mode, which for a LineObject places the label on the line
        // (0), above it (1) or below it (2).
        activity.editToolBar.objectData.setAngleMode(position);
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onFlipSelected() {
        // For a LineObject this turns its label over.
        activity.editToolBar.objectData.toggleClockwise();
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onColorSelected(int color) {
        activity.editToolBar.objectData.setColorScheme(color);
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }
}
