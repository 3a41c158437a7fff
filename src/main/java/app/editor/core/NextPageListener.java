package app.editor.core;

import android.content.Intent;
import android.view.View;

import app.editor.core.util.ClickTracker;

import socialinfo.tech.classes.SelectImageActivity;
import socialinfo.tech.classes.StartViewActivity;

/**
 * Next button of the intro: goes to the next page, and from the last page to the image picker.
 */
public class NextPageListener extends ClickTracker {

	private final StartViewActivity activity;

	public NextPageListener(StartViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSingleClick(View view) {
		int next = activity.viewPager.getCurrentItem() + 1;
		if (next < activity.pagerAdapter.getCount()) {
			activity.viewPager.setCurrentItem(next);
		} else {
			activity.startActivity(new Intent(activity, SelectImageActivity.class));
		}
	}
}
