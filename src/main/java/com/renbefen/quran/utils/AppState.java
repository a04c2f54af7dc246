package com.renbefen.quran.utils;

import java.util.Arrays;

/**
 * State shared by the screens of this version. AppSetup loads the stored parts from the "quran"
 * preferences and saves them back.
 */
public class AppState {

	// Until Splash reads "frun", the run counts as a first run.
	public static boolean isFirstRun = true;
	/**
	 * Set by AppSetup.initialize once the sound choice and the bookmarks are loaded.
	 */
	public static boolean setupDone = false;
	public static boolean homeActive = false;
	public static boolean bookmarksShown = false;
	public static boolean viewerActive = false;
	public static boolean soundEnabled = true;
	public static boolean useTahoma = false;

	// User actions counted toward the next interstitial.
	public static int actionCount = 0;
	// Zero-based page of the viewer.
	public static int currentPage = 0;
	public static int langIndex = 0;
	public static String langCode = "en";

	// The ten newest bookmarks, newest first, each "page~~name"; a free slot holds page -1.
	public static String[] bookmarks = new String[10];

	static {
		// Every slot starts out free, so a slot never saved still reads as page -1.
		Arrays.fill(bookmarks, "-1~~");
	}
}
