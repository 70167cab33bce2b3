/*
 * Draws its own aspect-fit copy of a bitmap, centred within the view, on top of what ImageView
 * draws. The bitmap is loaded from a file or passed in, and rescaled whenever it is set or the
 * view's size changes. init(Context) must be called before a bitmap is drawn, because it creates
 * the paint used in onDraw. After each size-changing layout the Closeable listener is closed, and
 * animateTo moves the view through its property animator.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;
import si.evlarix.mymeasureslib.utils.ImageUtils;

import java.io.Closeable;
import java.io.IOException;

public class MyImageView extends ImageView {
	private static final String TAG = MyImageView.class.getSimpleName();
	
	private Context context;
	private Bitmap originalBitmap;
	public Bitmap scaledBitmap;
	private Paint paint;
	private Closeable listener;
	public float offsetLeft = 0;
	public float offsetTop = 0; 
	
	public PointF firstPoint  = new PointF();
	public PointF secondPoint = new PointF();
	public float scale = 1f;
	public int mode = 0;
	PointF startPoint;
	
	public MyImageView(Context context) {
		super(context);
	}
	
	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListener(Closeable saver) {
		this.listener = saver;
	}
	
	public void init(Context context) {
		setWillNotDraw(false);
		this.context = context;
		paint = new Paint();
		paint.setColor(Color.BLUE);
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(3f);
		startPoint = new PointF();
	}
	
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (scaledBitmap!=null) {
			
			canvas.save();
			// SRC_IN draws the bitmap only where the canvas already has coverage from the
			// ImageView's own drawing.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(
					scaledBitmap, 
					offsetLeft, 
					offsetTop, 
					paint);
			canvas.restore();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		// Rescales only when the size changed. The listener is closed after each such layout, and
		// an IOException is only logged.
		if(changed){
			updateScaledBitmap();
			invalidate();
			if(listener != null){
				try {
					listener.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}


	private void updateScaledBitmap() {
		// Before the first layout the view has no size; onLayout scales the bitmap then.
		if(originalBitmap != null && !originalBitmap.isRecycled() && getWidth() > 0 && getHeight() > 0){
			// Compares aspect ratios: for a 4000x3000 bitmap (1.333) in a 1080x1920 view (0.5625),
			// the width fits and the copy is 1080x810. offsetTop is then (1920-810)/2 = 555 and
			// offsetLeft is 0.
			float ar = originalBitmap.getWidth()/(float)originalBitmap.getHeight();
			float ra = getWidth()/(float)getHeight();
			// fit to width or height, whichever keeps the whole image visible
			if(ra < ar){
				scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, getWidth(), (int)(getWidth()/ar), true);
			} else {
				scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, (int)(ar * getHeight()), getHeight(), true);
			}
			// Integer division truncates an odd leftover, so a 5 px gap gives an offset of 2.
			offsetLeft = (getWidth() - scaledBitmap.getWidth())/2;
			offsetTop = (getHeight() - scaledBitmap.getHeight())/2;
		}
	}
	
	public void animateTo(
			float pivotX, 
			float pivotY, 
			float rot, 
			float scale, 
			float transX, 
			float transY, 
			boolean animate) {
		if(animate){
			// With animate true, the arguments are ignored and the view animates back to no scale,
			// rotation or translation.
			this.animate().scaleY(1).
				scaleX(1).
				rotation(0).
				translationY(0).
				translationX(0).
				start();
		} else {
			// The pivot is set at once, without animation, before the animator applies rotation
			// and scale around it.
			this.setPivotX(pivotX);
			this.setPivotY(pivotY);
			this.animate().translationX(transX).
				translationY(transY).
				rotation(rot).
				scaleX(scale).
				scaleY(scale).
				start();
		}
	}
	
	public void setBitmapImage(String fileName) throws IOException {
		// Null, empty and the literal text "null" are ignored, keeping the previous bitmap;
		// otherwise it is decoded and rescaled at once if the view already has a size.
		if(fileName != null && !fileName.isEmpty() && !fileName.equals("null") && !fileName.equals("")){
			originalBitmap = ImageUtils.decodeOrientedBitmap(fileName);
			updateScaledBitmap();
			invalidate();
		}
	}
	
	public void setBitmapImage(Bitmap bitmap) {
		// A null bitmap is ignored and the previous one stays in use.
		if(bitmap != null){
			originalBitmap = bitmap;
			updateScaledBitmap();
			invalidate();
		}
	}
	
	public Bitmap getOriginalBitmap() {
		return originalBitmap;
	}
	
	public Bitmap getScreanSizeBitmap() {
		return scaledBitmap;
	}

	public float getOffsetTop() {
		return offsetTop;
	}
	
	public boolean hasOriginalBitmap() {
		return originalBitmap != null;
	}
}
