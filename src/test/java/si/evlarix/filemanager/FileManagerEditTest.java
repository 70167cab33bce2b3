/*
 * Robolectric tests that drive the started file manager through edit mode, delete, duplicate,
 * rename, search, help, file-change handling and drag reordering. The static helpers create files
 * and folders directly in the FileManagerRegistry singleton, then refresh the pager adapter so the
 * screen shows them. Results are read back both from the registry (names) and from the item views
 * (shownItems), so each test checks the stored data and the screen. FileManagerTouchTest reuses
 * several of these helpers, so their behaviour is shared between the two test classes. Dialogs are
 * found as ShadowAlertDialog's latest dialog, so each one must be read right after the tap that
 * opens it.
 */
package si.evlarix.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static si.evlarix.filemanager.FileManagerScreenTest.itemNamed;
import static si.evlarix.filemanager.FileManagerScreenTest.settle;
import static si.evlarix.filemanager.FileManagerScreenTest.shownItems;
import static si.evlarix.filemanager.FileManagerScreenTest.start;
import static si.evlarix.filemanager.FileManagerScreenTest.title;
import static si.evlarix.mymeasures.Launcher.tap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import si.evlarix.filemanager.model.BackgroundType;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileEntry;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.FolderElement;
import si.evlarix.filemanager.views.FileItemView;
import si.evlarix.filemanager.views.FileListView;
import si.evlarix.filemanager.views.SearchListView;
import si.evlarix.filemanager.views.WebPageView;

/** Edit mode, delete, duplicate, rename, search and help on the started screen. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerEditTest {

	/**
	 * Creates a registry entry in the given folder and writes the name's UTF-8 bytes to its path,
	 * so a real file exists on disk for the tests that check deletion.
	 */
	static FileEntry file(String name, int folderKey) throws Exception {
		FileManagerRegistry registry = FileManagerRegistry.getInstance();
		FileEntry entry = registry.createFile(name, BackgroundType.CLEAR, new Date(), registry.formatDate(new Date()), "", 115, folderKey, 0, null);
		// The parent directories are made first because FileOutputStream cannot create missing
		// directories.
		new File(entry.getFilePath()).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(entry.getFilePath());
		out.write(name.getBytes("UTF-8"));
		out.close();
		return entry;
	}

	static FolderElement folder(String name, int parentKey) {
		return FileManagerRegistry.getInstance().createFolder(name, BackgroundType.CLEAR, "", "", 0, parentKey);
	}

	/**
	 * The files are created after the activity has started, so notifyDataSetChanged is needed
	 * before the pages show them, and settle runs the layout work that gets posted. Every file
	 * goes into the root folder, key 0.
	 */
	static BaseFileManagerActivity startWith(String... files) throws Exception {
		BaseFileManagerActivity activity = start().get();
		for (String name : files) file(name, 0);
		activity.filePagerAdapter.notifyDataSetChanged();
		settle();
		return activity;
	}

	/**
	 * Returns the file page the pager shows now; item 0 is the search page, so right after start
	 * this is item 1.
	 */
	static FileListView page(BaseFileManagerActivity activity) {
		return activity.filePagerAdapter.getPage(activity.pager.getCurrentItem());
	}

	static boolean enabled(BaseFileManagerActivity activity, int id) {
		return activity.findViewById(id).isEnabled();
	}

	static List<String> names(int folderKey) {
		List<String> names = new java.util.ArrayList<String>();
		for (FileElement element : FileManagerRegistry.getInstance().getChildren(folderKey)) names.add(element.getName());
		return names;
	}

	/**
	 * Returns the newest AlertDialog, which is the one the tap opened only if the tap opened a
	 * dialog.
	 */
	static AlertDialog confirm(BaseFileManagerActivity activity, int buttonId) {
		tap(activity.findViewById(buttonId));
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void editModeEnablesTheActionsOnlyWhileSomethingIsSelected() throws Exception {
		BaseFileManagerActivity activity = startWith("A", "B");
		tap(activity.findViewById(R.id.topbar_editBtn));
		assertTrue(activity.editMode);
		assertFalse(enabled(activity, R.id.topbar_trash));

		// In edit mode a tap toggles the item's selection: the first tap enables trash, duplicate
		// and share, and the second tap disables all three.
		tap(itemNamed(page(activity), "A"));
		assertTrue(itemNamed(page(activity), "A").isSelected());
		assertTrue(enabled(activity, R.id.topbar_trash) && enabled(activity, R.id.topbar_duplicate) && enabled(activity, R.id.topbar_share));
		tap(itemNamed(page(activity), "A"));
		assertFalse(enabled(activity, R.id.topbar_trash) || enabled(activity, R.id.topbar_duplicate) || enabled(activity, R.id.topbar_share));

		tap(activity.findViewById(R.id.topbar_doneBtn));
		assertFalse(activity.editMode);
		// Outside edit mode, a long click enters edit mode and selects the pressed item in the
		// same step.
		itemNamed(page(activity), "B").performLongClick();
		assertTrue(activity.editMode);
		assertTrue(itemNamed(page(activity), "B").isSelected());
		assertTrue(enabled(activity, R.id.topbar_trash));
		// Back ends edit mode and clears the adapter's selection as well as the item's selected
		// state.
		activity.onBackPressed();
		assertFalse(activity.editMode);
		assertFalse(itemNamed(page(activity), "B").isSelected());
		assertTrue(activity.filePagerAdapter.getSelected().isEmpty());
	}

	@Test
	public void deleteAsksThenRemovesFromScreenRegistryAndDisk() throws Exception {
		BaseFileManagerActivity activity = startWith("A", "B");
		// The registry lists the newest element first: A is created before B, so B is at index 0
		// and A is at index 1.
		String pathOfA = ((FileEntry) FileManagerRegistry.getInstance().getChildren(0).get(1)).getFilePath();
		tap(activity.findViewById(R.id.topbar_editBtn));
		tap(itemNamed(page(activity), "B"));
		AlertDialog dialog = confirm(activity, R.id.topbar_trash);
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith(activity.getString(R.string.Delete)));
		// The positive button leaves both files in place and keeps edit mode on, so in this dialog
		// it acts as cancel.
		tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(Arrays.asList("B", "A"), names(0));
		assertTrue(activity.editMode);

		tap(itemNamed(page(activity), "B"));
		tap(itemNamed(page(activity), "A"));
		// B is toggled off and A selected, and the negative button confirms: A is removed from the
		// registry, from the shown page and from disk, and edit mode ends.
		tap(confirm(activity, R.id.topbar_trash).getButton(DialogInterface.BUTTON_NEGATIVE));
		settle();
		assertEquals(Arrays.asList("B"), names(0));
		assertEquals(Arrays.asList("B"), shownItems(activity));
		assertFalse(new File(pathOfA).exists());
		assertFalse(activity.editMode);
	}

	@Test
	public void duplicateCopiesAFolderWithItsContentNextToIt() throws Exception {
		BaseFileManagerActivity activity = start().get();
		FolderElement box = folder("Box", 0);
		file("Plan", box.getKey());
		activity.filePagerAdapter.notifyDataSetChanged();

		tap(activity.findViewById(R.id.topbar_editBtn));
		tap(itemNamed(page(activity), "Box"));
		// The negative button confirms the duplicate; the copy takes the original name followed by
		// " (2)" and is listed after the original.
		tap(confirm(activity, R.id.topbar_duplicate).getButton(DialogInterface.BUTTON_NEGATIVE));
		settle();
		assertEquals(Arrays.asList("Box", "Box (2)"), names(0));
		assertEquals(Arrays.asList("Box", "Box (2)"), shownItems(activity));
		// The copy at index 1 has its own Plan child, so the folder's content is copied along with
		// the folder.
		assertEquals(Arrays.asList("Plan"), names(FileManagerRegistry.getInstance().getChildren(0).get(1).getKey()));
	}

	/**
	 * Opens rename through the long-press popup menu, whose first item is rename, by calling the
	 * menu's listener directly. Edit mode is switched on first if it is off, so the long click
	 * opens the popup and does not just start edit mode.
	 */
	static void openRename(BaseFileManagerActivity activity, String name) {
		if (!activity.editMode) tap(activity.findViewById(R.id.topbar_editBtn));
		itemNamed(page(activity), name).performLongClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rename_views).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.topbar_renamemode).getVisibility());
	}

	@Test
	public void renameScreenRenamesRecoloursAndCancels() throws Exception {
		BaseFileManagerActivity activity = startWith("Plan");
		folder("Box", 0);
		activity.filePagerAdapter.notifyDataSetChanged();
		EditText field = (EditText) activity.findViewById(R.id.rename_field);

		openRename(activity, "Plan");
		assertEquals("Plan", field.getText().toString());
		// The folder colour options are hidden when a file is renamed.
		assertEquals(View.GONE, activity.findViewById(R.id.rename_folder_options).getVisibility());
		field.setText("Kitchen");
		tap(activity.findViewById(R.id.topbar_doneRenameButttn));
		assertEquals(View.GONE, activity.findViewById(R.id.rename_views).getVisibility());
		// Done hides the rename views and applies the new name both in the registry and on the
		// shown page.
		assertEquals(Arrays.asList("Box", "Kitchen"), names(0));
		assertEquals(Arrays.asList("Box", "Kitchen"), shownItems(activity));

		openRename(activity, "Box");
		// A colour swatch is found by its tag; the colour stored afterwards is that tag's RGB with
		// a full alpha byte, 0xFF, added on top.
		tap(activity.findViewById(R.id.rename_screen_view).findViewWithTag("#E53935"));
		field.setText("Red box");
		tap(activity.findViewById(R.id.topbar_doneRenameButttn));
		assertEquals(0xFFE53935, ((FolderElement) FileManagerRegistry.getInstance().getChildren(0).get(0)).getColor());
		assertEquals("Red box", names(0).get(0));

		openRename(activity, "Kitchen");
		field.setText("Lost");
		// Cancel discards the typed text, so Kitchen keeps its name.
		tap(activity.findViewById(R.id.topbar_cancelRenameBtn));
		assertEquals(Arrays.asList("Red box", "Kitchen"), names(0));
		openRename(activity, "Kitchen");
		// Tapping the second child of upper_field empties the rename field.
		tap(((android.view.ViewGroup) activity.findViewById(R.id.upper_field)).getChildAt(1));
		assertEquals("", field.getText().toString());
	}

	@Test
	public void searchListsMatchesOpensOneAndCancels() throws Exception {
		BaseFileManagerActivity activity = start().get();
		FolderElement home = folder("Home", 0);
		FolderElement kitchen = folder("Kitchen", home.getKey());
		file("Kitchen table", kitchen.getKey());
		file("Garden", 0);
		activity.filePagerAdapter.notifyDataSetChanged();

		// Moving the pager to item 0, the search page, turns searching on and shows the cancel
		// button.
		activity.pager.setCurrentItem(0);
		settle();
		assertTrue(activity.searching);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.topbar_cancelBtn).getVisibility());
		SearchListView search = (SearchListView) activity.filePagerAdapter.getPage(0);
		((EditText) search.getView().findViewById(R.id.search_view)).setText("kit");
		// "kit" matches both the Kitchen folder one level down and the Kitchen table file two
		// levels down, even though the case differs, so search covers nested folders and ignores
		// case.
		assertEquals(2, search.getResults().size());
		ListView list = (ListView) search.getView().findViewById(R.id.search_box);
		assertEquals(2, list.getAdapter().getCount());
		// Clicking the first result opens the Kitchen folder, ends searching and shows the one
		// file inside it.
		list.performItemClick(null, 0, 0);
		settle();
		assertEquals(kitchen.getKey(), activity.activeFolderKey);
		assertFalse(activity.searching);
		assertEquals(Arrays.asList("Kitchen table"), shownItems(activity));

		activity.pager.setCurrentItem(0);
		settle();
		// Cancel returns the pager to item 1, the first file page, and hides the cancel button.
		tap(activity.findViewById(R.id.topbar_cancelBtn));
		settle();
		assertFalse(activity.searching);
		assertEquals(1, activity.pager.getCurrentItem());
		assertEquals(View.GONE, activity.findViewById(R.id.topbar_cancelBtn).getVisibility());
	}

	@Test
	public void helpToggleShowsTheHelpPageAndReturnsToTheFiles() throws Exception {
		BaseFileManagerActivity activity = startWith("Plan");
		FileListView bar = activity.folderPagerAdapter.getPage(0);
		// The help icon is on the first page of the folder bar; tapping it replaces the file page
		// with a WebPageView and hides add and edit.
		tap(bar.getView().findViewById(R.id.help_icon_layout));
		settle();
		assertTrue(activity.helpEnabled);
		assertEquals(activity.getString(R.string.Help), title(activity));
		assertEquals(View.GONE, activity.findViewById(R.id.topbar_add).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.topbar_editBtn).getVisibility());
		WebPageView help = (WebPageView) activity.filePagerAdapter.getPage(activity.pager.getCurrentItem());
		// Web back stays on the same page; it loads a javascript URL that calls the page's
		// showMenu function.
		tap(activity.findViewById(R.id.topbar_web_back));
		assertEquals("javascript:showMenu()", shadowOf((WebView) help.getView().findViewById(R.id.help_web_view)).getLastLoadedUrl());

		// A second tap on the help icon switches help off, and the files are shown again.
		tap(activity.folderPagerAdapter.getPage(0).getView().findViewById(R.id.help_icon_layout));
		settle();
		assertFalse(activity.helpEnabled);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.topbar_add).getVisibility());
		assertEquals(Arrays.asList("Plan"), shownItems(activity));
	}

	@Test
	public void choosingNoFolderWhileHelpIsShownHidesHelpAtTheRoot() throws Exception {
		BaseFileManagerActivity activity = startWith("Plan");
		tap(activity.folderPagerAdapter.getPage(0).getView().findViewById(R.id.help_icon_layout));
		settle();
		// Opening a null folder from the bar while help is shown switches help off and falls back
		// to the root, key 0.
		new FolderBarListener(activity).onFolderOpened(null);
		assertFalse(activity.helpEnabled);
		assertEquals(0, activity.activeFolderKey);
		assertEquals(Arrays.asList("Plan"), shownItems(activity));
	}

	@Test
	public void aChangedFileIsRenamedInTheSearchAndAnEmptyPageIsLeftAsItIs() throws Exception {
		BaseFileManagerActivity activity = start().get();
		// No entry has this file name, so nothing is queued.
		activity.runWhenReady("Plan.mmf", "Kitchen plan", false);
		assertTrue(activity.pendingRunnables.isEmpty());

		FileEntry plan = file("Kitchen table", 0);
		folder("Kitchen", 0);
		activity.filePagerAdapter.notifyDataSetChanged();
		activity.pager.setCurrentItem(0);
		settle();
		SearchListView search = (SearchListView) activity.filePagerAdapter.getPage(0);
		((EditText) search.getView().findViewById(R.id.search_view)).setText("kit");
		settle();
		// The search page is showing, so the change for an existing file is applied at once
		// instead of being queued, and the registry holds the new name.
		activity.runWhenReady(plan.getFileName(), "Kitchen plan", false);
		assertTrue(activity.pendingRunnables.isEmpty());
		assertEquals(Arrays.asList("Kitchen", "Kitchen plan"), names(0));
	}

	/**
	 * Builds a single-pointer event at the centre of the at view, in screen coordinates, and
	 * dispatches it to view, so view's own touch handling picks the target. The event is recycled
	 * once it has been dispatched.
	 */
	static void touch(View view, int action, View at) {
		int[] xy = new int[2];
		at.getLocationOnScreen(xy);
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
				xy[0] + at.getWidth() / 2f, xy[1] + at.getHeight() / 2f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void draggingAnItemOntoAnotherMovesItThereAndTheOrderIsKept() throws Exception {
		BaseFileManagerActivity activity = startWith("A", "B", "C");
		// The newest file is shown first: C, B, A.
		assertEquals(Arrays.asList("C", "B", "A"), shownItems(activity));
		View main = activity.findViewById(R.id.main);
		FileItemView c = itemNamed(page(activity), "C");
		FileItemView a = itemNamed(page(activity), "A");

		c.performLongClick();
		assertTrue(activity.editMode);
		// Pressing on C, moving over A and releasing there drops C into A's slot, which gives B,
		// A, C.
		touch(main, MotionEvent.ACTION_DOWN, c);
		touch(main, MotionEvent.ACTION_MOVE, a);
		touch(main, MotionEvent.ACTION_UP, a);
		settle();
		assertEquals(Arrays.asList("B", "A", "C"), shownItems(activity));

		// A newly started activity shows the same order, so the drag changed the stored order and
		// not only the views.
		BaseFileManagerActivity again = start().get();
		assertEquals(Arrays.asList("B", "A", "C"), shownItems(again));
	}
}
