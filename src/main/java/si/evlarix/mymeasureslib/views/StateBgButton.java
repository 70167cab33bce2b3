package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * StateBgButton: gumb, ki ob dotiku spremeni prosojnost
 */
public class StateBgButton extends Button {

    public StateBgButton(Context context) {
        super(context);
    }

    public StateBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateBgButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Every background set through this call is wrapped in a StateBgDrawable bound to this button.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(new StateBgDrawable(this, d));
    }

    /**
     * Only plain DOWN, UP and CANCEL change alpha, so the button is half transparent while pressed.
     * The super result is returned so click handling still works.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                setAlpha(0.5f);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                setAlpha(1.0f);
                break;
            }
        }
        return super.onTouchEvent(event);
    }
}
