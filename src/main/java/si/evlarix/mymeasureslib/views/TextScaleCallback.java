/*
 * Contract for applying a density-based maximum text size to a TextView.
 */
package si.evlarix.mymeasureslib.views;

import android.widget.TextView;

public interface TextScaleCallback {
    void applyToText(TextView textView, float density, float maxTextSize);
}
