package app.editor.core.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a click coming within 500 ms of the last one it passed on.
 */
public abstract class ClickTracker implements View.OnClickListener {

	/** Clicks passed on; each screen resets it when it comes to the front. */
	public static int clickCount = 0;

	private static final long MIN_INTERVAL = 500;

	private long lastClickTime = -MIN_INTERVAL;

	public abstract void onSingleClick(View view);

	@Override
	public void onClick(View view) {
		long now = SystemClock.uptimeMillis();
		if (now - lastClickTime < MIN_INTERVAL) {
			return;
		}
		lastClickTime = now;
		clickCount++;
		onSingleClick(view);
	}
}
