package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.views.SliderValueListener;

class SliderListener implements SliderValueListener {
    final MeasureActivity activity;

    SliderListener(final MeasureActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onSliderChanged(int value) {
        // sliderTarget is read on every call, so changing it redirects all later slider moves.
        activity.editToolBar.applySliderValue(activity.editToolBar.sliderTarget, value);
    }
}
