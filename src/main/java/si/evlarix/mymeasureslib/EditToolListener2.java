package si.evlarix.mymeasureslib;

import android.util.Log;

import si.evlarix.mymeasureslib.views.ToolActionListener;

/**
 * Turns each edit tool bar action into a change on the selected object, then redraws the objects.
 * Most actions also record a history step. Handlers that use editToolBar.selectedObject need an
 * object selected, and none of them checks for null.
 */
class EditToolListener2 implements ToolActionListener {
    final MeasureActivity activity;

    EditToolListener2(final MeasureActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onAddFraction() {
        // The "addFraction" token goes through the same appendInput path as digits. The sub edit
        // bar is reset before it is refreshed, so the refresh starts from the cleared bar.
        activity.editToolBar.selectedObject.appendInput("addFraction");
        MeasureActivity.subEditToolBar.reset();
        MeasureActivity.subEditToolBar.refresh();
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onRemoveFraction() {
        activity.editToolBar.selectedObject.removeFraction();
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onDigitAdded(int digit) {
        // "" + digit gives the decimal text, so 7 becomes "7". Unlike onAddFraction, the sub bar
        // here is only refreshed, not reset.
        activity.editToolBar.selectedObject.appendInput("" + digit);
        MeasureActivity.subEditToolBar.refresh();
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onFractionSet(int denominator) {
        activity.editToolBar.selectedObject.setFraction(denominator);
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }


    @Override
    public void onFractionNumeratorSet(int numerator) {
        activity.editToolBar.selectedObject.setFractionNumerator(numerator);
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onClearFraction() {
        activity.editToolBar.selectedObject.clearFraction();
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onFractionDenominatorSet(int denominator) {
        activity.editToolBar.selectedObject.setFractionDenominator(denominator);
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onLabelSelected(int view_id) throws CloneNotSupportedException {
        activity.editToolBar.selectedObject.selectLabel(MeasureActivity.objectsView.objects, view_id);
        MeasureActivity.invalidateObjects(activity);
    }

    @Override
    public void onUnitClicked(int unit) {
        Log.e(MeasureActivity.logTag, "Unit click " + unit);
        // The scale preference is saved before the object's unit is set, so the preference is
        // stored even if setUnit throws.
        si.evlarix.mymeasureslib.utils.ScalePrefs.setScale(activity, unit);
        activity.editToolBar.selectedObject.setUnit(unit);
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onUnitBarSelected(int resId) {
        activity.unitView.setCurrSelected(resId);
    }

    @Override
    public void onUnitChanged(int unit) throws CloneNotSupportedException {
        activity.editToolBar.selectedObject.changeUnit(MeasureActivity.objectsView.objects, unit);
        MeasureActivity.invalidateObjects(activity);
    }

    @Override
    public void onObjectDataUpdated(int data) {
        // The data is set before applyObjectData runs, so objectsView receives the updated object
        // data.
        activity.editToolBar.getObjectData().setData(data);
        MeasureActivity.objectsView.applyObjectData(activity.editToolBar.getObjectData());
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }

    @Override
    public void onObjectValueChanged(int value) {
        // Only the value is changed here; objectsView.applyObjectData is not called again.
        activity.editToolBar.getObjectData().setValue(value);
        MeasureActivity.invalidateObjects(activity);
        activity.recordHistory();
    }
}
