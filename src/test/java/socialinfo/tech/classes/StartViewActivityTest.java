/*
 * Robolectric tests for the intro. The pager shows one page per star_title entry, with matching
 * title and description, and the window colour and banner are set. The pager scrolls with
 * FixedSpeedScroller, and the next button walks the pages and then opens the picker.
 */
package socialinfo.tech.classes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.editor.core.util.FixedSpeedScroller;
import b.c.b.a.a.Banner;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import socialinfo.tech.cristianoronaldo.selfie.with.cristiano.ronaldo.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class StartViewActivityTest {

	/**
	 * JUnit builds a new test instance for each test, so each test starts on a fresh intro at page
	 * 0.
	 */
	private final StartViewActivity intro = Robolectric.buildActivity(StartViewActivity.class).setup().get();

	@Test
	public void introShowsPagesBannerAndColours() throws Exception {
		String[] titles = intro.getResources().getStringArray(R.array.star_title);
		assertEquals(titles.length, intro.viewPager.getAdapter().getCount());
		TextView title = intro.viewPager.getChildAt(0).findViewById(R.id.title);
		TextView description = intro.viewPager.getChildAt(0).findViewById(R.id.description);
		assertEquals(titles[0], title.getText().toString());
		assertEquals(intro.getResources().getStringArray(R.array.star_description)[0], description.getText().toString());
		assertEquals(intro.getColor(R.color.cyan_800_overlay), intro.getWindow().getStatusBarColor());
		assertTrue(((android.view.ViewGroup) intro.findViewById(R.id.adViewBanner)).getChildAt(0) instanceof Banner);
		// mScroller is private to ViewPager, so it is read by reflection. A rename of that field
		// in the library breaks this check.
		Field scroller = ViewPager.class.getDeclaredField("mScroller");
		scroller.setAccessible(true);
		assertTrue(scroller.get(intro.viewPager) instanceof FixedSpeedScroller);
	}

	@Test
	public void nextWalksThePagesThenOpensThePicker() {
		for (int page = 1; page < intro.titles.length; page++) {
			intro.btnNext.performClick();
			// Idling one second moves the clock past the click guard, so the next click is not
			// dropped.
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(page, intro.viewPager.getCurrentItem());
		}
		assertNull(shadowOf(intro).getNextStartedActivity());
		// With three titles, for example, two clicks reach page 2 and this third click starts the
		// picker instead.
		intro.btnNext.performClick();
		assertEquals(SelectImageActivity.class.getName(),
				shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
	}
}
