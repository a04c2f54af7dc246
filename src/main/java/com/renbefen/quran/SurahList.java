/*
 * Shows the surah index screen: onCreate starts a SurahLoadTask and runs a SurahListLoader, and a
 * banner ad follows the activity lifecycle. Volume and menu keys go to KeyPressHelper, and back
 * finishes the screen, reopening the home menu when it is not running.
 */
package com.renbefen.quran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.renbefen.quran.utils.AdHelper;
import com.renbefen.quran.utils.AppState;
import com.renbefen.quran.utils.JuzAdapter;
import com.renbefen.quran.utils.KeyPressHelper;
import com.google.android.gms.ads.AdView;

public class SurahList extends Activity {

	// Adapter for our list of surahs
	JuzAdapter surahAdapter;
	// List view for surahs
	ListView surahListView;
	// Ads view
	private com.google.android.gms.ads.AdView adView;

	private Context context;

	Activity activity = this;
	int selectedIndex = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		// All three keys are consumed for both down and up events, but only the down event calls
		// handleKeyPress; unlike OptionActivity there is no busy check or keyVolumePressed flag.
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_VOLUME_UP:
					if(action == KeyEvent.ACTION_DOWN)
					{
						KeyPressHelper.handleKeyPress(context, this);
					}
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
					if(action == KeyEvent.ACTION_DOWN)
					{
						KeyPressHelper.handleKeyPress(context, this);
					}
				break;
			case KeyEvent.KEYCODE_MENU:
					if(action == KeyEvent.ACTION_DOWN)
					{
						KeyPressHelper.handleKeyPress(context, this);
					}
				break;
			default:
				return super.dispatchKeyEvent(event);
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.surah_index);
		context = this;
		AppState.viewerActive = false;

		// Create Ads
		AdHelper adHelper = new AdHelper();
		adView = new AdView(this);
		adHelper.setupBanner(this, adView);

		// Start loading text
		new SurahLoadTask(this).execute(1);
		FlyMenu.clicksDisabled = false;
		// Called from onCreate on the UI thread, so runOnUiThread runs the loader immediately
		// instead of posting it.
		runOnUiThread(new SurahListLoader(this));
	}

	@Override
	public void onDestroy()
	{
		if(adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// homeActive is true only between OptionActivity's onStart and onDestroy, so the home
			// menu is started only when it is not already alive.
			if(!AppState.homeActive)
			{
				Intent intent = new Intent(this, OptionActivity.class);
				startActivity(intent);
			}
			activity.finish();
			// Leaving the list counts toward OptionActivity's interstitial threshold.
			AppState.actionCount++;
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		if(adView != null)
		{
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		((HolyQuran) getApplication()).trackScreen("HolyQuran-SurahList");

		if(FlyMenu.activeMenu != null)
		{
			// Any open FlyMenu is closed when this list comes back to the front.
			FlyMenu.activeMenu.finish();
		}
		// Handle Ads
		if(adView != null)
		{
			adView.resume();
		}
	}
}
