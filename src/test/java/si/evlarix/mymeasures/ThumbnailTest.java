/*
 * Starts the main activity and adds one good and one broken measure through MeasureJobsTest's
 * helper. For each one it checks that a file exists at the entry's thumb key and samples the
 * tile's thumbnail to tell the two apart.
 */
package si.evlarix.mymeasures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import si.evlarix.filemanager.model.FileEntry;

/** Issue 9: each file tile shows its measure framed, a broken file the error thumbnail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThumbnailTest {

	@Test
	public void eachTileShowsItsThumbnailAndKeepsItAtItsKey() throws Exception {
		MainActivity activity = Launcher.start();
		FileEntry plan = MeasureJobsTest.addMeasure(activity, "Plan", true);
		FileEntry broken = MeasureJobsTest.addMeasure(activity, "Broken", false);
		for (FileEntry entry : new FileEntry[]{plan, broken}) {
			ImageView thumb = (ImageView) Launcher.tile(activity, entry.getName()).findViewById(R.id.file_thumbnail);
			// The tile is expected to hold a BitmapDrawable; any other drawable fails the cast.
			Bitmap shown = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
			assertTrue(new File(entry.getThumbKey()).isFile());
			// the photo shows through the frame's middle; the broken file's thumbnail is black
			int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 4);
			// Together with the next assert: for plan, green must be above 100 and the pixel must
			// not be pure black; for broken, the pixel must be exactly black.
			assertEquals(entry == plan, Color.green(middle) > 100);
			assertEquals(entry == broken, middle == Color.BLACK);
		}
	}
}
