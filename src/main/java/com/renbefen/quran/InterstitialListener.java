package com.renbefen.quran;

import com.google.android.gms.ads.AdListener;

/**
 * Once the interstitial closes, loads the next one and runs the action it held back.
 */
public class InterstitialListener extends AdListener {

	private final OptionActivity activity;

	public InterstitialListener(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		// The next ad is requested first, so it can load while the held-back action runs.
		activity.loadInterstitial();
		activity.doTaskFinal();
	}
}
