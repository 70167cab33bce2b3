package si.evlarix.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import si.evlarix.filemanager.views.FMPagerDots;
import si.evlarix.filemanager.views.FileItemView;
import si.evlarix.filemanager.views.FileListView;

/** The file manager screen as a user runs it: start, add, open, back, menu, turn. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerScreenTest {

	static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	static ActivityController<TestFileManagerActivity> start() {
		ActivityController<TestFileManagerActivity> controller = Robolectric.buildActivity(TestFileManagerActivity.class).setup();
		settle();
		return controller;
	}

	static String title(TestFileManagerActivity activity) {
		return ((TextView) activity.findViewById(R.id.topbar_title)).getText().toString();
	}

	static List<String> shownItems(TestFileManagerActivity activity) {
		List<String> names = new ArrayList<String>();
		FileListView page = activity.filePagerAdapter.getPage(activity.pager.getCurrentItem());
		for (FileItemView item : page.getItemViews()) {
			names.add(item.getFMFilesystemElement().getName());
		}
		return names;
	}

	@Test
	public void startShowsTheRootFolderAfterTheSplash() {
		ActivityController<TestFileManagerActivity> controller = Robolectric.buildActivity(TestFileManagerActivity.class).setup();
		TestFileManagerActivity activity = controller.get();
		assertTrue(activity.contentView.getVisibility() == View.VISIBLE);
		settle();

		assertFalse(activity.contentView.isShowing());
		assertEquals(View.GONE, activity.contentView.getVisibility());
		assertEquals(0, activity.activeFolderKey);
		assertEquals(1, activity.pager.getCurrentItem());
		assertEquals(activity.filePagerAdapter.getCount(), ((FMPagerDots) activity.findViewById(R.id.pager_dots)).getChildCount());
		assertTrue(activity.findViewById(R.id.pager_dots).isShown());
		assertTrue(((FMPagerDots) activity.findViewById(R.id.pager_dots)).getChildAt(1).isSelected());
		assertTrue(activity.findViewById(R.id.folders).isShown());
		assertEquals(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(), title(activity));
		assertTrue(activity.findViewById(R.id.tap_to_add).isShown());
	}
}
