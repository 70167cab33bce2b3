package si.evlarix.mymeasureslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static si.evlarix.mymeasureslib.EditorTestSupport.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import si.evlarix.mymeasurescommon.ShapeClickListener;

/** The editor's jobs, run through the started editor as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void newMeasureShowsThePhotoAndTheBottomBar() throws Exception {
		ShapeClickListener editor = start("actionNewFile", new File(folder.getRoot(), "m.mmf"), photo(folder.getRoot())).get();

		assertEquals(240, MeasureActivity.imageView.getOriginalBitmap().getWidth());
		assertNotNull(MeasureActivity.imageView.scaledBitmap);
		assertEquals(View.VISIBLE, MeasureActivity.bottomToolBar.getVisibility());
		assertEquals("Unlock", ((TextView) MeasureActivity.bottomToolBar.getChildAt(0)
				.findViewById(Ids.textViewToolBarItem)).getText().toString());
		assertTrue(editor.editToolBar.getVisibility() != View.VISIBLE);
	}
}
