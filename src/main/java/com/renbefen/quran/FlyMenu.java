/*
 * Pop-up menu activity whose items open navigation lists, bookmarks, share and rate links, sound
 * settings, info, help and language selection. Each accepted click first increments
 * AppState.actionCount. It then either opens a screen directly or stores a code in
 * OptionActivity.action and goes through launchWithAd, which may show the interstitial instead;
 * otherwise launchSelected maps the code to an activity or a KeyPressHelper call. The static
 * activeMenu lets other screens close the live menu and is cleared in onDestroy only if it still
 * refers to this instance. The bookmark and sound sub-boxes toggle and hide each other.
 */
package com.renbefen.quran;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renbefen.quran.utils.AppState;
import com.renbefen.quran.utils.KeyPressHelper;

public class FlyMenu extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate and used here and by JuzList.onResume to finish the menu that is showing.
     */
    public static Activity activeMenu;
    /**
     * When true, the bookmarks item expands a sub-box offering to add a bookmark or open the list;
     * when false it opens the list directly. InfoActivity and JuzList reset it to false.
     */
    public static boolean bookmarkMode = false;
    private TextView itemPageSelector;
    private TextView itemJuz;
    private TextView itemSurah;
    private TextView itemBookmarks;
    private TextView itemShare;
    private TextView itemRate;
    private TextView itemLike;
    private TextView itemMoreApps;
    private TextView itemSound;
    private TextView itemInfo;
    private TextView itemHelp;
    private TextView itemLanguage;
    private TextView itemBookmarkSub;
    private TextView itemBookmarkAlt;
    private TextView itemSoundOn;
    private TextView itemSoundOff;
    private ProgressBar progressBar;
    private RelativeLayout outerLayout;
    private RelativeLayout noticeLayout;
    private TableRow soundOnRow;
    private TableRow soundOffRow;

    private TableLayout soundBox;
    private LinearLayout bookmarkBox;

    private ImageView soundOnIcon;
    private ImageView soundOffIcon;

    /**
     * While true, onClick ignores every click, including taps on the outer area, and does not
     * count them.
     */
    public static boolean clicksDisabled = false;

    Runnable launchTask = new LaunchTask(this);

    /**
     * OptionActivity.action decides the target: 2, 3 and 5 start activities, while 7 to 10
     * map onto KeyPressHelper indexes 1, 4, 2 and 3. Other values only leave the menu open.
     */
    void launchSelected() {
        // Example: the Rate item stores 9, which reaches launchFromIndex(2) and so
        // KeyPressHelper.rateApp.
        switch (OptionActivity.action) {
            case 2:
                launchActivity(JuzList.class);
                break;
            case 3:
                launchActivity(SurahList.class);
                break;
            case 5:
                launchActivity(Bookmarks.class);
                break;
            case 7:
                launchFromIndex(1);
                break;
            case 8:
                launchFromIndex(4);
                break;
            case 9:
                launchFromIndex(2);
                break;
            case 10:
                launchFromIndex(3);
                break;
        }
    }

    /**
     * Index 1 shares the app, 2 rates it, 3 opens the like page and 4 more apps, then closes the menu.
     * The progress bar is shown first so it is visible while the next screen starts.
     */
    private void launchFromIndex(final int index) {
        progressBar.setVisibility(View.VISIBLE);

        if (index == 1) {
            KeyPressHelper.shareApp(this);
        } else if (index == 2) {
            KeyPressHelper.rateApp(this);
        } else if (index == 3) {
            KeyPressHelper.openLikePage(this);
        } else if (index == 4) {
            KeyPressHelper.openMoreApps(this);
        }
        // activeMenu is finished rather than this, so whichever menu instance is registered is
        // closed; an index outside 1 to 4 just shows the bar and closes it.
        activeMenu.finish();
    }

    private void launchActivity(final Class<?> c) {
        // Shows the progress bar, runs an ActivityStarter for the target class and then closes the
        // registered menu; callers that finish activeMenu afterwards repeat that step.
        progressBar.setVisibility(View.VISIBLE);
        new ActivityStarter(this, c).run();
        activeMenu.finish();
    }

    private void setSound(boolean on) {

        AppState.soundEnabled = on;

        // Mode 0 is private mode; commit writes synchronously, so the setting is stored before the
        // menu closes right after.
        SharedPreferences.Editor p = getSharedPreferences("quran", 0).edit();
        p.putBoolean("sound", AppState.soundEnabled);
        p.commit();
    }

    private void updateSoundIcons() {

        // Exactly one of the two icons is visible, matching AppState.soundEnabled; called before
        // the sound box is shown and on each resume.
        if (AppState.soundEnabled) {
            soundOnIcon.setVisibility(View.VISIBLE);
            soundOffIcon.setVisibility(View.INVISIBLE);

        } else {
            soundOnIcon.setVisibility(View.INVISIBLE);
            soundOffIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An interstitial is shown only after at least four clicks, when it is not the first run and
     * the ad has loaded; showing it resets the counter to 0, and launchSelected is not called on
     * that path. In every other case the pending action runs directly.
     */
    private void launchWithAd() {

        // onClick increments actionCount before calling this, so after three earlier counted
        // actions the fourth reaches 4 and qualifies. If the ad has not loaded yet, the count is
        // kept and the action runs normally.
        if (AppState.actionCount >= 4 && !AppState.isFirstRun) {

            if (OptionActivity.interstitialAd.isLoaded()) {
                AppState.actionCount = 0;
                OptionActivity.interstitialAd.show();
            } else
                launchSelected();
        } else
            launchSelected();
        // The menu is closed on every path, ad or not; any exception thrown while finishing is
        // ignored.
        try {
            if (activeMenu != null)
                activeMenu.finish();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Volume up, volume down and menu each close the registered menu on key-down and are
        // reported as handled on both down and up, so they are not passed on to the default
        // handling.
        boolean keyHandled = true;
        int action = event.getAction();
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN)
                    activeMenu.finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN)
                    activeMenu.finish();
                // falls through
            case KeyEvent.KEYCODE_MENU:
                if (action == KeyEvent.ACTION_DOWN)
                    activeMenu.finish();
                break;
            default:
                keyHandled = super.dispatchKeyEvent(event);
        }
        return keyHandled;
    }

    @Override
    public void onClick(View clicked) {

        if (!clicksDisabled) {

            int id = clicked.getId();

            // Counted before the switch, so every accepted click, including closing via the outer
            // area and toggling sub-boxes, moves toward the interstitial threshold.
            AppState.actionCount++;

            switch (id) {

                // outer part is clicked and menu is closed
                case R.id.fly_outer:
                    activeMenu.finish();
                    break;

                case R.id.poptxt1:
                    // The page selector opens directly, without the interstitial check.
                    startActivity(new Intent(this, PageSelector.class));
                    activeMenu.finish();
                    break;

                case R.id.poptxt2:
                    OptionActivity.action = 2;
                    launchWithAd();
                    break;

                case R.id.poptxt3:
                    OptionActivity.action = 3;
                    launchWithAd();
                    break;

                case R.id.poptxt4:
                    // In bookmark mode the item only toggles the bookmark box and hides the sound
                    // box, so at most one sub-box is visible at a time.
                    if (bookmarkMode) {
                        if (bookmarkBox.isShown())
                            bookmarkBox.setVisibility(View.GONE);
                        else
                            bookmarkBox.setVisibility(View.VISIBLE);

                        if (soundBox.isShown())
                            soundBox.setVisibility(View.GONE);
                    } else {
                        OptionActivity.action = 5;
                        launchWithAd();
                    }
                    break;

                case R.id.poptxt4_a:
                    // Adding a bookmark opens Bookmarker directly, bypassing the ad check.
                    launchActivity(Bookmarker.class);
                    activeMenu.finish();
                    break;

                case R.id.poptxt4_b:
                    // Opening the bookmark list goes through the ad check with code 5, the same
                    // code the bookmarks item uses outside bookmark mode.
                    OptionActivity.action = 5;
                    launchWithAd();
                    activeMenu.finish();
                    break;

                case R.id.poptxt5:
                    OptionActivity.action = 7;
                    launchWithAd();
                    break;

                case R.id.poptxt6:
                    OptionActivity.action = 9;
                    launchWithAd();
                    break;

                case R.id.poptxt7:
                    OptionActivity.action = 10;
                    launchWithAd();
                    break;

                case R.id.poptxt8:
                    OptionActivity.action = 8;
                    launchWithAd();
                    break;

                case R.id.poptxt9:

                    // Toggles the sound box and hides the bookmark box, the mirror of the
                    // bookmarks item in bookmark mode.
                    if (soundBox.isShown())
                        soundBox.setVisibility(View.GONE);
                    else {
                        updateSoundIcons();
                        soundBox.setVisibility(View.VISIBLE);
                    }

                    if (bookmarkBox.isShown())
                        bookmarkBox.setVisibility(View.GONE);

                    break;

                case R.id.poptxt10:
                    // Info, help and language open directly, without the ad check.
                    launchActivity(InfoActivity.class);
                    break;

                case R.id.poptxt11:
                    launchActivity(HelpActivity.class);
                    break;

                case R.id.poptxt12:
                    launchActivity(LangSelector.class);
                    activeMenu.finish();
                    break;

                case R.id.soundon:
                    // Choosing either sound row stores the setting through setSound and closes the
                    // menu.
                    setSound(true);
                    activeMenu.finish();
                    break;
                case R.id.soundoff:
                    setSound(false);
                    activeMenu.finish();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fly_menu);

        // Registered before any click can arrive, since every close path in this class goes
        // through activeMenu.
        activeMenu = this;

        outerLayout = findViewById(R.id.fly_outer);

        itemPageSelector = findViewById(R.id.poptxt1);
        itemJuz = findViewById(R.id.poptxt2);
        itemSurah = findViewById(R.id.poptxt3);
        itemBookmarks = findViewById(R.id.poptxt4);
        itemShare = findViewById(R.id.poptxt5);
        itemRate = findViewById(R.id.poptxt6);
        itemLike = findViewById(R.id.poptxt7);
        itemMoreApps = findViewById(R.id.poptxt8);
        itemSound = findViewById(R.id.poptxt9);
        itemInfo = findViewById(R.id.poptxt10);
        itemHelp = findViewById(R.id.poptxt11);
        itemLanguage = findViewById(R.id.poptxt12);
        itemBookmarkSub = findViewById(R.id.poptxt4_a);
        itemBookmarkAlt = findViewById(R.id.poptxt4_b);
        itemSoundOn = findViewById(R.id.poptxt9_a);
        itemSoundOff = findViewById(R.id.poptxt9_b);
        soundOnRow = findViewById(R.id.soundon);
        soundOffRow = findViewById(R.id.soundoff);

        progressBar = findViewById(R.id.progBar);
        // The progress bar, notice layout and both sub-boxes start hidden; the bar is shown only
        // when a screen or link is launched.
        progressBar.setVisibility(View.INVISIBLE);

        noticeLayout = findViewById(R.id.notice_layout);
        soundBox = findViewById(R.id.sound_box);
        bookmarkBox = findViewById(R.id.bm_box);

        noticeLayout.setVisibility(View.GONE);
        soundBox.setVisibility(View.GONE);

        soundOnIcon = findViewById(R.id.img_on);
        soundOffIcon = findViewById(R.id.img_off);

        bookmarkBox.setVisibility(View.GONE);

        // onclick listeners
        outerLayout.setOnClickListener(this);

        itemPageSelector.setOnClickListener(this);
        itemJuz.setOnClickListener(this);
        itemSurah.setOnClickListener(this);
        itemBookmarks.setOnClickListener(this);
        itemShare.setOnClickListener(this);
        itemRate.setOnClickListener(this);
        itemLike.setOnClickListener(this);
        itemMoreApps.setOnClickListener(this);
        itemSound.setOnClickListener(this);
        itemInfo.setOnClickListener(this);
        itemHelp.setOnClickListener(this);
        itemLanguage.setOnClickListener(this);

        soundOnRow.setOnClickListener(this);
        soundOffRow.setOnClickListener(this);

        itemBookmarkAlt.setOnClickListener(this);
        itemBookmarkSub.setOnClickListener(this);

        // hideNavigation is a one-shot flag: the four navigation items are hidden for this opening
        // and the flag is reset, so the next menu shows them unless it is set again.
        if (KeyPressHelper.hideNavigation) {
            itemPageSelector.setVisibility(View.GONE);
            itemJuz.setVisibility(View.GONE);
            itemSurah.setVisibility(View.GONE);
            itemBookmarks.setVisibility(View.GONE);
            KeyPressHelper.hideNavigation = false;
        }

        if (AppState.useTahoma) {

            // With useTahoma, every menu text, including the sub-box entries, gets the tahoma face
            // from assets.
            Typeface t1 = Typeface.createFromAsset(getAssets(), "tahoma.ttf");

            itemPageSelector.setTypeface(t1);
            itemJuz.setTypeface(t1);
            itemSurah.setTypeface(t1);
            itemBookmarks.setTypeface(t1);
            itemShare.setTypeface(t1);
            itemRate.setTypeface(t1);
            itemLike.setTypeface(t1);
            itemMoreApps.setTypeface(t1);
            itemSound.setTypeface(t1);
            itemInfo.setTypeface(t1);
            itemHelp.setTypeface(t1);
            itemLanguage.setTypeface(t1);
            itemSoundOn.setTypeface(t1);
            itemSoundOff.setTypeface(t1);
            itemBookmarkAlt.setTypeface(t1);
            itemBookmarkSub.setTypeface(t1);
        }
    }

    @Override
    public void onResume() {
        // Refreshes the sound icons from AppState.soundEnabled each time the menu comes to the
        // front.
        updateSoundIcons();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points here, so a newer menu registered in
        // the meantime is not lost.
        if (activeMenu == this)
            activeMenu = null;
        super.onDestroy();
    }
}
