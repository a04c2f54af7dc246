/*
 * Shows four tappable boxes that open the app's store listing, the publisher's store search, a
 * share action and a social page. Icons, margins and padding are sized from the page dimensions
 * held in SettingsManager. Banner ads are hidden or loaded depending on
 * DeviceIdentity.isRemoteKeyMatch, and the AdManager follows the activity's pause, resume and
 * destroy. An interstitial counter in SettingsManager is raised on back press and checked in
 * showAdIfDue both then and on every resume, so exits counted on other screens can trigger the ad
 * when this one returns.
 */
package com.renbefen.quran;

import app.tasks.SnackDismissTask;
import app.ads.AdManager;
import app.quran.core.DeviceIdentity;
import app.quran.core.PageImageLoader;
import app.quran.core.SettingsManager;
import app.quran.core.ShareHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class SocializeActivity extends AppCompatActivity implements View.OnClickListener {
	public SettingsManager appState;
	public AdManager adManager;
	public HolyQuran app;
	public Activity activity;
	/**
	 * snackView and snackMessage are looked up at the end of onCreate, start hidden, and become
	 * visible only when onActivityResult reports a failed send.
	 */
	public LinearLayout snackView;
	public TextView snackMessage;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// Only results for request code 7 that carry an intent are handled, so a result with no
		// intent is ignored even when it is not RESULT_OK.
		if (requestCode == 7 && result != null) {
			if (resultCode != Activity.RESULT_OK) {
				String sendMsg = getString(R.string.send_failed);
				snackMessage.setText(sendMsg);
				snackView.setBackgroundResource(R.drawable.snack_view);
				snackView.setVisibility(View.VISIBLE);
				// The bar is shown at once, and SnackDismissTask is posted to run 1500 ms later on
				// this thread's looper.
				new Handler().postDelayed(new SnackDismissTask(this), 1500);
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		ShareHelper share = ShareHelper.getInstance();
		switch (view.getId()) {
			case R.id.feedback_box:
				// When openUrl returns false, openUrlFallback gets the same listing as a web
				// address, so a device with no handler for the store scheme still gets a page.
				if(!share.openUrl(this, "market://details?id=com.samplesoft.quran"))
					share.openUrlFallback(this, "https://play.google.com/store/apps/details?id=com.samplesoft.quran");
				break;
			case R.id.store_box:
				if(!share.openUrl(this, "market://search?q=pub:SampleSoft"))
					share.openUrlFallback(this, "https://play.google.com/store/apps/developer?id=SampleSoft");
				break;
			case R.id.share_box:
				share.shareApp(this);
				break;
			case R.id.like_box:
				share.openFacebookPage(this);
				break;
		}
	}

	@Override
	public void onDestroy() {
		if(adManager != null){
			adManager.destroy();
		}
		// activity always refers to this instance, so this finishes the screen that is already
		// being destroyed; a configuration change recreates it, so it is left alone then.
		if (!isChangingConfigurations()) activity.finish();
		super.onDestroy();
	}

	/**
	 * Counts screen exits in actionCount; once it reaches adDelay the interstitial is shown if
	 * present and the count starts over, so with adDelay 3 every third exit shows one.
	 */
	public final void showAdIfDue() {
		if (appState.actionCount >= appState.adDelay) {
			if (appState.interstitialController != null) {
				appState.interstitialController.show();
			}
			appState.actionCount = 0;
		}
	}

	@Override
	public void onBackPressed() {
		// The count rises before the check, so with adDelay 3 and a count of 2, this exit shows
		// the interstitial and resets the count to 0.
		appState.actionCount++;
		showAdIfDue();
		finish();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_socialize);
		appState = SettingsManager.getInstance(this);
		activity = this;
		// Both branches create the AdManager, so it is non-null once onCreate passes here; only
		// the banner call differs.
		if (DeviceIdentity.isRemoteKeyMatch(this)) {
			adManager = new AdManager(activity);
			adManager.hideBanner();
		} else {
			adManager = new AdManager(activity);
			adManager.loadAds();
		}
		// track this screen
		app = (HolyQuran) getApplication();
		app.trackScreen("Socialize");
		ImageView bg = findViewById(R.id.img_general);
		bg.setImageDrawable(appState.background);
		// toolbar
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// The toolbar's up arrow finishes directly, without raising actionCount as the back key
		// does.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// set up action bar
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(getString(R.string.menu_socialze));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		ImageView likeImg = findViewById(R.id.like_img);
		ImageView shareImg = findViewById(R.id.share_img);
		ImageView storeImg = findViewById(R.id.store_img);
		ImageView feedImg = findViewById(R.id.feedback_img);
		PageImageLoader imageLoader = new PageImageLoader(this);
		likeImg.setImageDrawable(imageLoader.loadPageImage(192, 192, "like"));
		shareImg.setImageDrawable(imageLoader.loadPageImage(192, 192, "share"));
		storeImg.setImageDrawable(imageLoader.loadPageImage(192, 192, "store"));
		feedImg.setImageDrawable(imageLoader.loadPageImage(192, 192, "ratings"));
		// Icons are a seventh of the page width, with a quarter of that as side margin; a
		// 1080-wide page gives 154-pixel icons and 38-pixel margins.
		int iconSize = appState.pageWidth / 7;
		{
			// set icon size and margin
			appState.setLayoutSize(likeImg, iconSize, iconSize);
			appState.setLayoutSize(shareImg, iconSize, iconSize);
			appState.setLayoutSize(feedImg, iconSize, iconSize);
			appState.setLayoutSize(storeImg, iconSize, iconSize);
			int boxMargin = iconSize / 4;
			appState.setViewMargins(likeImg, boxMargin, 0, boxMargin, 0);
			appState.setViewMargins(shareImg, boxMargin, 0, boxMargin, 0);
			appState.setViewMargins(storeImg, boxMargin, 0, boxMargin, 0);
			appState.setViewMargins(feedImg, boxMargin, 0, boxMargin, 0);
		}
		LinearLayout share = findViewById(R.id.share_box);
		LinearLayout like = findViewById(R.id.like_box);
		LinearLayout store = findViewById(R.id.store_box);
		LinearLayout feedback = findViewById(R.id.feedback_box);
		// attach click listener
		share.setOnClickListener(this);
		like.setOnClickListener(this);
		store.setOnClickListener(this);
		feedback.setOnClickListener(this);
		// The int casts truncate, so a 1080 by 1920 page gives side margins of 118, top and bottom
		// margins of 115, and spacing of 29 between and inside the boxes.
		int sidesMargin = (int) (appState.pageWidth * 0.11);
		int topBottomMargin = (int) (appState.pageHeight * 0.06);
		ScrollView scrollView = findViewById(R.id.main_outer);
		appState.setViewMargins(scrollView, sidesMargin, topBottomMargin, sidesMargin, topBottomMargin);
		int spacing = sidesMargin / 4;
		// set margin and padding for all
		appState.setViewMargins(share, 0, 0, 0, spacing);
		appState.setViewMargins(like, 0, 0, 0, spacing);
		appState.setViewMargins(store, 0, 0, 0, spacing);
		appState.setViewMargins(feedback, 0, 0, 0, spacing);
		share.setPadding(spacing, spacing, spacing, spacing);
		like.setPadding(spacing, spacing, spacing, spacing);
		store.setPadding(spacing, spacing, spacing, spacing);
		feedback.setPadding(spacing, spacing, spacing, spacing);
		snackView = findViewById(R.id.snack_view);
		snackMessage = findViewById(R.id.snack_message);
		snackView.setVisibility(View.GONE);
	}

	@Override
	public void onPause() {
		if(adManager != null){
			adManager.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		app.trackScreen("Socialize");
		// Checking here as well as on back press lets a count already reached on another screen
		// show the interstitial as soon as this screen returns.
		showAdIfDue();
		if(adManager != null){
			adManager.resume();
		}
	}
}
