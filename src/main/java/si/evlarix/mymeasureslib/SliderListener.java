package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.views.UnitChangeListener;

class SliderListener implements UnitChangeListener {
    final MeasureActivity activity;

    SliderListener(final MeasureActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onUnitChanged(int value) {
        // The chosen unit group is shown in the unit tab's sub bar.
        activity.editToolBar.notifyItemClicked(activity.editToolBar.unitItem, value);
    }
}
