/*
 * Circular magnifier that redraws another view at twice its size, centred on the point set by
 * moveTo, inside a round loop frame. A magnifier stays hidden until a touch point is attached; it
 * counts as active while one is held, and hide drops the point again. animateToFreeCorner asks
 * MagnifierPool which corners are taken and slides to the first free one. isCornerAt tells the
 * pool whether a point falls in the corner this magnifier now occupies.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import si.evlarix.mymeasureslib.Drawables;
import si.evlarix.mymeasureslib.shapes.ShapeSelection;
import si.evlarix.mymeasureslib.utils.GeometryUtils;

public class MagnifierView extends View {
    private static final String TAG = MagnifierView.class.getSimpleName();

    private View magnifiedView;
    private MagnifierListener magnifierListener;
    private Paint centerPaint;
    private Paint maskPaint;
    /**
     * Point in magnified-view coordinates that is drawn at the centre of the circle.
     */
    private float[] offset = new float[2];
    private float scale = 2.0f;
    private float centerCircleSize = 0;
    private Path circlePath;
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private float radius;
    private Drawable loopDrawable;
    private ShapeSelection touchPoint=null;
    private MagnifierCorner position=MagnifierCorner.LEFT_UP;
    private boolean[] occupiedCorners;

    /**
     * w and h are in dp and converted to pixels; the view starts out GONE until setTouchPointer
     * shows it.
     */
    public MagnifierView(Context context, int w, int h) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(GeometryUtils.dpToPx(w, context),GeometryUtils.dpToPx(h, context)));
        setVisibility(View.GONE);
        initialize();
    }

    private void initialize() {
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        radius = 100.0f;
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(0xffcccccc);
        centerPaint.setStyle(Paint.Style.FILL);
        circlePath=new Path();
        circlePath.addCircle(0,0,radius,Path.Direction.CCW);
        loopDrawable = getContext().getResources().getDrawable(Drawables.loop);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        occupiedCorners=new boolean[4];
    }

    public void setMagnifierListener(MagnifierListener magnifierListener) {
        this.magnifierListener = magnifierListener;
    }

    public void setMagnifiedView(View view) {
        this.magnifiedView = view;
    }

    /**
     * The given point becomes the centre of the magnified image on the next draw.
     */
    public void moveTo(float x, float y) {
        offset[0]=x;
        offset[1]=y;
        invalidate();
    }

    public void setTouchPointer(ShapeSelection touchPoint) {
        this.touchPoint=touchPoint;
        setVisibility(VISIBLE);
    }

    /**
     * The order 0 to 3 matches the enum declaration order, so MagnifierCorner.values() turns the
     * same index back into a corner.
     */
    public int getPosition() {
        return position == MagnifierCorner.LEFT_UP ? 0 :
                position == MagnifierCorner.LEFT_DOWN ? 1 :
                        position == MagnifierCorner.RIGHT_UP ? 2 :
                                position == MagnifierCorner.RIGHT_DOWN ? 3 : -1;
    }

    public void hide() {
        this.touchPoint=null;
        setVisibility(GONE);
    }

    public boolean isActive() {
        return touchPoint!=null;
    }

    /**
     * Scans the corners in order 0 to 3 and takes the first free one. If all four are taken, the
     * position stays as it was and no animation starts.
     */
    public void animateToFreeCorner() {
        MagnifierPool.markOccupied(occupiedCorners, this);
        int foundIndex=0;
        boolean found=false;
        for (int i=0; i<4; i++) {
            if (!occupiedCorners[i]) {
                found=true;
                foundIndex=i;
                break;
            }
        }
        if (found) {
            position = MagnifierCorner.values()[foundIndex];
            // For example, with a 1080x1920 magnified view and a 400x400 magnifier, RIGHT_DOWN
            // gives translationX 1080-400=680 and translationY viewY+1920-400, which keeps the
            // magnifier inside the far edges.
            animate().translationX(magnifiedView.getWidth()*position.column - (position.column!=0?getWidth():0))
                    .translationY(magnifiedView.getY() + position.row*magnifiedView.getHeight() - (position.row!=0?getHeight():0))
                    .start();
        }
    }

    public void setCenterCircleSize(float centerCircleSize) {
        this.centerCircleSize = centerCircleSize;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The smaller side sets the size of the circle. For a 400x400 view, loopRadius is
        // 400*0.9*0.5=180 and the clip radius is 171, so the frame drawable slightly overlaps the
        // magnified content.
        int width = getWidth()<getHeight()?getWidth():getHeight();
        int height = getWidth()>getHeight()?getWidth():getHeight();
        float loopRadius = width * 0.9f * 0.5f;
        radius = 0.95f * loopRadius;
        // The bounds are centred on the origin because onDraw first moves the origin to the view's
        // centre.
        loopDrawable.setBounds(-(int)loopRadius, -(int)loopRadius, (int)loopRadius, (int)loopRadius);
        circlePath.reset();
        circlePath.addCircle(0,0,radius,Path.Direction.CCW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!canvas.isHardwareAccelerated()) {
            // The origin moves to the centre before save, so the clip, the loop frame and the
            // centre circle all stay centred after restore.
            canvas.translate(getWidth()/2, getHeight()/2);
            canvas.save();
            canvas.clipPath(circlePath);
            canvas.drawColor(0xFF444444);
            canvas.scale(scale, scale);
            // The translate runs after the 2x scale, so offset is measured in unscaled
            // magnified-view units and that point lands exactly at the centre.
            canvas.translate(-offset[0], -offset[1]);
            if (magnifiedView != null) {
                if (magnifierListener != null)
                    magnifierListener.onBeginDraw();
                magnifiedView.draw(canvas);
                if (magnifierListener != null)
                    magnifierListener.onEndDraw();
            }
            canvas.restore();
            // The frame is drawn after restore, so it is neither clipped nor scaled.
            loopDrawable.draw(canvas);
        } else {
            // clip and alpha layer flags
            int i = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, 6);
            maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawCircle(100.0f, 100.0f, 100.0f, maskPaint);
            maskPaint.setXfermode(xfermode);
            if (magnifiedView != null) {
                magnifiedView.draw(canvas);
            }
            maskPaint.setXfermode(null);
            canvas.restoreToCount(i);
        }
        // The circle's size is given in magnified units; it is halved to a radius and multiplied
        // by scale to match the zoom, for example a size of 10 gives a radius of 10.
        if (centerCircleSize>0)
            canvas.drawCircle(0, 0, (centerCircleSize/2)*scale, centerPaint);
    }

    public boolean isCornerAt(float x, float y) {
        // Rounding maps a point inside the view to 0 or 1 in each axis. For example, x=900 of 1080
        // gives 1 and y=300 of 1920 gives 0, which is RIGHT_UP. A point more than 1.5 sizes away
        // gives 2, so no corner matches.
        int column = Math.round(x/magnifiedView.getWidth());
        int row = Math.round(y/magnifiedView.getHeight());
        MagnifierCorner mk=null;
        for (MagnifierCorner mc : MagnifierCorner.values()) {
            if (mc.column == column && mc.row == row) {
                mk=mc;
                break;
            }
        }
        // position is never null, so a point that matches no corner returns false.
        return mk==position;
    }
}
