/*
 * Lists the chapters in a vertical RecyclerView, building Surah entries from three parallel string
 * arrays and handing them to IndexAdapter. Taps go through BookmarkTouchListener and the static
 * click and long-click hooks that each resume sets on IndexAdapter. Margins and the background
 * come from SettingsManager, and banner ads are hidden or loaded depending on
 * DeviceIdentity.isRemoteKeyMatch. Back presses raise the shared actionCount, and onResume shows
 * the interstitial and resets the count once it reaches adDelay.
 */
package com.renbefen.quran;

import listeners.FabClickListener;
import listeners.BookmarkClickListener;
import app.tasks.BookmarkLongClickListener;
import app.ads.AdManager;
import listeners.BookmarkTouchListener;
import app.data.IndexAdapter;
import app.data.Surah;
import app.quran.core.DeviceIdentity;
import app.quran.core.SettingsManager;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SurahIndex extends AppCompatActivity {
	public SettingsManager appState;
	public AdManager adManager;
	public HolyQuran app;
	/**
	 * Being static, this field keeps the latest adapter reachable beyond this instance.
	 */
	public static RecyclerView.Adapter surahAdapter;

	@Override
	public void onBackPressed() {
		// The count is raised before the dispatcher handles the press, so a later onResume check
		// counts this exit.
		appState.actionCount++;
		getOnBackPressedDispatcher().onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quran_surah_index);
		appState = SettingsManager.getInstance(getApplicationContext());
		onNewIntent(getIntent());
		app = (HolyQuran) getApplication();
		app.initAnalytics(this);
		app.trackScreen("SurahIndex");
		// layout properties
		int sideMargin = (int) (appState.pageWidth * 0.108);
		int topBottomMargin = (int) (appState.pageHeight * 0.062);
		RelativeLayout insideMargin = findViewById(R.id.main_layout);
		appState.setViewMargins(insideMargin, sideMargin, topBottomMargin, sideMargin, topBottomMargin);
		// background image
		ImageView bg = findViewById(R.id.home_base);
		bg.setImageDrawable(appState.background);
		if (DeviceIdentity.isRemoteKeyMatch(this)) {
			adManager = new AdManager(this);
			adManager.hideBanner();
		} else {
			adManager = new AdManager(this);
			adManager.loadAds();
		}
		// attach toolbar
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new FabClickListener(this));
		// set up action bar
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(getString(R.string.menu_surah_index));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		RecyclerView sectionView = findViewById(R.id.bookmark_list);
		sectionView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		sectionView.setLayoutManager(layoutManager);
		ArrayList<Surah> chapters = new ArrayList<>();
		String[] surahEnglishName = getResources().getStringArray(R.array.surah_english_name);
		String[] surahArabicName = getResources().getStringArray(R.array.surah_arabic_name);
		String[] surahPage = getResources().getStringArray(R.array.surah_page);
		// The loop bound is the English-name array, so the Arabic and page arrays must be at least
		// as long, and each page entry must parse as an int or parseInt throws
		// NumberFormatException.
		for (int i = 0; i < surahEnglishName.length; i++) {
			String itemName = surahEnglishName[i];
			String arabicName = surahArabicName[i];
			int itemPage = Integer.parseInt(surahPage[i]);
			Surah currentItem = new Surah(i, itemName, arabicName, itemPage);
			// Because i always equals the current size, add(i, ...) appends, and each Surah keeps
			// its zero-based position.
			chapters.add(i, currentItem);
		}
		surahAdapter = new IndexAdapter(chapters);
		sectionView.setAdapter(surahAdapter);
		sectionView.addOnItemTouchListener(new BookmarkTouchListener(this));
	}

	@Override
	public void onDestroy() {
		if(adManager != null){
			adManager.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// display interstitial ads after set delay
		if (appState.actionCount >= appState.adDelay) {
			if (appState.interstitialController != null) {
				appState.interstitialController.show();
			}
			appState.actionCount = 0;
		}
		// These static hooks are reassigned on every resume, so they point at this instance rather
		// than an earlier one.
		IndexAdapter.host = new BookmarkLongClickListener(this);
		IndexAdapter.actions = new BookmarkClickListener(this);
		if(adManager != null){
			adManager.resume();
		}
		if(app != null){
			app.initAnalytics(this);
			app.trackScreen("SurahIndex");
		}
	}

	@Override
	public void onPause() {
		if(adManager != null){
			adManager.pause();
		}
		super.onPause();
	}
}
