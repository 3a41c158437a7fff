package app.editor.core.util;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller whose every scroll takes the same time, however far it goes.
 */
public class FixedSpeedScroller extends Scroller {

	public static final int DURATION = 400;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, DURATION);
	}
}
