/*
 * Robolectric tests for the file manager as launched through MainActivity: the splash, adding and
 * opening folders, back navigation, the main menu, recreation and deferred opening. The static
 * helpers here are shared with the other file manager tests. start boots the launcher and clears
 * the activity starts it makes, settle advances the main looper so posted and delayed work runs,
 * and shownItems and itemNamed read the item views of a page. Changes made directly through
 * FileManagerRegistry need notifyDataSetChanged before the views show them.
 */
package si.evlarix.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static si.evlarix.mymeasures.Launcher.tap;

import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import si.evlarix.filemanager.model.BackgroundType;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.FolderElement;
import si.evlarix.filemanager.sort.SortMode;
import si.evlarix.filemanager.views.FMPagerDots;
import si.evlarix.filemanager.views.FileItemView;
import si.evlarix.filemanager.views.FileListView;
import si.evlarix.mymeasures.Launcher;
import si.evlarix.mymeasures.MainActivity;
import si.evlarix.mymeasurescommon.CommonApplication;

/** The file manager screen as a user runs it: start, add, open, back, menu, turn. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerScreenTest {

	/**
	 * Idles the main looper for two seconds of clock time, so delayed posts such as the splash
	 * hide run before the test checks anything.
	 */
	static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Starts the app's launcher as Android does, past the newsletter screen a start opens. */
	static ActivityController<MainActivity> start() {
		Launcher.forgetFileProviderRoots();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		settle();
		// Each call takes the next queued activity start out of the shadow, so later checks see
		// only the starts the test itself causes.
		shadowOf(controller.get()).getNextStartedActivity();
		shadowOf(controller.get()).getNextStartedActivityForResult();
		return controller;
	}

	static String title(BaseFileManagerActivity activity) {
		return ((TextView) activity.findViewById(R.id.topbar_title)).getText().toString();
	}

	static List<String> shownItems(BaseFileManagerActivity activity) {
		List<String> names = new ArrayList<String>();
		// Reads the page the file pager shows now, so the result depends on the current pager
		// item.
		FileListView page = activity.filePagerAdapter.getPage(activity.pager.getCurrentItem());
		for (FileItemView item : page.getItemViews()) {
			names.add(item.getFMFilesystemElement().getName());
		}
		return names;
	}

	@Test
	public void startShowsTheRootFolderAfterTheSplash() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CommonApplication);
		BaseFileManagerActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Right after setup the splash content view is visible; settle lets its delayed hide run.
		assertTrue(activity.contentView.getVisibility() == View.VISIBLE);
		settle();

		assertFalse(activity.contentView.isShowing());
		assertEquals(View.GONE, activity.contentView.getVisibility());
		assertEquals(0, activity.activeFolderKey);
		// The pager opens on item 1, the first file page. There is one dot per page, and the
		// second dot is selected.
		assertEquals(1, activity.pager.getCurrentItem());
		assertEquals(activity.filePagerAdapter.getCount(), ((FMPagerDots) activity.findViewById(R.id.pager_dots)).getChildCount());
		assertTrue(activity.findViewById(R.id.pager_dots).isShown());
		assertTrue(((FMPagerDots) activity.findViewById(R.id.pager_dots)).getChildAt(1).isSelected());
		assertTrue(activity.findViewById(R.id.folders).isShown());
		assertEquals(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(), title(activity));
		assertTrue(activity.findViewById(R.id.tap_to_add).isShown());
	}

	static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static FolderElement addFolderThroughPopup(BaseFileManagerActivity activity) {
		tap(activity.findViewById(R.id.topbar_add));
		PopupWindow popup = latestPopup();
		assertTrue(popup.isShowing());
		tap(popup.getContentView().findViewById(R.id.add_folder_button));
		settle();
		assertFalse(popup.isShowing());
		// The new folder is read as index 0 of the open folder, where the registry puts the newest
		// element.
		return (FolderElement) FileManagerRegistry.getInstance().getChildren(activity.activeFolderKey).get(0);
	}

	static FileItemView itemNamed(FileListView page, String name) {
		for (FileItemView item : page.getItemViews()) {
			if (item.getFMFilesystemElement().getName().equals(name)) return item;
		}
		return null;
	}

	@Test
	public void addFolderFromTheAddPopupOpenItFromTheGridAndTheFolderBarAndGoBack() {
		BaseFileManagerActivity activity = start().get();
		FolderElement outer = addFolderThroughPopup(activity);
		// A new folder is named with the Default string, placed in the open folder, and the
		// empty-folder hint is hidden.
		assertEquals(activity.getString(R.string.Default), outer.getName());
		assertEquals(0, outer.getParentKey());
		assertEquals(1, activity.pager.getCurrentItem());
		assertEquals(Arrays.asList(outer.getName()), shownItems(activity));
		assertFalse(activity.findViewById(R.id.tap_to_add).isShown());
		// The rename goes directly through the registry, so the page needs notifyDataSetChanged
		// before Outer can be found by name.
		FileManagerRegistry.getInstance().renameFile(outer, "Outer");
		activity.filePagerAdapter.notifyDataSetChanged();

		tap(itemNamed(activity.filePagerAdapter.getPage(1), "Outer"));
		settle();
		assertEquals(outer.getKey(), activity.activeFolderKey);
		assertEquals("Outer", title(activity));
		assertTrue(shownItems(activity).isEmpty());
		// The folder bar marks the open folder's tile as activated.
		FileListView bar = activity.folderPagerAdapter.getPage(activity.folderPager.getCurrentItem());
		assertTrue(itemNamed(bar, "Outer").isActivated());

		FolderElement inner = addFolderThroughPopup(activity);
		assertEquals(outer.getKey(), inner.getParentKey());
		tap(itemNamed(activity.filePagerAdapter.getPage(1), inner.getName()));
		settle();
		assertEquals(inner.getKey(), activity.activeFolderKey);

		// Back from the inner folder returns to its parent, not to the root.
		activity.onBackPressed();
		settle();
		assertEquals(outer.getKey(), activity.activeFolderKey);
		assertEquals("Outer", title(activity));

		bar = activity.folderPagerAdapter.getPage(activity.folderPager.getCurrentItem());
		// The root's tile on the bar carries the app label; tapping it returns to key 0.
		tap(itemNamed(bar, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString()));
		settle();
		assertEquals(0, activity.activeFolderKey);
		assertEquals("Outer", shownItems(activity).get(0));

		// Back at the root finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void mainMenuSwitchesListViewKeptAfterRestartSortsAndEdits() {
		ActivityController<MainActivity> controller = start();
		BaseFileManagerActivity activity = controller.get();
		FileManagerRegistry.getInstance().createFolder("Beta", BackgroundType.CLEAR, "", "", 0, 0);
		FileManagerRegistry.getInstance().createFolder("Alpha", BackgroundType.CLEAR, "", "", 0, 0);
		FileManagerRegistry.getInstance().createFolder("Gamma", BackgroundType.CLEAR, "", "", 0, 0);
		activity.filePagerAdapter.notifyDataSetChanged();

		tap(activity.findViewById(R.id.topbar_menuBtn));
		tap(latestPopup().getContentView().findViewById(R.id.menu_option_list_view));
		settle();
		assertTrue(activity.listView);
		// The list view option leaves the grid with a single column.
		assertEquals(1, ((GridLayout) activity.filePagerAdapter.getPage(1).getView().findViewById(R.id.files_list)).getColumnCount());

		tap(activity.findViewById(R.id.topbar_menuBtn));
		tap(latestPopup().getContentView().findViewById(R.id.menu_option_sort));
		PopupWindow sort = latestPopup();
		// The first tap on sort by name sorts ascending, and a second tap reverses it to
		// descending.
		tap(sort.getContentView().findViewById(R.id.menu_option_sort_name));
		assertEquals(SortMode.NAME_ASC, FileManagerRegistry.getInstance().getSortMode());
		assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), shownItems(activity));
		tap(sort.getContentView().findViewById(R.id.menu_option_sort_name));
		assertEquals(Arrays.asList("Gamma", "Beta", "Alpha"), shownItems(activity));
		sort.dismiss();

		tap(activity.findViewById(R.id.topbar_menuBtn));
		tap(latestPopup().getContentView().findViewById(R.id.menu_edit_settings));
		assertTrue(activity.editMode);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.topbar_doneBtn).getVisibility());
		tap(activity.findViewById(R.id.topbar_doneBtn));
		assertFalse(activity.editMode);

		// The activity is destroyed before the new start, so the list view flag and NAME_DESC seen
		// afterwards come from stored settings.
		controller.pause().stop().destroy();
		BaseFileManagerActivity again = start().get();
		assertTrue(again.listView);
		assertEquals(SortMode.NAME_DESC, FileManagerRegistry.getInstance().getSortMode());
		assertEquals(Arrays.asList("Gamma", "Beta", "Alpha"), shownItems(again));
		assertEquals(1, ((GridLayout) again.filePagerAdapter.getPage(1).getView().findViewById(R.id.files_list)).getColumnCount());
	}

	@Test
	public void turningTheDeviceKeepsTheFolderAndItsPage() {
		ActivityController<MainActivity> controller = start();
		BaseFileManagerActivity activity = controller.get();
		FolderElement folder = addFolderThroughPopup(activity);
		// Thirty folders at twelve per page fill three file pages of 12, 12 and 6, and the search
		// page makes four dots.
		for (int i = 0; i < 30; i++) {
			FileManagerRegistry.getInstance().createFolder("F" + i, BackgroundType.CLEAR, "", "", 0, folder.getKey());
		}
		tap(itemNamed(activity.filePagerAdapter.getPage(1), folder.getName()));
		settle();
		assertEquals(0, activity.folderPager.getCurrentItem());
		assertTrue(itemNamed(activity.folderPagerAdapter.getPage(0), folder.getName()).isActivated());
		assertEquals(4, ((FMPagerDots) activity.findViewById(R.id.pager_dots)).getChildCount());
		activity.folderPager.setCurrentItem(2);
		activity.pager.setCurrentItem(2);
		settle();

		// recreate rebuilds the activity as a configuration change does; the open folder and both
		// pager positions must come back, with page 2 holding its full twelve items.
		controller.recreate();
		settle();
		BaseFileManagerActivity turned = controller.get();
		assertEquals(folder.getKey(), turned.activeFolderKey);
		assertEquals(folder.getName(), title(turned));
		assertEquals(2, turned.folderPager.getCurrentItem());
		assertEquals(2, turned.pager.getCurrentItem());
		assertEquals(12, shownItems(turned).size());
	}

	@Test
	public void openingWhileThePageLaysOutItemsWaitsForTheViewsBroadcast() {
		BaseFileManagerActivity activity = start().get();
		FolderElement folder = FileManagerRegistry.getInstance().createFolder("Later", BackgroundType.CLEAR, "", "", 0, 0);
		List<FileElement> added = new ArrayList<FileElement>();
		added.add(folder);
		activity.filePagerAdapter.getPage(1).addElements(added, true);

		// The page has just been given new elements, so the open is queued: the active key stays 0
		// until settle runs the queued work and empties pendingRunnables.
		activity.openFolderAt(folder.getKey(), 0);
		assertEquals(0, activity.activeFolderKey);
		settle();
		assertEquals(folder.getKey(), activity.activeFolderKey);
		assertEquals("Later", title(activity));
		assertTrue(activity.pendingRunnables.isEmpty());
	}
}
