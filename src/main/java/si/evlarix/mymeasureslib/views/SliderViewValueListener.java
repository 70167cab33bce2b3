/*
 * Forwards each progress change of the seek bar to the slider's value listener, if one is set;
 * stopping the touch does nothing.
 */
package si.evlarix.mymeasureslib.views;

class SliderViewValueListener implements SeekBarListener {
    final SliderView owner;

    SliderViewValueListener(SliderView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(float progress) {
        if (owner.listener != null) {
            owner.listener.onValueChanged(progress);
        }
    }

    @Override
    public void onStopTrackingTouch(float progress) {
        // Empty
    }
}
