/*
 * Opens the newsletter activity with a storeType extra and checks two things. shouldOpen is true
 * before the first showing and false once the activity has opened. The join button hands an
 * address to NewsletterService.subscribed and finishes the activity only when the address is
 * valid.
 */
package si.evlarix.mymeasurescommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static si.evlarix.mymeasures.Launcher.tap;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import si.evlarix.mymeasurescommon.ViewIds;
import si.evlarix.mymeasurescommon.newsletter.NewsletterService;

@RunWith(RobolectricTestRunner.class)
public class NewsletterActivityTest {

	private NewsletterActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsletterActivity.class).putExtra("storeType", "mmfree");
		return Robolectric.buildActivity(NewsletterActivity.class, intent).setup().get();
	}

	@Test
	public void shownOnceThenNotAgain() {
		// This must run before open(), because opening the activity is what makes shouldOpen turn
		// false.
		assertTrue(NewsletterActivity.shouldOpen(RuntimeEnvironment.getApplication()));
		NewsletterActivity activity = open();
		assertFalse(NewsletterActivity.shouldOpen(activity));
		activity.close(null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void joinHandsAValidAddressToTheServiceAndCloses() {
		// subscribed is static and outlives a single test, so it is cleared first and index 0 is
		// then this test's entry.
		NewsletterService.subscribed.clear();
		NewsletterActivity activity = open();
		EditText address = (EditText) activity.findViewById(ViewIds.editTextNewsletter);

		address.setText("not an address");
		tap(activity.findViewById(ViewIds.button2));
		// An invalid address leaves the activity open and adds nothing to the list.
		assertFalse(activity.isFinishing());
		assertTrue(NewsletterService.subscribed.isEmpty());

		address.setText(" ana@example.com ");
		tap(activity.findViewById(ViewIds.button2));
		assertTrue(activity.isFinishing());
		// The stored entry is the trimmed address, a space, then the storeType extra given in
		// open().
		assertEquals("ana@example.com mmfree", NewsletterService.subscribed.get(0));
	}
}
