/*
 * Hides the activity's magnifierLayout in onBeginDraw and shows it again in onEndDraw, so the two
 * calls must come in pairs around each loupe draw.
 */
package si.evlarix.mymeasureslib;

import android.view.View;

import si.evlarix.mymeasureslib.views.MagnifierListener;

/**
 * The loupe magnifies the whole screen, its own layer included: that layer is hidden while the
 * loupe draws the screen into itself.
 */
class MagnifierDrawListener implements MagnifierListener {

	final MeasureActivity activity;

	MagnifierDrawListener(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeginDraw() {
		// INVISIBLE keeps the layout's size and position, so hiding it does not change the layout
		// of the screen being captured.
		activity.magnifierLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onEndDraw() {
		activity.magnifierLayout.setVisibility(View.VISIBLE);
	}
}
