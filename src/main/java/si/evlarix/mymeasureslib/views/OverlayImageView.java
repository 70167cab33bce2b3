/*
 * Draws a list of MeasureShape items over the image this ImageView shows. Callers fill the public
 * items list, and onDraw paints each shape after the base image, passing the view size and the
 * offset stored by setBitmap so the shapes line up with the bitmap. setActivity must be called
 * before setBitmap, which reads the display metrics through the activity.
 */
package si.evlarix.mymeasureslib.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.List;
import si.evlarix.mymeasureslib.shapes.MeasureShape;

/**
 * OverlayImageView: prerise merske elemente na sliko v ozadju
 */
public abstract class OverlayImageView extends ImageView {
    private static final String TAG = OverlayImageView.class.getSimpleName();

    public  Context hostContext;
    protected Activity activity;
    protected Bitmap  bitmap;
    protected float offsetX = 0, offsetY = 0;
    protected float viewWidth = 0, viewHeight = 0;

    private Paint paint;
    public List<MeasureShape> items;
    public MeasureShape selectedItem;

    public OverlayImageView(Context context) {
        super(context);
        init(context);
    }

    public OverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OverlayImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.hostContext = context;
        // Clearing the will-not-draw flag keeps onDraw running so the overlay is always painted.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setColor(Color.BLUE);
        items = new ArrayList<>();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();


        // Shapes are painted in list order, so later items cover earlier ones where they overlap.
        for (int i = 0; i < items.size(); i++)
            items.get(i).drawOn(canvas, getWidth(), getHeight(), offsetX, offsetY);

        canvas.restore();
    }

    public void setBitmap(Bitmap bitmap, float offsetX, float offsetY, float shownScale) {
        this.bitmap = bitmap;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        // viewWidth and viewHeight take the whole display's size in pixels, not this view's
        // measured size.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        viewHeight = metrics.heightPixels;
        viewWidth = metrics.widthPixels;
    }
}
