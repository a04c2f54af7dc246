/*
 * Shows the juz index list with an ad banner. onCreate clears AppState.bookmarksShown and
 * FlyMenu.bookmarkMode, starts a JuzLoadTask and runs JuzListSetup. Volume and menu keys open the
 * options menu, and Back returns to OptionActivity and counts toward the interstitial.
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

public class JuzList extends Activity {

	/**
	 * Assigned in onCreate; dispatchKeyEvent passes it to KeyPressHelper.openMenu.
	 */
	private Context context;
	Activity activity = this;
	JuzAdapter juzAdapter;
	ListView juzListView;
	int juzIndex = 0;
	private AdView adView;
	
	/**
	 * Volume keys and menu open the options menu.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// All three keys report handled on both down and up, so only key-down opens the menu and
		// they skip default handling.
		boolean keyHandled = true;
		int action = event.getAction();

		switch (event.getKeyCode()) {

		case KeyEvent.KEYCODE_VOLUME_UP:
			if (action == KeyEvent.ACTION_DOWN) {
				KeyPressHelper.openMenu(context, this);
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (action == KeyEvent.ACTION_DOWN) {
				KeyPressHelper.openMenu(context, this);
			}
			break;
		case KeyEvent.KEYCODE_MENU:
			if (action == KeyEvent.ACTION_DOWN) {
				KeyPressHelper.openMenu(context, this);
			}
			break;
		default:
			keyHandled = super.dispatchKeyEvent(event);
		}
		return keyHandled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.juz_index);

		context = this;

		AppState.bookmarksShown = false;

		AdHelper helper = new AdHelper();
		adView = new AdView(this);
		helper.setupBanner(this, adView);

		new JuzLoadTask(this, (byte) 0).execute(1);
		FlyMenu.bookmarkMode = false;
		// onCreate runs on the UI thread, so runOnUiThread runs JuzListSetup right away rather
		// than queuing it.
		runOnUiThread(new JuzListSetup(this));
	}
	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here and returns false after finishing; other keys use default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			// Back returns to OptionActivity unless it is still open, then counts toward the
			// interstitial threshold.
			if(AppState.homeActive == false) {
					
				Intent intent = new Intent(JuzList.this, OptionActivity.class);
					startActivity(intent);
														
			}
			AppState.actionCount++;
			activity.finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
	@Override
    public void onPause()
    {
        if (adView != null)
            adView.pause();
        super.onPause();
    }
	@Override
	public void onResume() {
		super.onResume();
		((HolyQuran) getApplication()).trackScreen("HolyQuran-JuzList");
		 // Closes any FlyMenu still registered when this list comes to the front.
		 if(FlyMenu.activeMenu != null)
	            FlyMenu.activeMenu.finish();
		 if (adView != null)
	            adView.resume();
	}
	/**
	 * onStart and onStop only call through to the superclass.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
}
