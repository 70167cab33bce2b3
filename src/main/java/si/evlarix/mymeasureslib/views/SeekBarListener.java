package si.evlarix.mymeasureslib.views;

public interface SeekBarListener {
    /**
     * Reports a float size both while it changes and when it is committed.
     */
    void onSizeChanged(float size);
    void onSizeCommitted(float size);

}
