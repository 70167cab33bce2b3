/*
 * Wraps another drawable. Being stateful, it gets onStateChange on every press and release and
 * redraws itself; draw then reads the owner view's pressed flag rather than the state array.
 * Bounds, alpha and colour filter are passed to the inner drawable, and a null inner drawable
 * draws nothing.
 */
package si.evlarix.filemanager;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Wraps a button's background and draws it at half opacity while the button is pressed.
 */
class PressAlphaDrawable extends Drawable {
    final View owner;
    final Drawable inner;

    PressAlphaDrawable(View owner, Drawable inner) {
        this.owner = owner;
        this.inner = inner;
    }

    @Override
    public void draw(Canvas canvas) {
        if (inner == null) return;
        // 128 of 255 is about half; the alpha is set again on every draw, so it overrides any
        // setAlpha made between draws.
        inner.setAlpha(owner.isPressed() ? 128 : 255);
        inner.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (inner != null) inner.setBounds(bounds);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        if (inner != null) inner.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (inner != null) inner.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
