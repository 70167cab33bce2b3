/*
 * Single-layer drawable that restyles a button background from its view state: darker while
 * pressed, semi-transparent while disabled, and fully opaque otherwise.
 */
package si.evlarix.mymeasureslib.views;

import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class StateBgDrawable extends LayerDrawable {
    /**
     * Multiplies each colour channel by 0xcc/0xff, about 80%, which darkens the pressed image.
     */
    protected ColorFilter pressedFilter = new LightingColorFilter(0xffcccccc, 1);
    /**
     * Out of 255, so a disabled background is drawn at about 39% opacity.
     */
    protected int disabledAlpha = 100;
    protected int enabledAlpha = 255;
    final StateBgButton button;

    public StateBgDrawable(StateBgButton button, Drawable drawable) {
        super(new Drawable[]{drawable});
        this.button = button;
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean enabled = false;
        boolean pressed = false;

        for (int state : states) {
            if (state == android.R.attr.state_enabled)
                enabled = true;
            else if (state == android.R.attr.state_pressed)
                pressed = true;
        }

        // mutate keeps the filter and alpha changes from reaching other drawables that share the
        // same constant state.
        mutate();
        // The pressed case sets only the filter, so alpha keeps its previous value.
        if (enabled && pressed) {
            setColorFilter(pressedFilter);
        } else if (!enabled) {
            setColorFilter(null);
            setAlpha(disabledAlpha);
        } else {
            setColorFilter(null);
            setAlpha(enabledAlpha);
        }

        invalidateSelf();
        return super.onStateChange(states);
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
