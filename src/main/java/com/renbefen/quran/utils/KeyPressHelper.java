package com.renbefen.quran.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renbefen.quran.FlyMenu;

import app.quran.core.ShareHelper;

/**
 * Opens FlyMenu on a key press and runs the menu's share, rate, like and more apps items.
 */
public class KeyPressHelper {

	// Local class name of the home screen, which sets it.
	public static String currentActivity;
	// Set by the home screen before it calls handleKeyPress.
	public static boolean keyVolumePressed = false;
	// Read and cleared by the next FlyMenu.
	public static boolean hideNavigation = false;

	/**
	 * A press from the home screen opens the menu without the navigation items the home rows
	 * already offer.
	 */
	public static void handleKeyPress(Context context, Activity activity) {
		// The flag is one-shot: it is cleared here, so a later press from another screen shows the
		// full menu.
		if (keyVolumePressed) {
			keyVolumePressed = false;
			hideNavigation = true;
		}
		openMenu(context, activity);
	}

	public static void openMenu(Context context, Activity activity) {
		// The intent is built from context, but activity is the one that starts it.
		activity.startActivity(new Intent(context, FlyMenu.class));
	}

	public static void shareApp(Activity activity) {
		ShareHelper.getInstance().shareApp(activity);
	}

	public static void rateApp(Activity activity) {
		launchMarket(activity);
	}

	public static void openLikePage(Activity activity) {
		ShareHelper.getInstance().openFacebookPage(activity);
	}

	public static void openMoreApps(Activity activity) {
		// The store app is tried first; on a false result the same listing opens on the web.
		if (!ShareHelper.getInstance().openUrl(activity, "market://search?q=pub:SamplePublisher"))
			ShareHelper.getInstance().openUrlFallback(activity, "https://play.google.com/store/apps/developer?id=SamplePublisher");
	}

	/**
	 * Opens the store page of this app.
	 */
	public static void launchMarket(Activity activity) {
		String id = activity.getPackageName();
		// Uses the same store-first order as openMoreApps, keyed by this app's own package name.
		if (!ShareHelper.getInstance().openUrl(activity, "market://details?id=" + id))
			ShareHelper.getInstance().openUrlFallback(activity, "https://play.google.com/store/apps/details?id=" + id);
	}
}
