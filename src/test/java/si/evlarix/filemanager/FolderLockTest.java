/*
 * Drives the started file manager screen through each path that reaches a folder lock: setting one
 * from rename mode, opening a locked folder from the grid, the folder bar or Back, deleting or
 * duplicating it, removing the lock, a device turn while the lock screen is up, and search and
 * share skipping its content. When the screen starts the lock screen for a result, the helpers
 * take that intent, build the lock screen from it, type digits into it and feed its result back
 * through pause, receiveResult and resume. The registry singleton is shared, so folders made
 * straight in it appear once the adapters are refreshed and the looper settled.
 */
package si.evlarix.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static si.evlarix.filemanager.FileManagerEditTest.confirm;
import static si.evlarix.filemanager.FileManagerEditTest.folder;
import static si.evlarix.filemanager.FileManagerEditTest.names;
import static si.evlarix.filemanager.FileManagerEditTest.openRename;
import static si.evlarix.filemanager.FileManagerEditTest.page;
import static si.evlarix.filemanager.FileManagerScreenTest.itemNamed;
import static si.evlarix.filemanager.FileManagerScreenTest.settle;
import static si.evlarix.filemanager.FileManagerScreenTest.start;
import static si.evlarix.mymeasures.Launcher.tap;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import si.evlarix.filemanager.acitivities.FMLockActivity;
import si.evlarix.filemanager.acitivities.FMLockActivityTest;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileEntry;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.FolderElement;
import si.evlarix.filemanager.views.SearchListView;
import si.evlarix.mymeasures.MainActivity;

/** Folder locks on the started screen, through the lock screen it starts and what that returns. */
@RunWith(RobolectricTestRunner.class)
public class FolderLockTest {

	/** The lock screen the file manager has just asked for, started with the intent it sent. */
	static FMLockActivity lockScreen(BaseFileManagerActivity activity) {
		// Pending work runs first, so the start request has been recorded before it is read.
		settle();
		// getNextStartedActivityForResult removes the request it returns, so each call sees only
		// the next lock screen started.
		ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
		// Checking the code catches any other activity started for a result in its place.
		assertEquals(222, sent.requestCode);
		// setup runs create, start, postCreate, resume and visible, so the fields are ready to be
		// typed into.
		return Robolectric.buildActivity(FMLockActivity.class, sent.intent).setup().get();
	}

	/** Hands what the lock screen returned back to the file manager, as Android does on its return. */
	static void returnTo(ActivityController<MainActivity> controller, FMLockActivity lock) {
		// Only a finished lock screen has a result to hand back; tests that expect it to stay open
		// check isFinishing themselves.
		assertTrue(lock.isFinishing());
		// The caller is paused before the result is delivered and resumed after it, matching the
		// order in which Android calls onActivityResult.
		controller.pause();
		// receiveResult matches the lock screen's own starting intent to the pending request and
		// calls onActivityResult with its result code and data.
		shadowOf(controller.get()).receiveResult(lock.getIntent(), shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
		controller.resume();
		// Runs the work the result handling posted, such as opening the folder or running the
		// delete.
		settle();
	}

	/**
	 * The cancel button finishes the lock screen with a cancel code, which is then handed back
	 * like any other result.
	 */
	static void cancel(ActivityController<MainActivity> controller, FMLockActivity lock) {
		tap(lock.findViewById(ViewIds.topbar_cancel_lock_btn));
		returnTo(controller, lock);
	}

	/**
	 * Stores the hash of 1234 on a new folder, computed by the same hashPassword the lock screen
	 * uses, so typing 1234 unlocks it.
	 */
	static FolderElement locked(String name, int parentKey) {
		FolderElement folder = folder(name, parentKey);
		FileManagerRegistry.getInstance().setPasswordHash(folder, FMLockActivity.hashPassword("1234"));
		return folder;
	}

	@Test
	public void theLockButtonLocksWithThePasswordTypedTwiceAlike() {
		ActivityController<MainActivity> controller = start();
		BaseFileManagerActivity activity = controller.get();
		FolderElement box = folder("Box", 0);
		// Refreshes the pages so the folder made straight in the registry shows up.
		activity.filePagerAdapter.notifyDataSetChanged();
		settle();

		openRename(activity, "Box");
		tap(activity.findViewById(R.id.lock_icon));
		FMLockActivity lock = lockScreen(activity);
		assertEquals("LOCK_FOLDER", lock.getIntent().getStringExtra("activityType"));
		FMLockActivityTest.typeFirst(lock, "1234");
		// Rows that differ keep the lock screen open and leave the folder unlocked.
		FMLockActivityTest.typeSecond(lock, "1243");
		assertFalse(lock.isFinishing());
		assertFalse(box.isLocked());
		FMLockActivityTest.typeFirst(lock, "1234");
		FMLockActivityTest.typeSecond(lock, "1234");
		returnTo(controller, lock);
		// The folder now holds the hash of the password the lock screen returned.
		assertEquals(FMLockActivity.hashPassword("1234"), box.getPasswordHash());
		// Rename mode survives the trip to the lock screen, and the lock icon is drawn at full
		// alpha.
		assertTrue(activity.mainView.isRenameMode());
		assertEquals(1f, activity.findViewById(R.id.lock_icon).getAlpha(), 0f);
	}

	@Test
	public void aLockedFolderOpensFromTheGridTheFolderBarAndBackOnlyWithItsPassword() {
		ActivityController<MainActivity> controller = start();
		BaseFileManagerActivity activity = controller.get();
		FolderElement box = locked("Box", 0);
		FolderElement inner = folder("Inner", box.getKey());
		activity.filePagerAdapter.notifyDataSetChanged();
		// Reloading folder bar page 0 makes Box appear there as well as in the grid.
		activity.folderPagerAdapter.reloadFolder(0);
		settle();

		tap(itemNamed(activity.folderPagerAdapter.getPage(0), "Box"));
		settle();
		FMLockActivity lock = lockScreen(activity);
		assertEquals("UNLOCK", lock.getIntent().getStringExtra("activityType"));
		// Cancelling leaves the root open.
		cancel(controller, lock);
		assertEquals(0, activity.activeFolderKey);

		tap(itemNamed(page(activity), "Box"));
		settle();
		lock = lockScreen(activity);
		FMLockActivityTest.typeFirst(lock, "1234");
		returnTo(controller, lock);
		assertEquals(box.getKey(), activity.activeFolderKey);

		// Inner has no lock of its own, so it opens with no lock screen.
		tap(itemNamed(page(activity), "Inner"));
		settle();
		assertEquals(inner.getKey(), activity.activeFolderKey);
		// Back from Inner leads into locked Box, so the password is asked again, and Inner stays
		// open until it is given.
		activity.onBackPressed();
		settle();
		lock = lockScreen(activity);
		assertEquals(inner.getKey(), activity.activeFolderKey);
		FMLockActivityTest.typeFirst(lock, "1234");
		returnTo(controller, lock);
		assertEquals(box.getKey(), activity.activeFolderKey);
	}

	@Test
	public void aWrongPasswordNeverOpensNotEvenAtTheNextUnlock() {
		ActivityController<MainActivity> controller = start();
		BaseFileManagerActivity activity = controller.get();
		FolderElement box = locked("Box", 0);
		FolderElement safe = folder("Safe", 0);
		// Safe gets its own password, 9999, which differs from Box's 1234.
		FileManagerRegistry.getInstance().setPasswordHash(safe, FMLockActivity.hashPassword("9999"));
		activity.filePagerAdapter.notifyDataSetChanged();
		settle();

		tap(itemNamed(page(activity), "Box"));
		settle();
		FMLockActivity lock = lockScreen(activity);
		// 9999 is wrong for Box, so the lock screen stays open.
		FMLockActivityTest.typeFirst(lock, "9999");
		assertFalse(lock.isFinishing());
		// Back on the lock screen: it returns RESULT_CANCELED
		lock.onBackPressed();
		returnTo(controller, lock);
		// The canceled result opens nothing.
		assertEquals(0, activity.activeFolderKey);

		// Safe's own password lets its duplicate run, and Box stays closed
		tap(activity.findViewById(R.id.topbar_editBtn));
		tap(itemNamed(page(activity), "Safe"));
		// The duplicate is confirmed with the dialog's negative button, and for a locked folder
		// that leads to the lock screen first.
		tap(confirm(activity, R.id.topbar_duplicate).getButton(DialogInterface.BUTTON_NEGATIVE));
		lock = lockScreen(activity);
		FMLockActivityTest.typeFirst(lock, "9999");
		returnTo(controller, lock);
		// Unlocking for a duplicate runs the duplicate only and does not open Safe, so the root
		// stays active.
		assertEquals(0, activity.activeFolderKey);
		// The copy follows Safe, and Box stays unopened and in place.
		assertEquals(Arrays.asList("Safe", "Safe (2)", "Box"), names(0));
	}

	@Test
	public void deleteOrDuplicateOfALockedFolderRunsOnlyAfterItsPassword() {
		ActivityController<MainActivity> controller = start();
		BaseFileManagerActivity activity = controller.get();
		locked("Box", 0);
		activity.filePagerAdapter.notifyDataSetChanged();
		settle();

		tap(activity.findViewById(R.id.topbar_editBtn));
		tap(itemNamed(page(activity), "Box"));
		// Confirming the delete of a locked folder starts the lock screen and deletes nothing yet.
		tap(confirm(activity, R.id.topbar_trash).getButton(DialogInterface.BUTTON_NEGATIVE));
		FMLockActivity lock = lockScreen(activity);
		// A wrong password keeps the lock screen open, and cancelling it leaves Box in place.
		FMLockActivityTest.typeFirst(lock, "4321");
		cancel(controller, lock);
		assertEquals(Arrays.asList("Box"), names(0));

		tap(confirm(activity, R.id.topbar_duplicate).getButton(DialogInterface.BUTTON_NEGATIVE));
		// Nothing is copied before the password is given.
		assertEquals(Arrays.asList("Box"), names(0));
		lock = lockScreen(activity);
		FMLockActivityTest.typeFirst(lock, "1234");
		returnTo(controller, lock);
		// With the password the duplicate runs, and the copy gets the next free name, Box (2).
		assertEquals(Arrays.asList("Box", "Box (2)"), names(0));

		tap(activity.findViewById(R.id.topbar_editBtn));
		tap(itemNamed(page(activity), "Box"));
		tap(confirm(activity, R.id.topbar_trash).getButton(DialogInterface.BUTTON_NEGATIVE));
		assertEquals(Arrays.asList("Box", "Box (2)"), names(0));
		lock = lockScreen(activity);
		FMLockActivityTest.typeFirst(lock, "1234");
		returnTo(controller, lock);
		// The delete runs only after the password and removes Box alone.
		assertEquals(Arrays.asList("Box (2)"), names(0));
	}

	@Test
	public void theLockButtonOfALockedFolderRemovesTheLockAfterItsPassword() {
		ActivityController<MainActivity> controller = start();
		BaseFileManagerActivity activity = controller.get();
		FolderElement box = locked("Box", 0);
		activity.filePagerAdapter.notifyDataSetChanged();
		settle();

		openRename(activity, "Box");
		tap(activity.findViewById(R.id.lock_icon));
		FMLockActivity lock = lockScreen(activity);
		// For a folder that already has a lock, the same button starts the lock screen in
		// DISABLE_LOCK mode.
		assertEquals("DISABLE_LOCK", lock.getIntent().getStringExtra("activityType"));
		// A wrong password keeps the lock screen open and the lock in place.
		FMLockActivityTest.typeFirst(lock, "4321");
		assertFalse(lock.isFinishing());
		FMLockActivityTest.typeFirst(lock, "1234");
		returnTo(controller, lock);
		assertFalse(box.isLocked());
		assertTrue(activity.mainView.isRenameMode());
		// Removing the lock starts no further lock screen.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void turningTheDeviceOnTheLockScreenStillLocksTheFolder() {
		ActivityController<MainActivity> controller = start();
		BaseFileManagerActivity activity = controller.get();
		int box = folder("Box", 0).getKey();
		activity.filePagerAdapter.notifyDataSetChanged();
		settle();
		openRename(activity, "Box");
		tap(activity.findViewById(R.id.lock_icon));
		FMLockActivity lock = lockScreen(activity);
		FMLockActivityTest.typeFirst(lock, "1234");
		FMLockActivityTest.typeSecond(lock, "1234");

		// the screen is rebuilt on its return, and the result comes before onResume
		controller.pause().stop();
		// State is saved before destroy and given to the new screen's create and
		// restoreInstanceState, as on a configuration change.
		Bundle state = new Bundle();
		controller.saveInstanceState(state).destroy();
		// The rebuilt screen is not resumed here; returnTo delivers the result first and resumes
		// it afterwards.
		controller = Robolectric.buildActivity(MainActivity.class).create(state).start().restoreInstanceState(state).postCreate(state);
		returnTo(controller, lock);
		// The folder is read back from the registry by key, so the check holds after the screen
		// that asked for the lock was destroyed.
		assertEquals(FMLockActivity.hashPassword("1234"), FileManagerRegistry.getInstance().getFolder(box).getPasswordHash());
		assertTrue(controller.get().mainView.isRenameMode());
	}

	@Test
	public void searchAndShareLeaveALockedFoldersContentOut() throws Exception {
		BaseFileManagerActivity activity = start().get();
		FolderElement box = locked("Box", 0);
		// Box plan lies inside locked Box, and Garden plan lies at the root.
		FileManagerEditTest.file("Box plan", box.getKey());
		FileEntry garden = FileManagerEditTest.file("Garden plan", 0);
		activity.filePagerAdapter.notifyDataSetChanged();
		activity.folderPagerAdapter.reloadFolder(0);
		settle();

		activity.pager.setCurrentItem(0);
		settle();
		// Page 0 of the file pager is the search list.
		SearchListView search = (SearchListView) activity.filePagerAdapter.getPage(0);
		((EditText) search.getView().findViewById(R.id.search_view)).setText("box");
		// Searching box finds the folder by its name but not Box plan inside it, and the match
		// ignores case.
		assertEquals(Arrays.asList("Box"), titles(search.getResults()));
		tap(activity.findViewById(R.id.topbar_cancelBtn));
		settle();

		tap(activity.findViewById(R.id.topbar_editBtn));
		// The share selection mixes the locked folder with a file outside it.
		tap(itemNamed(activity.folderPagerAdapter.getPage(0), "Box"));
		tap(itemNamed(page(activity), "Box"));
		tap(itemNamed(page(activity), "Garden plan"));
		tap(activity.findViewById(R.id.topbar_share));
		View popup = FileManagerScreenTest.latestPopup().getContentView();
		tap(popup.findViewById(R.id.popup_mailBtn));
		tap(popup.findViewById(R.id.popup_shareAs0));
		// The mail share finishes off the main thread. The loop waits up to 500 × 10 ms, about
		// five seconds, idling the main looper each time until an activity has been started.
		for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The started activity wraps the send intent under EXTRA_INTENT, as a chooser does.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The one stream attached is Garden plan's file, so nothing from inside Box was shared.
		assertEquals(new File(garden.getFilePath()).getName(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
	}

	/**
	 * Element names in list order, for comparing search results.
	 */
	static List<String> titles(List<FileElement> elements) {
		List<String> names = new ArrayList<String>();
		for (FileElement element : elements) names.add(element.getName());
		return names;
	}
}
