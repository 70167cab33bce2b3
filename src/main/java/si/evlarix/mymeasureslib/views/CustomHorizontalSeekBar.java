/*
 * A horizontal slider drawn from three drawables, the track, the filled progress and the thumb,
 * whose state is a fraction in 0 to 1 mapped onto minProgress to maxProgress. A touch turns x into
 * a fraction and passes it to setProgress, which clamps it, recomputes the drawable bounds and
 * notifies the listener; release or cancel also reports onStopTrackingTouch. Bounds depend on the
 * view size, so they are recomputed on every layout.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import si.evlarix.mymeasureslib.Drawables;

public class CustomHorizontalSeekBar extends View implements View.OnTouchListener {
	private final static String TAG = CustomHorizontalSeekBar.class.getSimpleName();
	/**
	 * Inset in pixels at each end of the track, set to 50 without density scaling.
	 */
	private int padding;

	private Drawable trackDrawable;
	private Drawable progressDrawable;
	private Drawable thumbDrawable;
	private SeekBarListener listener;

	private float minProgress = 0f;
	private float maxProgress = 1f;
	/**
	 * Kept in 0 to 1 by setProgress; the initial 0.7 is set without notifying any listener.
	 */
	private float progress = 0.7f;
	private boolean dragging = false;

	public CustomHorizontalSeekBar(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		initDrawables();
	}

	public CustomHorizontalSeekBar(Context context, AttributeSet set) {
		super(context, set);
		initDrawables();
	}

	public CustomHorizontalSeekBar(Context context) {
		super(context);
		initDrawables();
	}

	private void initDrawables() {
		float scale = getContext().getResources().getDisplayMetrics().density;

		trackDrawable = getResources().getDrawable(Drawables.mm_slider_track);
		progressDrawable = getResources().getDrawable(Drawables.mm_slider_progress);
		thumbDrawable = getResources().getDrawable(Drawables.scan_slider_button_blue);

		padding = 50;
		setOnTouchListener(this);
		updateBounds();
	}

	public void setSeekBarListener(SeekBarListener listener) {
		this.listener = listener;
	}

	/**
	 * Linear mapping onto the range; with the defaults 0 and 1 it returns progress itself, and a
	 * range of 10 to 20 with progress 0.7 would give 17.
	 */
	public float getCalculatedProgress() {
		return (maxProgress - minProgress) * progress + minProgress;
	}

	/**
	 * Measures x along the padded track, so the thumb stays under the finger. X beyond either end
	 * of the track clamps to 0 or 1.
	 */
	private void updateProgressFromX(float x, float y) {
		float width = this.getWidth();
		// Example: width 600, padding 50, x 300 gives (300 - 50) / 500 = 0.5.
		setProgress((x - padding) / (width - padding * 2));
	}

	/**
	 * Clamps before updating bounds and notifying, so the listener only receives values within the
	 * range; it is notified on every call, even when the value is unchanged.
	 */
	public void setProgress(float newProgress) {
		progress = newProgress;
		if (progress > 1f)
			progress = 1f;
		else if (progress < 0f)
			progress = 0f;

		updateBounds();
		if (listener != null) {
			listener.onProgressChanged(getCalculatedProgress());
		}
	}

	/**
	 * Centres a track that is getWidth minus twice the padding; the progress drawable runs from
	 * the track's left end to progressEnd, and the thumb is centred on progressEnd. Width 600,
	 * padding 50 and progress 0.5 give a track from 50 to 550 and progressEnd 300.
	 */
	private void updateBounds() {
		float maxWidth = (getWidth() - (padding * 2));
		float trackHeight = trackDrawable.getIntrinsicWidth() / 2f;
		float progressLength = maxWidth * progress;
		float progressHeight = progressDrawable.getIntrinsicWidth() / 2f;
		float centerX = this.getWidth() / 2f;
		float centerY = this.getHeight() / 2f;

		int progressEnd = Math.round(progressLength + (centerX - maxWidth / 2));
		trackDrawable.setBounds(Math.round(centerX - maxWidth / 2), Math.round(centerY - trackHeight / 2),
				Math.round(centerX + maxWidth / 2), Math.round(centerY + trackHeight / 2));

		progressDrawable.setBounds(Math.round(centerX - maxWidth / 2), Math.round(centerY - progressHeight / 2),
				progressEnd, Math.round(centerY + progressHeight / 2));

		float thumbHeight = thumbDrawable.getIntrinsicHeight();
		float thumbWidth = thumbDrawable.getIntrinsicWidth();

		thumbDrawable.setBounds(Math.round(progressEnd - (thumbHeight / 2)), Math.round(centerY - (thumbWidth / 2)),
				Math.round(progressEnd + (thumbHeight / 2)), Math.round(centerY + (thumbWidth / 2)));
		// postInvalidate schedules a redraw and may be called from any thread.
		postInvalidate();

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		updateBounds();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		trackDrawable.draw(canvas);
		progressDrawable.draw(canvas);
		thumbDrawable.draw(canvas);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Events with several pointers are ignored but still consumed; every single-pointer event,
		// moves included, updates progress.
		if (event.getPointerCount() <= 1) {
			updateProgressFromX(event.getX(), event.getY());
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				dragging = true;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				if (listener != null) {
					listener.onStopTrackingTouch(getCalculatedProgress());
				}
				break;
			}

		}
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}
}
