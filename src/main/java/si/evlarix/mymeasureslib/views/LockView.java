/*
 * Draws a two-part padlock icon while active, with the top half raised by offset. show resets
 * offset and scales the view in, and startLoop sets animating and posts animateRunnable to the
 * handler. Each step raises the top by 2 px until it reaches half the scaled icon height. The loop
 * then stops, the listener fires and the view scales out. hide stops the loop, clears active and
 * scales out.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import si.evlarix.mymeasureslib.Drawables;
import si.evlarix.mymeasureslib.utils.GeometryUtils;

public class LockView extends View {
	
	private static final String TAG = LockView.class.getSimpleName();
	private TriggerListener listener;
	
	private Context context;
	private float offset = 0;
	private float iconSize = 50f;
	boolean  active = false;
	private Drawable bottomDrawable; 
	private Drawable topDrawable;

	final Handler handler = new Handler();
	boolean animating = false;
	private float aspectRatio;
	
	/**
	 * This is static, so each instance's init overwrites it with 50 dp converted to pixels for
	 * every LockView.
	 */
	public static int size = 50;
	final Runnable animateRunnable = new LockViewTickRunnable(this);
	
	public LockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LockView(Context context) {
		super(context);
		init(context);
	}
	
	public LockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		bottomDrawable = this.context.getResources().getDrawable(Drawables.kljucavnica_spodaj);
		topDrawable = this.context.getResources().getDrawable(Drawables.kljucavnica_zgoraj);
		// The 50 dp default is converted to pixels once per instance here.
		iconSize = GeometryUtils.dpToPx(iconSize, this.context);
		size = GeometryUtils.dpToPx(50, this.context);
	}

	public void setListener(TriggerListener listener) {
		this.listener = listener;
	}

	@Override 
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(active){
			
			// The bottom half's height-to-width ratio comes from its minimum size; step also uses
			// this value, taken from the last draw.
			aspectRatio = bottomDrawable.getMinimumHeight()/(float)bottomDrawable.getMinimumWidth();
			float x = getWidth()/2 - (iconSize/2);
			// The icon is centred as a whole: the top half spans y to y+iconSize and the bottom
			// half starts at y+iconSize/2, so the two overlap by half an icon.
			float y = getHeight()/2 - ((iconSize*aspectRatio)/2) - (iconSize/2);
			// the top half is lifted by the current offset
			topDrawable.setBounds((int)x, (int) (y-offset), (int)(x+iconSize), (int)((y+iconSize)-offset));
			topDrawable.draw(canvas);
			
			bottomDrawable.setBounds((int)x, (int)(y+(iconSize/2)), (int)(x+iconSize), (int)(y+(iconSize*aspectRatio)+(iconSize/2)));
			bottomDrawable.draw(canvas);
		}
	    
	}
	

	public void show(boolean animated) {
		// offset is reset before the icon appears, so a new show starts with the lock closed.
		offset = 0;
		active = true;
		animateIn(animated);
	}
	
	public void hide() {
		// Clearing animating first ends the loop before the view scales out.
		stopLoop();
		active = false;
		animateOut();
	}
	
	public void startLoop() {
		animating = true;
		// animating is set before the post so the runnable sees the loop as running.
		handler.post(animateRunnable);
	}
	
	public void stopLoop() {
		animating = false;
	}
	
	final void step() {
		// The lift stops at half the bottom half's height: iconSize 100 px with ratio 0.8 gives a
		// limit of 40, reached after 20 steps of 2 px.
		float liftLimit = (iconSize*aspectRatio/2);
		offset += 2f;
		if(offset >= liftLimit){
			stopLoop();
			if(listener != null){
				listener.onTrigger();
			}
			animateOut();
		}
		invalidate();
	}
	
	public void animateIn(boolean animated) {
		ScaleAnimation animation = 
				new ScaleAnimation(
						0.2f, 1f, 
						0.2f, 1f,
						Animation.RELATIVE_TO_SELF, 0.5f, 
						Animation.RELATIVE_TO_SELF, 0.5f);
			// fillAfter keeps the final scale once the 150 ms scale-in from 0.2 to 1 about the
			// centre ends; the listener receives the animated flag.
			animation.setFillAfter(true);
			animation.setDuration(150);
			animation.setAnimationListener(new LockViewShowHideAnimationListener(this,animated));	
			startAnimation(animation);
	}
	
	public void animateOut() {
		ScaleAnimation animation = 
				new ScaleAnimation(
						1f, 0.8f, 
						1f, 0.8f,
						Animation.RELATIVE_TO_SELF, 0.5f, 
						Animation.RELATIVE_TO_SELF, 0.5f);
		// The view shrinks from full size to 0.8 about its centre over 300 ms and keeps that scale
		// afterwards.
		animation.setFillAfter(true);
		animation.setDuration(300);
		animation.setAnimationListener(new LockViewUnlockAnimationListener(this));
		startAnimation(animation);
	}
}
