// Stand-in for the Google Mobile Ads listener of ad events; no ad loads, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** A failed load. */
	public void c(y2.j_2 error) {
	}

	/** The interstitial was closed. */
	public void onAdClosed() {
	}
}
