/*
 * Shared helpers for the editor tests. photo writes a single-colour JPEG, and start builds the
 * editor's intent and runs it through setup. tap, touch, drag and twoFingerTap turn finger
 * gestures into MotionEvents dispatched to views. Most gestures end by idling the main looper, so
 * posted work has run before the test checks. draw renders the shape canvas offscreen, which the
 * tests call before they read labels.
 */
package si.evlarix.mymeasureslib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import si.evlarix.mymeasurescommon.ShapeClickListener;

/** Starts the editor on a photo and taps its views as a finger would. */
class EditorTestSupport {

	static File photo(File dir) throws Exception {
		return photo(dir, 240, 180);
	}

	static File photo(File dir, int width, int height) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The solid rgb(90, 140, 60) is what the pixel checks look for. JPEG at quality 90 can
		// shift it slightly, which is why those checks allow a tolerance.
		bitmap.eraseColor(Color.rgb(90, 140, 60));
		// The name is always photo.jpg, so a second call on the same directory overwrites the
		// first; tests that need another picture pass a new folder.
		File file = new File(dir, "photo.jpg");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	static ActivityController<ShapeClickListener> start(String action, File mmf, File photo) {
		// The .mmf's file URI is the intent data. keyFileName carries its name, and keyFilePath
		// carries the photo's path, which is left out when a file is reopened.
		Intent intent = new Intent(action, Uri.fromFile(mmf));
		intent.putExtra("keyFileName", mmf.getName());
		if (photo != null)
			intent.putExtra("keyFilePath", photo.getPath());
		si.evlarix.mymeasures.Launcher.forgetFileProviderRoots();
		ActivityController<ShapeClickListener> controller = Robolectric.buildActivity(ShapeClickListener.class, intent).setup();
		idle();
		return controller;
	}

	static void idle() {
		// Runs tasks that are posted or delayed within two seconds of fake time.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
	}

	/** Draws the canvas of shapes, as the screen would, so they take their pixel places and labels. */
	static void draw(ShapeClickListener activity) {
		View root = MeasureActivity.objectsView;
		// The bitmap takes objectsView's size, so the view must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
	}

	/** A finger on the window at the view's centre: a view covered by another does not get it. */
	static void tap(View cell) {
		si.evlarix.mymeasures.Launcher.press(cell);
		idle();
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A single-pointer event whose down time and event time are both now, with meta state 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Two fingers down and up: the canvas creates the chosen tool's shape between them. */
	static void twoFingerTap(View view, float x0, float y0, float x1, float y1) {
		// The sequence is: first finger down with one pointer, second finger down with index 1
		// shifted into the action bits, that finger up, then the last finger up. The canvas
		// therefore sees a complete two-pointer gesture.
		touch2(view, MotionEvent.ACTION_DOWN, 1, x0, y0, x1, y1);
		touch2(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x0, y0, x1, y1);
		touch2(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x0, y0, x1, y1);
		touch2(view, MotionEvent.ACTION_UP, 1, x0, y0, x1, y1);
		idle();
	}

	private static void touch2(View view, int action, int count, float x0, float y0, float x1, float y1) {
		// Pointer ids are 0 and 1, with pointer 0 at (x0, y0) and pointer 1 at (x1, y1). A count
		// of 1 sends the first pointer only.
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = i == 0 ? x0 : x1;
			coords[i].y = i == 0 ? y0 : y1;
		}
		long now = SystemClock.uptimeMillis();
		// The long obtain form: no buttons, x and y precision 1, device 0, no edge flags, source 0
		// and flags 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** One finger from one point to another in a few moves. */
	static void drag(View view, float x0, float y0, float x1, float y1) {
		touch(view, MotionEvent.ACTION_DOWN, x0, y0);
		for (int i = 1; i <= 4; i++)
			touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
		touch(view, MotionEvent.ACTION_UP, x1, y1);
		idle();
	}

	/** The cell shown in row row, column col of a bar whose row holds the cells. */
	static View cell(ViewGroup row, int col) {
		return row.getChildAt(col);
	}
}
