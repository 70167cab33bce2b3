/*
 * Builds an intent from system properties, starts the named activity under Robolectric and
 * advances the main looper three seconds of fake time so that work queued during start has run. It
 * then draws the window's decor view into a bitmap, saves that as a PNG and walks the shown view
 * tree to print every non-empty text. The test method runs this whole sequence once, and
 * printTexts is the recursive walk at its end.
 */
package si.evlarix.mymeasures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Start harness (not a test): starts one activity of this app under Robolectric, its host here,
 * from an intent given as system properties, lets it run through its start, writes a PNG picture
 * of its window and prints the texts its shown views display. Run it alone:
 * mvn -B -o test -Dtest=StartHarness -Dharness.activity=CLASS [-Dharness.action=ACTION]
 * [-Dharness.data=URI] [-Dharness.extras=key=value,key=value] [-Dharness.png=PATH]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHarness {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent();
		// The class name read here is also the one loaded by reflection further down, so it must
		// name an Activity subclass on the test classpath, or asSubclass throws.
		intent.setClassName("si.evlarix.mymeasures", System.getProperty("harness.activity", "si.evlarix.mymeasures.MainActivity"));
		intent.setAction(System.getProperty("harness.action"));
		if (System.getProperty("harness.data") != null)
			intent.setData(Uri.parse(System.getProperty("harness.data")));
		// Each comma-separated pair is split at its first '=', so "k=a=b" gives key k and value
		// "a=b". Pairs with no '=' or with an empty key (indexOf gives -1 or 0) are skipped, and
		// the empty default yields one empty pair that is skipped too. Every value is put as a
		// String.
		String extras = System.getProperty("harness.extras", "");
		for (String pair : extras.split(",")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
		}

		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs posted tasks and delayed tasks that fall due within three seconds, so anything
		// scheduled during setup has appeared before the window is captured.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so this relies on setup() having laid
		// the window out; createBitmap does not accept a zero width or height.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(picture));
		String png = System.getProperty("harness.png", "target/start.png");
		FileOutputStream out = new FileOutputStream(png);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("window " + root.getWidth() + "x" + root.getHeight() + " written to " + png);
		printTexts(root);
	}

	private static void printTexts(View view) {
		// isShown is false when this view or any ancestor is not visible, so a hidden subtree is
		// skipped whole and its texts are never printed.
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("text: " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
