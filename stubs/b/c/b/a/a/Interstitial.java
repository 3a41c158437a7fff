/*
 * Stand-in for the ad SDK's interstitial (the SDK is not served here): no network and no ad. It
 * counts as loaded after load() and, when shown while loaded, closes at once and tells its listener.
 */
package b.c.b.a.a;

public class Interstitial {

	private b_2 listener;
	private boolean loaded;

	public void load() {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void a(b_2 listener) {
		this.listener = listener;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (listener != null) {
			listener.a();
		}
	}
}
