package com.renbefen.quran;

import app.tasks.FlipRunnable;
import app.quran.core.DebugLog;
import app.quran.core.DeviceIdentity;
import app.quran.core.PageImageLoader;
import app.quran.core.SettingsManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

public class QuranSplashView extends AppCompatActivity {
	public ViewFlipper flipper;
	public boolean freshLaunch;
	public Context context;

	public QuranSplashView() {
		freshLaunch = true;
		context = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_view);
		DebugLog.enabled = true;
		// first launch of this version
		final SettingsManager appState;
		// Assignment inside the condition: freshLaunch takes the result of isFreshLaunch, so the
		// else branch only restates false.
		if(freshLaunch = DeviceIdentity.isFreshLaunch(context)){
			appState = SettingsManager.getInstance();
			// On a fresh launch the singleton is taken without a context, so loadPreferences must
			// run before any other screen reads it.
			appState.loadPreferences(getApplicationContext());
		}else{
			freshLaunch = false;
			appState = SettingsManager.getInstance(getApplicationContext());
			appState.adsEnabled = false;
		}
		// load splash images
		PageImageLoader imageLoader = new PageImageLoader(this);
		ImageView splashImg = findViewById(R.id.splash_img);
		ImageView coverImg = findViewById(R.id.cover_img);
		splashImg.setImageDrawable(imageLoader.loadPageImage(512, 512, "qsview"));
		coverImg.setImageDrawable(imageLoader.loadPageImage(480, 800, "qcview"));
		// set up viewflipper
		flipper = findViewById(R.id.view_flipper);
		flipper.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
		// Only an approved year runs the flip sequence; otherwise the splash is skipped and
		// MessageBoard replaces this activity.
		if(DeviceIdentity.isApprovedYear(context)) {	// valid year
			// After 1200 ms the flipper zooms to the next view, and 800 ms later FlipRunnable
			// takes over, about 2 s in all.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					flipper.setAnimation(AnimationUtils.loadAnimation(QuranSplashView.this, R.anim.zoomin));
					flipper.showNext();
					new Handler().postDelayed(new FlipRunnable(QuranSplashView.this), 800);
				}
			}, 1200);
		}else{
			Intent message = new Intent(this, MessageBoard.class);
			startActivity(message);
			finish();
		}
	}
}
