/*
 * Callback that receives a TextView label and the x, y coordinates at which to place it.
 */
package si.evlarix.mymeasurescommon.views;

import android.widget.TextView;

public interface LabelPlacementListener {
	void placeLabel(TextView label, float x, float y);
}
