/*
 * Shows the juz list. onCreate sizes the layout from the shared SettingsManager, sets up the
 * banner and toolbar, and fills a vertical RecyclerView with one Surah entry per juz, built from
 * three parallel string-array resources. Back presses add to SettingsManager.actionCount, and
 * onResume shows the shared interstitial once that count reaches adDelay. onResume also points
 * IndexAdapter's static host and actions listeners at this screen, and the ad controller follows
 * the activity's resume, pause and destroy calls.
 */
package com.renbefen.quran;

import listeners.BookmarkClickListener;
import app.tasks.BookmarkLongClickListener;
import listeners.BookmarkTouchListener;
import listeners.FabClickListener;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.quran.core.DeviceIdentity;
import app.quran.core.SettingsManager;
import app.data.IndexAdapter;
import app.data.Surah;

import java.util.ArrayList;

public class JuzIndex extends AppCompatActivity {
    /**
     * Static, so the adapter built by the latest onCreate stays reachable outside this instance;
     * each onCreate replaces it.
     */
    public static RecyclerView.Adapter juzAdapter;
    public SettingsManager appState;
    public AdManager adController;

    @Override
    public void onBackPressed() {
        // Leaving this screen counts toward the interstitial threshold that onResume checks,
        // before the back dispatcher closes it.
        appState.actionCount++;
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quran_juz_index);
        appState = SettingsManager.getInstance(getApplicationContext());
        HolyQuran quranApp = appState.quranApp;
        if (quranApp != null) {
            quranApp.trackScreen("JuzIndex");
        }
        // Margins are fractions of the stored page size, truncated to int: a 1000 by 2000 page
        // gives 108 left and right and 124 top and bottom.
        int horPadding = (int) (appState.pageWidth * 0.108);
        int vertPadding = (int) (appState.pageHeight * 0.062);
        RelativeLayout outerLayout = findViewById(R.id.main_layout);
        appState.setViewMargins(outerLayout, horPadding, vertPadding, horPadding, vertPadding);
        ImageView baseHome = findViewById(R.id.home_base);
        baseHome.setImageDrawable(appState.background);
        // Both branches create an AdManager, so onPause, onResume and onDestroy have one to call;
        // a match only hides the banner instead of loading ads.
        if (DeviceIdentity.isRemoteKeyMatch(this)) {
            adController = new AdManager(this);
            adController.hideBanner();
        } else {
            adController = new AdManager(this);
            adController.loadAds();
        }
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new FabClickListener(this));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.menu_juz_index));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView juzList = findViewById(R.id.bookmark_list);
        juzList.setHasFixedSize(true);
        LinearLayoutManager idxLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        juzList.setLayoutManager(idxLayoutManager);
        ArrayList<Surah> juzItems = new ArrayList<>();
        String[] juzNames = getResources().getStringArray(R.array.juz_english_name);
        String[] juzArabicNames = getResources().getStringArray(R.array.juz_arabic_name);
        String[] juzPages = getResources().getStringArray(R.array.juz_page);
        Surah juzItem;
        int pageNumber;
        // The three arrays are read in parallel by position, so juz_arabic_name and juz_page need
        // at least as many entries as juz_english_name. Every page entry must parse as an int, or
        // onCreate throws. Indices start at 0.
        for (int itemNo = 0; itemNo < juzNames.length; itemNo++) {
            pageNumber = Integer.parseInt(juzPages[itemNo]);
            juzItem = new Surah(itemNo, juzNames[itemNo], juzArabicNames[itemNo], pageNumber);
            juzItems.add(itemNo, juzItem);
        }
        juzAdapter = new IndexAdapter(juzItems);
        juzList.setAdapter(juzAdapter);
        BookmarkTouchListener touchListener = new BookmarkTouchListener(this);
        juzList.addOnItemTouchListener(touchListener);
    }

    @Override
    public void onDestroy() {
        if (adController != null) adController.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With adDelay 3, once actionCount reaches 3 the interstitial is shown on the next resume
        // and the count goes back to 0; the reset happens even when there is no
        // interstitialController.
        if (appState.actionCount >= appState.adDelay) {
            if (appState.interstitialController != null) {
                appState.interstitialController.show();
            }
            appState.actionCount = 0;
        }
        // The adapter's listeners are static, so they are reassigned on every resume to point at
        // this activity rather than at whichever screen set them last.
        IndexAdapter.host = new BookmarkLongClickListener(this);
        IndexAdapter.actions = new BookmarkClickListener(this);
        if (adController != null) adController.resume();
    }

    @Override
    public void onPause() {
        if (adController != null) adController.pause();
        super.onPause();
    }
}
