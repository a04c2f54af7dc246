// Stand-in for the older Google Mobile Ads interstitial: none ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	/** No ad fills. */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
