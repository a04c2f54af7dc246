package com.renbefen.quran.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Loads, saves and applies the settings of this version, kept in the "quran" preferences.
 */
public class AppSetup {

	/**
	 * Run once work: stores the defaults and marks the first run as done.
	 */
	public static void firstRunSetup(Context context) {
		// Defaults and bookmarks are saved first; the first-run flag follows in a separate commit.
		savePreferences(context, true);
		SharedPreferences.Editor editor = context.getSharedPreferences("quran", 0).edit();
		// Splash reads "frun"; false marks the first run as done.
		editor.putBoolean("frun", false);
		editor.commit();
	}

	/**
	 * Loads the sound choice and the bookmarks.
	 */
	public static void initialize(Context context) {
		SharedPreferences sp = context.getSharedPreferences("quran", 0);
		// Stored values win; a missing key keeps the current AppState value.
		AppState.soundEnabled = sp.getBoolean("sound", AppState.soundEnabled);
		for (int i = 0; i < AppState.bookmarks.length; i++)
			AppState.bookmarks[i] = sp.getString("bookmark" + i, AppState.bookmarks[i]);
		// Set only after the sound choice and every bookmark slot have been read.
		AppState.setupDone = true;
	}

	/**
	 * Reads the stored language and shows the app's texts in it.
	 */
	public static void applyLanguage(Context context) {
		SharedPreferences sp = context.getSharedPreferences("quran", 0);
		// A missing key keeps the current value, which is "en" and 0 at start.
		AppState.langCode = sp.getString("lang", AppState.langCode);
		AppState.langIndex = sp.getInt("lang_index", AppState.langIndex);
		Resources res = context.getResources();
		Configuration config = res.getConfiguration();
		config.setLocale(new Locale(AppState.langCode));
		// This changes the resources in place; views built earlier keep their old texts until they
		// are set again.
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	/**
	 * Saves the language and the sound choice, and the bookmarks when withBookmarks is set.
	 */
	public static void savePreferences(Context context, boolean withBookmarks) {
		SharedPreferences.Editor editor = context.getSharedPreferences("quran", 0).edit();
		editor.putString("lang", AppState.langCode);
		editor.putInt("lang_index", AppState.langIndex);
		editor.putBoolean("sound", AppState.soundEnabled);
		// Without withBookmarks, the stored bookmark slots keep their earlier values.
		if (withBookmarks) {
			for (int i = 0; i < AppState.bookmarks.length; i++)
				editor.putString("bookmark" + i, AppState.bookmarks[i]);
		}
		// commit writes synchronously, on the calling thread.
		editor.commit();
	}
}
