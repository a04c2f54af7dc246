package com.renbefen.quran;

import android.content.Intent;

/**
 * Hands on from Splash to the home menu.
 */
public class SplashTimer implements Runnable {

	private final Splash splash;

	public SplashTimer(Splash splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		splash.startActivity(new Intent(splash, OptionActivity.class));
		// Finishing the splash means the back key cannot return to it.
		splash.finish();
	}
}
