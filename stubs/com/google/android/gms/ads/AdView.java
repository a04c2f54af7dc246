// Stand-in for the Google Mobile Ads banner view: no banner ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.c0_2;

public class AdView extends FrameLayout {
	public final c0_2 m = new c0_2();

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(y2.e_2 adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	/** Starts a load: no banner fills, so the listener is never called. */
	public void a(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
