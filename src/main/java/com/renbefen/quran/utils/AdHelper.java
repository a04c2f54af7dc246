package com.renbefen.quran.utils;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.renbefen.quran.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts the banner of a screen of this version in its adView box and loads it.
 */
public class AdHelper {

	public void setupBanner(Activity activity, AdView adView) {
		((RelativeLayout) activity.findViewById(R.id.adView)).addView(adView);
		// The unit id must be set before the request below is made; the view has already been
		// placed in its adView box.
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.a(new AdRequest.Builder().build());
	}
}
