/*
 * Robolectric tests for the help screen's ad area and the interstitial controller. Each test
 * starts HelpActivity under a chosen network or preference state, then checks three things: what
 * the adView box holds, which intents a click or show() starts, and when the banner is tried
 * again. The connectivity shadow decides whether the app is online or offline. Tests that do not
 * touch it run online.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.renbefen.quran.HelpActivity;
import com.renbefen.quran.LocalAdProvider;
import com.renbefen.quran.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.quran.core.SettingsManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private Context context;
	private ConnectivityManager connectivity;

	@Before
	public void setUp() {
		// Dropped so that the next getInstance() reads the preferences this test writes, such as
		// the pro-mode keys, rather than values left over from an earlier test.
		SettingsManager.instance = null;
		context = RuntimeEnvironment.getApplication();
		connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	// Offline, the banner area shows the local ad; its install button opens the store once, and
	// 30 seconds later the network banner is tried again.
	@Test
	public void localAdShowsOfflineAndTheBannerIsRetriedAfter30Seconds() {
		// The current network is kept so that the same one can be restored later. Setting null
		// makes the app see no connection, and this must happen before setup() builds the
		// activity.
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
		RelativeLayout box = activity.findViewById(R.id.adView);
		assertEquals(View.VISIBLE, box.getVisibility());
		View localAd = box.getChildAt(0);
		String title = ((TextView) localAd.findViewById(R.id.ad_title)).getText().toString();
		String[] adData = null;
		// The local ad on show is one of six ad arrays. The loop finds the array whose first entry
		// matches the title. So entry 0 is the title, entry 1 the tag, and entry 3 the package
		// suffix used in the store link.
		for (int id : new int[]{R.array.ad_punjsurah, R.array.ad_namaz, R.array.ad_names, R.array.ad_quran, R.array.ad_tasbih, R.array.ad_counter}) {
			String[] data = context.getResources().getStringArray(id);
			if (data[0].equals(title)) adData = data;
		}
		assertNotNull(title, adData);
		assertEquals(adData[1], ((TextView) localAd.findViewById(R.id.ad_tag)).getText().toString());
		assertNotNull(((BitmapDrawable) ((ImageView) localAd.findViewById(R.id.ad_icon)).getDrawable()).getBitmap());

		// One click must start exactly one store intent. The second getNextStartedActivity
		// returning null shows there was no second launch.
		localAd.findViewById(R.id.btn_install).performClick();
		Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.example." + adData[3], store.getDataString());
		assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

		// Back online, the retry fires at 30 seconds. After 29 seconds the same local ad view is
		// still child 0. One more second replaces it with a single AdView.
		shadowOf(connectivity).setActiveNetworkInfo(online);
		ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
		assertSame(localAd, box.getChildAt(0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(1, box.getChildCount());
		assertTrue(box.getChildAt(0) instanceof AdView);
	}

	// Online, a reload of the banner (as after a load error) replaces it.
	@Test
	public void aBannerReloadReplacesTheBanner() {
		HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
		RelativeLayout box = activity.findViewById(R.id.adView);
		// loadAds() runs a second time after setup. The box still holding exactly one child shows
		// that the old banner is replaced, not stacked.
		activity.adController.loadAds();
		assertEquals(1, box.getChildCount());
		assertTrue(box.getChildAt(0) instanceof AdView);
	}

	// Pro mode (a stored REMOTE_KEY equal to UNIQUE_ID) hides the banner area and disables promos.
	@Test
	public void proModeHidesTheBannerAreaAndShowsNoPromo() {
		// These preferences are written before the activity is built, so setup sees them. Equal
		// UNIQUE_ID and REMOTE_KEY values are what turns pro mode on.
		context.getSharedPreferences("holy_quran_hv", 0).edit().putString("UNIQUE_ID", "device-1").putString("REMOTE_KEY", "device-1").commit();
		HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
		RelativeLayout box = activity.findViewById(R.id.adView);
		assertEquals(View.GONE, box.getVisibility());
		assertEquals(0, box.getChildCount());

		// The status callback does nothing. If show() starts no activity, no promo screen appeared
		// in pro mode.
		new InterstitialController(activity, status -> { }).show();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	// No interstitial fills, so show() rotates through the promoted apps that are not installed.
	@Test
	public void promosRotateThroughTheAppsNotInstalled() {
		// One promoted package is marked as installed, so the rotation must skip it. checkAndLoad
		// followed by idling the looper lets the load attempt finish before show() is called.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.visual.counters";
		shadowOf(context.getPackageManager()).installPackage(installed);
		HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
		InterstitialController controller = new InterstitialController(activity, status -> { });
		controller.checkAndLoad();
		ShadowLooper.idleMainLooper();
		// The four show() calls give three different apps and then the first one again. So the
		// rotation wraps around, with the installed counters app left out.
		String[][] expected = {{"com.example.qurans", "quran"}, {"com.example.tasbihs", "tasbih"}, {"com.example.punjsurahs", "punjsurah"}, {"com.example.qurans", "quran"}};
		for (String[] promo : expected) {
			controller.show();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			// Every promo opens LocalAdProvider, with app_package and ad_img extras that name the
			// promoted app.
			assertEquals(LocalAdProvider.class.getName(), intent.getComponent().getClassName());
			assertEquals(promo[0], intent.getStringExtra("app_package"));
			assertEquals(promo[1], intent.getStringExtra("ad_img"));
		}
	}
}
