/*
 * Checks that the constants in the id classes equal the fields of the generated R classes, and
 * that those numbers resolve to real resources at run time.
 */
package si.evlarix.mymeasures;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The id classes' numbers are the ones aapt gives, and they resolve at run time. */
@RunWith(RobolectricTestRunner.class)
public class ResourceNumbersTest {

	@Test
	public void generatedRClassesKeepTheIdClassNumbers() {
		assertEquals(si.evlarix.mymeasureslib.Layouts.main, si.evlarix.mymeasureslib.R.layout.main);
		assertEquals(si.evlarix.mymeasureslib.Ids.mainObjectsView, si.evlarix.mymeasureslib.R.id.mainObjectsView);
		assertEquals(si.evlarix.mymeasureslib.Drawables.zoom_tab, si.evlarix.filemanager.R.drawable.zoom_tab);
		assertEquals(si.evlarix.mymeasureslib.Colors.white, R.color.white);
		assertEquals(si.evlarix.mymeasurescommon.DimenIds.bottomToolBarHeight, R.dimen.bottomToolBarHeight);
		assertEquals(si.evlarix.filemanager.LayoutIds.activity_main, si.evlarix.filemanager.R.layout.activity_main);
		assertEquals(si.evlarix.filemanager.ViewIds.topBar, si.evlarix.filemanager.R.id.topBar);
	}

	@Test
	public void numbersFromIdClassesResolve() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("main", context.getResources().getResourceEntryName(si.evlarix.mymeasureslib.Layouts.main));
		// 0xFFFFFFFF is opaque white in ARGB, so the colour resolves to a full value and not only
		// to an id.
		assertEquals(0xFFFFFFFF, context.getColor(si.evlarix.mymeasureslib.Colors.white));
		assertEquals("Cancel", context.getString(si.evlarix.mymeasureslib.ResourceIds.Cancel));
		// A layout id from another module's id class must inflate; the null root means the layout
		// params are not applied.
		View view = LayoutInflater.from(context).inflate(si.evlarix.mymeasurescommon.LayoutIds.warning_dialog, null);
		assertEquals(true, view != null);
	}
}
