/*
 * Shrinks the text during layout by measuring it with StaticLayout at ever smaller sizes, until
 * its wrapped height fits the content box or the minimum size is reached.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text, from the size set down to the minimum size, until it fits its
 * width and height. Sizes are in sp.
 */
public class AutoSizeTextView extends TextView {
	private float minTextSize;

	public AutoSizeTextView(Context context) {
		super(context);
	}

	public void setMinTextSize(float minTextSize) {
		this.minTextSize = minTextSize;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left - getPaddingLeft() - getPaddingRight();
		int height = bottom - top - getPaddingTop() - getPaddingBottom();
		// Before the view has a real size there is nothing to fit.
		if (width <= 0 || height <= 0)
			return;
		float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSize,
				getResources().getDisplayMetrics());
		// A copy of the paint is used for measuring, so trying sizes does not change the view's
		// own paint.
		TextPaint paint = new TextPaint(getPaint());
		float size = getTextSize();
		while (size > min) {
			paint.setTextSize(size);
			StaticLayout layout = StaticLayout.Builder.obtain(getText(), 0, getText().length(), paint, width)
					.setAlignment(Layout.Alignment.ALIGN_CENTER).build();
			if (layout.getHeight() <= height)
				break;
			// Sizes drop 1 px at a time. Starting at 48 px with a minimum of 24 px, if 40 px is
			// the first size that fits, 48 to 41 are tried and rejected.
			size -= 1;
		}
		// Math.max stops the size from going below min when the steps pass it, so 24.5 stepping to
		// 23.5 is set as 24.
		if (size != getTextSize())
			setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, min));
	}
}
