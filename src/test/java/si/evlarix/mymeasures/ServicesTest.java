/*
 * Tests the services MainActivity starts up: the delayed newsletter on a first start and AppBook
 * on later ones, the rating prompt driven by RatingPrompt's launch count, and the basket, whose
 * paid state comes from BillingService. Evidence of AppBook is read only from Robolectric's log,
 * through appBookShown. Most tests start through Launcher, which drains the newsletter start; the
 * first test builds the activity directly so it can watch that delay.
 */
package si.evlarix.mymeasures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import si.evlarix.filemanager.rating.RatingPrompt;
import si.evlarix.mymeasurescommon.activities.NewsletterActivity;
import si.evlarix.mymeasurescommon.analytics.EventTracker;
import si.evlarix.mymeasurescommon.billing.BillingService;

/** Issue 11: start-up order, rating prompt, basket. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	static boolean appBookShown() {
		// True if any message under the tag "AppBook" contains the store type "mmfree".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppBook")) {
			if (item.msg.contains("mmfree")) return true;
		}
		return false;
	}

	@Test
	public void firstStartOpensTheNewsletterAfterASecondLaterStartsShowAppBook() {
		EventTracker.sent.clear();
		// Built directly, not through Launcher, so the newsletter start is still on record to be
		// checked.
		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		// After 500 ms nothing has started; after 600 more, 1100 ms in all, the newsletter has.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertNull(shadowOf(first).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Intent newsletter = shadowOf(first).getNextStartedActivity();
		assertEquals(NewsletterActivity.class.getName(), newsletter.getComponent().getClassName());
		assertEquals("mmfree", newsletter.getStringExtra("storeType"));
		assertFalse(appBookShown());
		assertTrue(EventTracker.sent.contains("screen/fileManager"));
		assertFalse(ShadowLog.getLogsForTag("AppBookSession").isEmpty());

		// Running the newsletter once ends the first-start state, so the second start shows
		// AppBook and starts nothing.
		Robolectric.buildActivity(NewsletterActivity.class, newsletter).setup();
		MainActivity second = Launcher.start();
		assertNull(shadowOf(second).getNextStartedActivity());
		assertTrue(appBookShown());
	}

	@Test
	public void theAppBookIconOpensAppBookForTheStoreType() {
		MainActivity activity = Launcher.start();
		// Cleared so the check sees only the log written by the tap.
		ShadowLog.clear();
		Launcher.tap(activity.findViewById(R.id.topbar_appbook));
		assertTrue(appBookShown());
	}

	@Test
	public void theRatingIsAskedAfterTwelveStartsUntilRated() {
		// Twelve counted launches before the start make the prompt due on this start.
		for (int i = 0; i < 12; i++) RatingPrompt.onLaunch(RuntimeEnvironment.getApplication());
		Launcher.start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		((RatingBar) dialog.findViewById(R.id.appbook_ratingBar)).setRating(5);
		assertFalse(dialog.isShowing());
		assertFalse(RatingPrompt.shouldShowRating(RuntimeEnvironment.getApplication()));

		// Reset so the null check sees only dialogs from the next start.
		ShadowAlertDialog.reset();
		for (int i = 0; i < 12; i++) RatingPrompt.onLaunch(RuntimeEnvironment.getApplication());
		Launcher.start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void neverStopsTheRatingPrompt() {
		for (int i = 0; i < 12; i++) RatingPrompt.onLaunch(RuntimeEnvironment.getApplication());
		Launcher.start();
		// The negative button stops the prompt without a rating; the next start shows no dialog
		// even without further launches.
		Launcher.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
		Launcher.settle();
		ShadowAlertDialog.reset();
		Launcher.start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theBasketIsAnsweredUnpaidAndStays() {
		MainActivity activity = Launcher.start();
		View basket = activity.findViewById(R.id.topbar_basket);
		Launcher.tap(basket);
		assertEquals(activity.getString(R.string.Not_purchased), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, basket.getVisibility());

		// Turned on for the second tap and always turned off in finally, so other tests see the
		// unpaid state.
		BillingService.setPaidForTest(true);
		try {
			Launcher.tap(basket);
			assertEquals(View.GONE, basket.getVisibility());
		} finally {
			BillingService.setPaidForTest(false);
		}
	}
}
