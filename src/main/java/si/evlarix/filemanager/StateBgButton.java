/*
 * Button that gives press feedback in two ways. Any background given to setBackgroundDrawable is
 * wrapped in a PressAlphaDrawable that also receives this button. Touch events dim the whole view
 * to half opacity while it is pressed.
 */
package si.evlarix.filemanager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class StateBgButton extends Button {

	public StateBgButton(Context context) {
		super(context);
	}

	public StateBgButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StateBgButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setBackgroundDrawable(Drawable d) {
		// The wrapper receives both this button and the given drawable, so the background actually
		// stored is always the wrapper, never the drawable itself.
		super.setBackgroundDrawable(new PressAlphaDrawable(this, d));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent me) {
	    // Dims the whole button to half opacity on press and restores full opacity on release or
	    // cancel.
	    switch (me.getAction()) {
	        case MotionEvent.ACTION_DOWN: {
	        	setAlpha(0.5f);
	            break;
	        }
	        case MotionEvent.ACTION_CANCEL:
	        case MotionEvent.ACTION_UP: {
	        	setAlpha(1f);
	            break;
	        }
	    }
	    // The event still goes to Button's own handling, so clicks and pressed states work as
	    // usual, and the alpha change is added on top.
	    return super.onTouchEvent(me);
	}
}
