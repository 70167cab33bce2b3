/*
 * Passes a unit change from the unit view to the edit tool bar as a click on its unitItem with the
 * new value, so it uses the bar's usual item-click path.
 */
package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.views.UnitChangeListener;

class UnitListener implements UnitChangeListener {
    final MeasureActivity activity;

    UnitListener(final MeasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnitChanged(int value) {
        // The chosen unit group is shown in the unit tab's sub bar.
        activity.editToolBar.notifyItemClicked(activity.editToolBar.unitItem, value);
    }
}
