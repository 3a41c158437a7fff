package socialinfo.tech.classes;

import a.b.k.h;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.editor.core.NextPageListener;
import app.editor.core.util.AdManager;
import app.editor.core.util.ClickTracker;
import app.editor.core.util.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;

import socialinfo.tech.cristianoronaldo.selfie.with.cristiano.ronaldo.wallpapers.R;

/**
 * Intro screen: a pager with one page per star_title entry, a banner ad and a next button.
 */
public class StartViewActivity extends h {

	public ViewPager viewPager;
	public Button btnNext;
	public StartPagerAdapter pagerAdapter;
	public String[] titles;
	public String[] descriptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startview);

		RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.adViewBanner);
		AdManager.loadBanner(getApplicationContext(), 
				getApplicationContext()
						.getResources().getString(R.string.admob_banner1),
				bannerLayout);

		titles = getResources().getStringArray(R.array.star_title);
		descriptions = getResources().getStringArray(R.array.star_description);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		btnNext = (Button) findViewById(R.id.btn_next);

		pagerAdapter = new StartPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		if (viewPager.S == null) {
			viewPager.S = new ArrayList<>();
		}
		viewPager.S.add(pageListener);

		// swap the pager's internal scroller through reflection
		try {
			Field mScroller;
			mScroller = ViewPager.class.getDeclaredField("k");
			// If the lookup or assignment fails, the error is only logged and the pager keeps its
			// own scroller.
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(
					viewPager.getContext());

			mScroller.set(viewPager, scroller);
		} catch (Exception e) {

			e.printStackTrace();
		}

		btnNext.setOnClickListener(new NextPageListener(this));

		b.f.a.a_2.a(this, R.color.cyan_800_overlay);
		b.f.a.a_2.a(this);
	}

	public class StartPagerAdapter extends a.u.a.a_2 {
		public LayoutInflater inflater;

		/**
		 * Page count equals the number of titles, so star_description needs at least as many
		 * entries.
		 */
		@Override
		public int a() {
			return titles.length;
		}
	}

	/**
	 * All callbacks are empty, so page changes trigger nothing here.
	 */
	public ViewPager.i pageListener = new ViewPager.i() {

		@Override
		public void a(int value) {
		}

		@Override
		public void a(int position, float offset, int offsetPixels) {
		}

		@Override
		public void b(int pos) {
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Resets the shared click counter each time this screen comes to the front.
		ClickTracker.clickCount = 0;
	}
}
