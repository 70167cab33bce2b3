package si.evlarix.mymeasureslib.views;

public interface SliderValueListener {
    /**
     * Called with the slider's new integer value.
     */
    void onUnitChanged(int value);
}
