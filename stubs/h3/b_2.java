// Stand-in for the Google Mobile Ads interstitial load callback.
package h3;

public abstract class b_2 {
	public void a(y2.j_2 error) {
	}

	public void b(Object loadedAd) {
	}
}
