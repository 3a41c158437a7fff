/*
 * Stand-in for the photo-filter library's filter pack and window helpers (the library, with its
 * native code, is not served here).
 */
package b.f.a;

import android.app.Activity;
import android.view.Window;

public class a_2 {

	/** Bright and punchy. */
	public static b.f.a.c.a_2 a() {
		return new b.f.a.c.a_2(20, 1.2f, 1.3f, 1f, 1f, 1f);
	}

	/** Black and white. */
	public static b.f.a.c.a_2 b() {
		return new b.f.a.c.a_2(0, 1.1f, 0f, 1f, 1f, 1f);
	}

	/** Warm. */
	public static b.f.a.c.a_2 c() {
		return new b.f.a.c.a_2(10, 1f, 1f, 1.15f, 1f, 0.8f);
	}

	/** Cool. */
	public static b.f.a.c.a_2 d() {
		return new b.f.a.c.a_2(0, 1f, 0.9f, 0.85f, 1f, 1.2f);
	}

	/** Faded sepia. */
	public static b.f.a.c.a_2 e() {
		return new b.f.a.c.a_2(15, 0.8f, 0.3f, 1.1f, 0.95f, 0.75f);
	}

	/** Colours the status bar with the given colour resource. */
	public static void a(Activity activity, int colorRes) {
		activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
	}

	/** Gives the navigation bar the status bar's colour. */
	public static void a(Activity activity) {
		Window window = activity.getWindow();
		window.setNavigationBarColor(window.getStatusBarColor());
	}
}
