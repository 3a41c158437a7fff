/*
 * Stand-in for the ad SDK's banner (the SDK is not served here): a plain visible placeholder that
 * shows its unit id.
 */
package b.c.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {

	public Banner(Context context, String unitId) {
		super(context);
		setText("Ad " + unitId);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}
}
