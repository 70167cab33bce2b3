/*
 * Starts the lock screen directly with the extras the file manager sends, types four digits into
 * its first or second row of fields, and checks how it finishes: the result code, and for a lock
 * the password and LockType ordinal. LOCK_FOLDER needs the same digits in both rows. UNLOCK and
 * DISABLE_LOCK compare one row with the hash passed in. The code a cancel returns depends on the
 * mode.
 */
package si.evlarix.filemanager.acitivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static si.evlarix.mymeasures.Launcher.tap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import si.evlarix.filemanager.ViewIds;
import si.evlarix.filemanager.model.LockType;

/** The lock screen started with the extras BaseFileManagerActivity sends (request 222). */
@RunWith(RobolectricTestRunner.class)
public class FMLockActivityTest {

	/** SHA-256 of "1234", as a folder keeps it. */
	static final String HASH_1234 = "03ac674216f3e15c761ee1a5e255f067953623c8b388b4459e13f978d7c846f4";

	/**
	 * The folder title is fixed. The hash extra is left out when null, so the lock screen then
	 * sees no stored hash.
	 */
	static FMLockActivity start(String type, String hash) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FMLockActivity.class);
		intent.putExtra("activityType", type);
		intent.putExtra("folderTitle", "Kitchen");
		if (hash != null) intent.putExtra("activityPasswordHash", hash);
		return Robolectric.buildActivity(FMLockActivity.class, intent).setup().get();
	}

	/**
	 * Puts one character of digits into each field in the order given; digits needs at least as
	 * many characters as there are ids, or substring throws.
	 */
	public static void type(Activity activity, String digits, int... ids) {
		for (int i = 0; i < ids.length; i++) {
			((EditText) activity.findViewById(ids[i])).setText(digits.substring(i, i + 1));
		}
	}

	public static void typeFirst(Activity activity, String digits) {
		type(activity, digits, ViewIds.pass_field_1, ViewIds.pass_field_2, ViewIds.pass_field_3, ViewIds.pass_field_4);
	}

	/**
	 * The confirmation row that LOCK_FOLDER mode compares with the first.
	 */
	public static void typeSecond(Activity activity, String digits) {
		type(activity, digits, ViewIds.pass_field_1_1, ViewIds.pass_field_1_2, ViewIds.pass_field_1_3, ViewIds.pass_field_1_4);
	}

	/**
	 * The error counts as shown only when VISIBLE; INVISIBLE and GONE both read as hidden.
	 */
	static boolean errorShown(Activity activity) {
		return activity.findViewById(ViewIds.text_error).getVisibility() == View.VISIBLE;
	}

	@Test
	public void lockWithTheSamePasswordTwiceReturnsItWithTheLockType() {
		FMLockActivity activity = start("LOCK_FOLDER", null);
		typeFirst(activity, "1234");
		// In LOCK_FOLDER mode one row is not enough, and the screen waits for the confirmation.
		assertFalse(activity.isFinishing());
		typeSecond(activity, "1234");
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.isFinishing());
		// A finished lock returns code 2, with the plain password under password and the LockType
		// ordinal under type.
		assertEquals(2, shadow.getResultCode());
		assertEquals("1234", shadow.getResultIntent().getStringExtra("password"));
		assertEquals(LockType.LOCK_FOLDER.ordinal(), shadow.getResultIntent().getIntExtra("type", -1));
		// hashPassword gives the same hash a folder stores, so the stored hash and what this
		// screen compares against agree.
		assertEquals(HASH_1234, FMLockActivity.hashPassword("1234"));
	}

	@Test
	public void lockWithTwoDifferentPasswordsShowsTheErrorAndLocksNothing() {
		FMLockActivity activity = start("LOCK_FOLDER", null);
		typeFirst(activity, "1234");
		typeSecond(activity, "1235");
		assertTrue(errorShown(activity));
		assertFalse(activity.isFinishing());
		// No result has been set, so the code is still RESULT_CANCELED, and the first row has been
		// cleared for another try.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals("", ((EditText) activity.findViewById(ViewIds.pass_field_1)).getText().toString());
	}

	@Test
	public void unlockWithTheFoldersPasswordReturnsUnlocked() {
		FMLockActivity activity = start("UNLOCK", HASH_1234);
		assertFalse(errorShown(activity));
		typeFirst(activity, "1234");
		// A matching password finishes at once with code 3; UNLOCK needs no second row.
		assertTrue(activity.isFinishing());
		assertEquals(3, shadowOf(activity).getResultCode());
	}

	@Test
	public void aWrongPasswordNeverUnlocks() {
		FMLockActivity activity = start("UNLOCK", HASH_1234);
		typeFirst(activity, "4321");
		// A wrong password shows the error and keeps the screen open.
		assertTrue(errorShown(activity));
		assertFalse(activity.isFinishing());
		// a folder with no stored hash opens with no password either
		activity = start("UNLOCK", null);
		typeFirst(activity, "1234");
		assertFalse(activity.isFinishing());
	}

	@Test
	public void removingALockTakesTheFoldersPassword() {
		FMLockActivity activity = start("DISABLE_LOCK", HASH_1234);
		typeFirst(activity, "1234");
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.isFinishing());
		// Removing a lock finishes with the same code 2 as locking, and only the type extra tells
		// the two apart.
		assertEquals(2, shadow.getResultCode());
		assertEquals(LockType.DISABLE_LOCK.ordinal(), shadow.getResultIntent().getIntExtra("type", -1));
	}

	@Test
	public void cancelReturnsLockCancelledOrReloadFolder() {
		FMLockActivity activity = start("LOCK_FOLDER", null);
		tap(activity.findViewById(ViewIds.topbar_cancel_lock_btn));
		assertTrue(activity.isFinishing());
		// Cancel returns 4 in LOCK_FOLDER mode and 5 in UNLOCK mode.
		assertEquals(4, shadowOf(activity).getResultCode());
		activity = start("UNLOCK", HASH_1234);
		tap(activity.findViewById(ViewIds.topbar_cancel_lock_btn));
		assertEquals(5, shadowOf(activity).getResultCode());
	}
}
