/*
 * Stand-in for the ad SDK's listener (the SDK is not served here): a() runs when an interstitial
 * closes.
 */
package b.c.b.a.a;

public interface b_2 {

	void a();
}
