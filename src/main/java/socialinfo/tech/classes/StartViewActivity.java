/*
 * Shows an intro pager with one page per entry in star_title, each pairing a title with the
 * description at the same index. A banner is loaded, and the Next button is handled by
 * NextPageListener. The pager's private scroller is replaced through reflection with a
 * FixedSpeedScroller.
 */
package socialinfo.tech.classes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.editor.core.NextPageListener;
import app.editor.core.util.AdManager;
import app.editor.core.util.ClickTracker;
import app.editor.core.util.FixedSpeedScroller;

import java.lang.reflect.Field;

import socialinfo.tech.cristianoronaldo.selfie.with.cristiano.ronaldo.wallpapers.R;

public class StartViewActivity extends AppCompatActivity {

	public ViewPager viewPager;
	public Button btnNext;
	public StartPagerAdapter pagerAdapter;
	public String[] titles;
	public String[] descriptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startview);

		// Unlike the editor, this banner loads without checking adsRemoved.
		RelativeLayout bannerLayout = findViewById(R.id.adViewBanner);
		AdManager.loadBanner(getApplicationContext(), 
				getApplicationContext()
						.getResources().getString(R.string.admob_banner1),
				bannerLayout);

		// Both arrays must be read before setAdapter, because getCount uses titles.length. The
		// descriptions array needs at least as many entries, since it is indexed by the same
		// position.
		titles = getResources().getStringArray(R.array.star_title);
		descriptions = getResources().getStringArray(R.array.star_description);

		viewPager = findViewById(R.id.view_pager);
		btnNext = findViewById(R.id.btn_next);

		pagerAdapter = new StartPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageListener);

		// swap the pager's internal scroller through reflection
		try {
			// If ViewPager has no field with this name, NoSuchFieldException is caught and the
			// default scroller stays in place.
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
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

	public class StartPagerAdapter extends PagerAdapter {
		public LayoutInflater inflater;

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			// Inflated with attachToRoot false and then added by hand, as PagerAdapter expects;
			// the returned page is the key that isViewFromObject compares.
			View page = inflater.inflate(R.layout.page_start, container, false);
			((TextView) page.findViewById(R.id.title)).setText(titles[position]);
			((TextView) page.findViewById(R.id.description)).setText(descriptions[position]);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view that instantiateItem returned for this position.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * All three callbacks are empty, so registering this listener has no effect.
	 */
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int value) {
		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
		}

		@Override
		public void onPageSelected(int pos) {
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Resets the static click counter shared with the editor.
		ClickTracker.clickCount = 0;
	}
}
