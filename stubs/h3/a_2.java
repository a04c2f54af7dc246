// Stand-in for the Google Mobile Ads interstitial: none ever loads.
package h3;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class a_2 {

	/** Starts a load: no interstitial fills, so the callback is never called. */
	public static void load(Context context, String adUnitId, AdRequest request, b_2 callback) {
	}

	public abstract void b(y2.i_2 callback);

	public abstract void d(Activity activity);
}
