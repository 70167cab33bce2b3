/*
 * Robolectric tests that work the file manager through taps sent to the window. They cover the
 * rename bar, the splash when a page is added, the folder bar compared with the registry, the
 * yellow marker, dialog wording and the top bar buttons. Most helpers come from
 * FileManagerEditTest and FileManagerScreenTest; the ones added here read the folder bar page by
 * page and build the bar that the registry implies, so the two can be compared after each change.
 * The geometry checks use Launcher.bounds rectangles, so they need a finished layout, which settle
 * provides.
 */
package si.evlarix.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static si.evlarix.filemanager.FileManagerEditTest.confirm;
import static si.evlarix.filemanager.FileManagerEditTest.folder;
import static si.evlarix.filemanager.FileManagerEditTest.names;
import static si.evlarix.filemanager.FileManagerEditTest.openRename;
import static si.evlarix.filemanager.FileManagerEditTest.page;
import static si.evlarix.filemanager.FileManagerEditTest.startWith;
import static si.evlarix.filemanager.FileManagerScreenTest.itemNamed;
import static si.evlarix.filemanager.FileManagerScreenTest.latestPopup;
import static si.evlarix.filemanager.FileManagerScreenTest.settle;
import static si.evlarix.filemanager.FileManagerScreenTest.start;
import static si.evlarix.mymeasures.Launcher.bounds;
import static si.evlarix.mymeasures.Launcher.tap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.FolderElement;
import si.evlarix.filemanager.views.FileItemView;
import si.evlarix.filemanager.views.FileListView;
import si.evlarix.filemanager.views.WebPageView;

/** The file manager by touch: each tap is sent to the window at the centre of the view tapped. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTouchTest {

	/** The names on the folder bar's pages, page by page. */
	static List<String> bar(BaseFileManagerActivity activity) {
		List<String> names = new ArrayList<String>();
		// getPages is copied into a TreeMap so the pages are read in ascending page index,
		// whatever order the returned map has.
		for (FileListView page : new TreeMap<Integer, FileListView>(activity.folderPagerAdapter.getPages()).values()) {
			for (FileItemView item : page.getItemViews()) names.add(item.getFMFilesystemElement().getName());
		}
		return names;
	}

	/** The open folder's path and its folders, as the registry holds them. */
	static List<String> registryBar(BaseFileManagerActivity activity) {
		List<String> names = new ArrayList<String>();
		// The expected bar is the open folder's path followed by its subfolders only; files are
		// left out.
		for (FileElement element : FileManagerRegistry.getInstance().getPath(activity.activeFolderKey)) names.add(element.getName());
		for (FileElement element : FileManagerRegistry.getInstance().getChildren(activity.activeFolderKey)) {
			if (element instanceof FolderElement) names.add(element.getName());
		}
		return names;
	}

	/**
	 * Searches only the bar page shown now, so it returns null for a tile that is on another page.
	 */
	static FileItemView onBar(BaseFileManagerActivity activity, String name) {
		return itemNamed(activity.folderPagerAdapter.getPage(activity.folderPager.getCurrentItem()), name);
	}

	/** Taps the button, reads the question it asks and taps Cancel. */
	static String ask(BaseFileManagerActivity activity, int button) {
		AlertDialog dialog = confirm(activity, button);
		String message = shadowOf(dialog).getMessage().toString();
		// As in the delete test, the positive button cancels, and the dialog must be closed
		// afterwards.
		tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertFalse(dialog.isShowing());
		return message;
	}

	@Test
	public void theRenameBarsDoneAndCancelTakeTheTap() throws Exception {
		BaseFileManagerActivity activity = startWith("Plan");
		EditText field = (EditText) activity.findViewById(R.id.rename_field);
		openRename(activity, "Plan");
		// When a file is renamed, the rename title shows the Rename_File string.
		assertTrue(activity.findViewById(R.id.topbar_rename_title).isShown());
		assertEquals(activity.getString(R.string.Rename_File), ((TextView) activity.findViewById(R.id.topbar_rename_title)).getText().toString());
		field.setText("Kitchen");
		tap(activity.findViewById(R.id.topbar_doneRenameButttn));
		assertEquals(View.GONE, activity.findViewById(R.id.rename_views).getVisibility());
		assertEquals("Kitchen", names(0).get(0));

		openRename(activity, "Kitchen");
		field.setText("Lost");
		tap(activity.findViewById(R.id.topbar_cancelRenameBtn));
		assertEquals(View.GONE, activity.findViewById(R.id.rename_views).getVisibility());
		assertEquals("Kitchen", names(0).get(0));
	}

	@Test
	public void theItemThatOpensANewPageLeavesTheSplashAway() throws Exception {
		// Twelve files fill one file page, so there are two pages, search and files; one more
		// element adds a third.
		BaseFileManagerActivity activity = startWith("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12");
		assertEquals(2, activity.filePagerAdapter.getCount());
		tap(activity.findViewById(R.id.topbar_add));
		tap(latestPopup().getContentView().findViewById(R.id.add_folder_button));
		assertEquals(3, activity.filePagerAdapter.getCount());
		// Adding the page does not bring back the splash content view.
		assertFalse(activity.contentView.isShowing());
		FolderElement added = (FolderElement) FileManagerRegistry.getInstance().getChildren(0).get(0);
		tap(itemNamed(page(activity), added.getName()));
		settle();
		assertEquals(added.getKey(), activity.activeFolderKey);
	}

	@Test
	public void theFolderBarFollowsAddDeleteAndSort() throws Exception {
		BaseFileManagerActivity activity = start().get();
		for (int i = 0; i < 2; i++) {
			tap(activity.findViewById(R.id.topbar_add));
			tap(latestPopup().getContentView().findViewById(R.id.add_folder_button));
			// After each add the bar matches the registry; after two adds it holds the root and
			// two folders.
			assertEquals(registryBar(activity), bar(activity));
		}
		assertEquals(3, bar(activity).size());

		folder("Basement", 0);
		folder("Attic", 0);
		folder("Cellar", 0);
		activity.filePagerAdapter.notifyDataSetChanged();
		activity.folderPagerAdapter.notifyDataSetChanged();
		settle();
		tap(activity.findViewById(R.id.topbar_editBtn));
		tap(itemNamed(page(activity), "Basement"));
		tap(activity.findViewById(R.id.topbar_trash));
		// The negative button confirms deleting Basement, which leaves Cellar and Attic as the two
		// newest folders.
		tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
		settle();
		assertEquals(Arrays.asList("Cellar", "Attic"), names(0).subList(0, 2));
		assertEquals(registryBar(activity), bar(activity));

		tap(activity.findViewById(R.id.topbar_menuBtn));
		tap(latestPopup().getContentView().findViewById(R.id.menu_option_sort));
		tap(latestPopup().getContentView().findViewById(R.id.menu_option_sort_name));
		// Sorting by name ascending puts Attic before Cellar, in the grid and on the bar.
		assertEquals(Arrays.asList("Attic", "Cellar"), names(0).subList(0, 2));
		assertEquals(registryBar(activity), bar(activity));
	}

	@Test
	public void aFullFolderBarPageShowsTheRootItsFoldersAndHelp() throws Exception {
		BaseFileManagerActivity activity = start().get();
		FolderElement cellar = folder("Cellar", 0);
		folder("Attic", 0);
		folder("Garage", 0);
		activity.filePagerAdapter.notifyDataSetChanged();
		activity.folderPagerAdapter.notifyDataSetChanged();
		settle();
		// The root's tile is named by getFolderTitle(0), not by a fixed string.
		String root = FileManagerRegistry.getInstance().getFolderTitle(0);
		tap(onBar(activity, "Cellar"));
		settle();
		assertEquals(cellar.getKey(), activity.activeFolderKey);
		tap(onBar(activity, root));
		settle();
		assertEquals(0, activity.activeFolderKey);
		// Every tile must overlap the folder pager's bounds, so the root and all three folders are
		// on the bar page shown.
		for (String name : new String[]{root, "Garage", "Attic", "Cellar"}) {
			assertTrue(name, Rect.intersects(bounds(activity.folderPager), bounds(onBar(activity, name))));
		}

		// The last bar page holds the help icon.
		activity.folderPager.setCurrentItem(activity.folderPagerAdapter.getCount() - 1, false);
		settle();
		tap(activity.folderPagerAdapter.getPage(activity.folderPager.getCurrentItem()).getView().findViewById(R.id.help_icon_layout));
		settle();
		assertTrue(activity.helpEnabled);
	}

	/** The open folder's tile is one slot, no wider than the yellow marker, with the marker's middle in it. */
	static void assertUnderTheMarker(BaseFileManagerActivity activity, String name) {
		// The marker's centre x must lie in the tile's half-open span from left to right, and the
		// tile may be no wider than the marker.
		Rect marker = bounds(activity.findViewById(R.id.it_was_all_yellow));
		Rect tile = bounds(onBar(activity, name));
		assertTrue(name + " " + tile + " marker " + marker, tile.left <= marker.centerX() && marker.centerX() < tile.right && tile.width() <= marker.width());
	}

	@Test
	public void theYellowMarkerLiesUnderTheOpenFolder() throws Exception {
		BaseFileManagerActivity activity = start().get();
		folder("Cellar", 0);
		activity.filePagerAdapter.notifyDataSetChanged();
		activity.folderPagerAdapter.notifyDataSetChanged();
		settle();
		assertUnderTheMarker(activity, FileManagerRegistry.getInstance().getFolderTitle(0));
		tap(itemNamed(page(activity), "Cellar"));
		settle();
		assertUnderTheMarker(activity, "Cellar");
	}

	@Test
	public void deleteAndDuplicateCountAFolderSelectedInTheGridAsAFolder() throws Exception {
		BaseFileManagerActivity activity = startWith("Plan");
		folder("Box", 0);
		folder("Crate", 0);
		activity.filePagerAdapter.notifyDataSetChanged();
		settle();
		tap(activity.findViewById(R.id.topbar_editBtn));
		tap(itemNamed(page(activity), "Box"));
		tap(itemNamed(page(activity), "Plan"));
		// The message counts folders and files separately, in singular or plural: Box and Plan
		// give one of each.
		assertEquals("Delete 1 Folder, 1 File?", ask(activity, R.id.topbar_trash));
		tap(itemNamed(page(activity), "Plan"));
		tap(itemNamed(page(activity), "Crate"));
		// Unselecting Plan and selecting Crate leaves two folders, so the file part of the message
		// is dropped.
		assertEquals("Delete 2 Folders?", ask(activity, R.id.topbar_trash));
		tap(itemNamed(page(activity), "Crate"));
		// Duplicate counts the same way; only Box is still selected.
		assertEquals("Duplicate 1 Folder?", ask(activity, R.id.topbar_duplicate));
	}

	@Test
	public void eachTopBarButtonShowsByItselfAndTakesItsTap() throws Exception {
		BaseFileManagerActivity activity = startWith("Plan");
		tap(activity.findViewById(R.id.topbar_editBtn));
		settle();
		// The share button must not overlap the title, so a tap at its centre reaches share and
		// opens its popup.
		assertFalse(Rect.intersects(bounds(activity.findViewById(R.id.topbar_title)), bounds(activity.findViewById(R.id.topbar_share))));
		tap(itemNamed(page(activity), "Plan"));
		tap(activity.findViewById(R.id.topbar_share));
		assertTrue(latestPopup().isShowing());
		latestPopup().dismiss();
		tap(activity.findViewById(R.id.topbar_doneBtn));
		settle();

		tap(activity.folderPagerAdapter.getPage(0).getView().findViewById(R.id.help_icon_layout));
		settle();
		// In help mode the web back button is also clear of the title.
		assertFalse(Rect.intersects(bounds(activity.findViewById(R.id.topbar_title)), bounds(activity.findViewById(R.id.topbar_web_back))));
		ShadowLog.clear();
		tap(activity.findViewById(R.id.topbar_appbook));
		// The log is cleared first, so the single AppBook line must come from this tap.
		assertEquals(1, ShadowLog.getLogsForTag("AppBook").size());
		WebPageView help = (WebPageView) activity.filePagerAdapter.getPage(activity.pager.getCurrentItem());
		tap(activity.findViewById(R.id.topbar_web_back));
		assertEquals("javascript:showMenu()", shadowOf((WebView) help.getView().findViewById(R.id.help_web_view)).getLastLoadedUrl());
	}
}
