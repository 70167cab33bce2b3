package si.evlarix.mymeasures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import si.evlarix.mymeasurescommon.CommonApplication;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void startsOnTheFileManagerScreen() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CommonApplication);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		assertTrue(activity.findViewById(R.id.tap_to_add).isShown());
		assertTrue(activity.findViewById(R.id.pager_dots).isShown());
	}
}
