/*
 * Drives MainActivity through Robolectric the way a user would, and writes the files that tests
 * need. start clears the static AppState flag and the file provider's cached roots, builds and
 * resumes the activity, then runs the main looper and empties the started-activity records, so
 * each test sees only the intents its own actions cause. tap and press send window-level touches
 * at a view's centre, so an overlapping view takes the touch as it would on a device. photo and
 * measure write a JPEG and a saved measure, and tiles and tile find visible FileItemViews by
 * walking the view tree. The static controller is kept so tests can pause the same activity, send
 * it a new intent and resume it.
 */
package si.evlarix.mymeasures;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import si.evlarix.filemanager.views.FileItemView;
import si.evlarix.mymeasureslib.utils.AppState;
import si.evlarix.mymeasureslib.utils.MeasureFile;

/** Starts the app's launcher as a user does, and makes the files a user would have. */
public class Launcher {
	/**
	 * The controller from the latest start, replaced on each call; tests use it for pause,
	 * newIntent and resume on the activity already running.
	 */
	static ActivityController<MainActivity> controller;

	static MainActivity start() {
		// The plain launch, with no intent of the test's own.
		return start(null);
	}

	static MainActivity start(Intent intent) {
		// The flag is static and is shared with the app; it is cleared so every start begins with
		// it false, whatever earlier code left.
		AppState.isNewFile = false;
		forgetFileProviderRoots();
		// setup() runs create, start, postCreate, resume and visible, so the views are laid out
		// and measured before any tap.
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		MainActivity activity = controller.get();
		// Two seconds of looper time also run delayed start-up posts; ServicesTest shows the
		// newsletter starting between 500 and 1100 ms, so it falls inside this span.
		settle();
		// the newsletter screen that a first start opens
		shadowOf(activity).getNextStartedActivity();
		// Empties the for-result record as well, so a test's first getNextStartedActivityForResult
		// returns only what the test itself started.
		shadowOf(activity).getNextStartedActivityForResult();
		return activity;
	}

	/** The file provider keeps the roots it read for the whole process; each test has new folders. */
	public static void forgetFileProviderRoots() {
		try {
			// This reads a private static field of the support library; if it is absent, the
			// reflective exception becomes an AssertionError and the test stops at once.
			Field cache = FileProvider.class.getDeclaredField("sCache");
			cache.setAccessible(true);
			((Map<?, ?>) cache.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Where a view is in its window. */
	public static Rect bounds(View view) {
		// Filled with the x then the y of the view's top-left corner, relative to its window.
		int[] xy = new int[2];
		view.getLocationInWindow(xy);
		// Example: a view at (10, 20) that is 100 wide and 40 high gives Rect(10, 20, 110, 60).
		return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
	}

	/** A finger down and up at the centre of the view, given to its window; a covered view misses it. */
	public static void tap(View view) {
		// The idle before lets a popup or dialog that was just posted finish showing; the idle
		// after runs the click, which View posts on ACTION_UP rather than calling at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		press(view);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** The tap's touches alone, with no waiting for the window before or after. */
	public static void press(View view) {
		Rect at = bounds(view);
		View window = view.getRootView();
		// Fails the test if the view is hidden, has zero width or reaches outside its root,
		// because a touch at its centre would then land somewhere else.
		assertTrue(view + " is not on screen", view.isShown() && view.getWidth() > 0
				&& at.left >= 0 && at.top >= 0 && at.right <= window.getWidth() && at.bottom <= window.getHeight());
		// Both events use one down time and the same point, which the view reads as a quick tap
		// with no movement.
		long now = SystemClock.uptimeMillis();
		for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(now, now, action, at.exactCenterX(), at.exactCenterY(), 0);
			window.dispatchTouchEvent(event);
			// The event goes back to the pool once the window has dispatched it.
			event.recycle();
		}
	}

	static void settle() {
		// Moves the main looper's clock on by two seconds and runs every post that falls due in
		// that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Runs the main thread until the condition holds (work of other threads posts to it). */
	static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of a 10 ms sleep, about five seconds of real time; when the rounds
		// run out no failure is raised here, and the caller's next assertions report it.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			// The sleep gives background threads real time to work; idle then runs whatever they
			// posted to the main thread.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The final settle also runs delayed posts that follow the condition, such as a dialog
		// dismissal.
		settle();
	}

	static File photo(File file) throws Exception {
		// A 240 by 180 bitmap in one colour, saved as a JPEG at quality 90; mkdirs lets the caller
		// give a path whose folders don't exist yet.
		Bitmap bitmap = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(90, 140, 60));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/** A measure file as the editor saves it: a photo and no shapes. */
	static File measure(Context context, File file) {
		file.getParentFile().mkdirs();
		// The save runs while AppState marks a new file at this path; isNewFile is cleared
		// afterwards so it doesn't carry into the next start.
		AppState.filePath = file.getPath();
		AppState.isNewFile = true;
		Bitmap bitmap = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(90, 140, 60));
		new MeasureFile(context, file.getPath()).saveFile(bitmap, new ArrayList<>(), false);
		AppState.isNewFile = false;
		return file;
	}

	/**
	 * Depth-first, in child order. A visible FileItemView is added and its children are not
	 * searched; one that isn't shown is skipped, but its children are still searched if it is a
	 * ViewGroup.
	 */
	static List<FileItemView> tiles(View view) {
		List<FileItemView> tiles = new ArrayList<FileItemView>();
		if (view instanceof FileItemView && view.isShown()) {
			tiles.add((FileItemView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				tiles.addAll(tiles(((ViewGroup) view).getChildAt(i)));
			}
		}
		return tiles;
	}

	/**
	 * Returns the first visible tile whose element name matches exactly, or null; passing that
	 * null to tap fails in bounds.
	 */
	static FileItemView tile(MainActivity activity, String name) {
		for (FileItemView tile : tiles(activity.getWindow().getDecorView())) {
			if (tile.getFMFilesystemElement().getName().equals(name)) return tile;
		}
		return null;
	}
}
