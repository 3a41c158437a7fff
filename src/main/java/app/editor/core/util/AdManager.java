/*
 * Static ad helpers shared by every screen. adsRemoved is a global switch read by callers,
 * loadInterstitial replaces the one shared interstitial, and loadBanner adds a full-width banner
 * to the given layout.
 */
package app.editor.core.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import b.c.b.a.a.Banner;
import b.c.b.a.a.Interstitial;

public class AdManager {

	public static boolean adsRemoved = false;

	private static Interstitial interstitial;

	public static void initialize(Context context, String appId) {
		// the stand-in SDK in stubs/ has nothing to start
	}

	public static void loadInterstitial(Context context, String unitId) {
		interstitial = new Interstitial();
		interstitial.load();
	}

	/**
	 * Returns null until loadInterstitial has run.
	 */
	public static Interstitial getInterstitial() {
		return interstitial;
	}

	public static void loadBanner(Context context, String unitId, RelativeLayout layout) {
		layout.addView(new Banner(context, unitId), new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
