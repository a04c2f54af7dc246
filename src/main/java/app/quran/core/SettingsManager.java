/*
 * Holds the app's settings and shared UI references in one process-wide instance. The context
 * constructor opens a BookmarkDb, and loadPreferences copies each stored setting into its field,
 * passing the field's current value as the fallback, so the defaults declared here apply when a
 * key is absent. Screens read and write the public fields directly and persist them through
 * savePage and setFlag. trackAction forwards events to analytics objects reached through the
 * application, which is available only after initAnalytics has stored it.
 */
package app.quran.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ads.InterstitialController;
import analytics.EventBuilder;
import analytics.EventBuilderBase;
import app.data.BookmarkDb;

import com.renbefen.quran.HolyQuran;
import com.renbefen.quran.viewer.PageController;

public class SettingsManager {

    public int pageWidth;
    public int pageHeight;
    public int pageSpacing;
    public Context context;
    public Activity activity;
    public Activity homeActivity;
    public PageController pageController;

    public InterstitialController interstitialController;
    public HolyQuran quranApp;
    public Context appContext;
    public Drawable background;
    public BookmarkDb prefs;
    public boolean loaded = false;
    /**
     * adDelay and the ad unit ids below are overwritten by loadPreferences from their am_* keys.
     * forcedVersionCode is not among the loaded keys, so it keeps its declared value.
     */
    public int adDelay = 4;
    public int approvedYear = 2025;
    public int updateVersionCode = 18;
    public int forcedVersionCode = 18;
    public String adAppId = "YOUR_ADMOB_APP_ID";
    public String adUnitHome = "YOUR_AD_UNIT_ID_HOME";
    public String adUnitJuz = "YOUR_AD_UNIT_ID_JUZ";
    public String adUnitSurah = "YOUR_AD_UNIT_ID_SURAH";
    public String adUnitSettings = "YOUR_AD_UNIT_ID_SETTINGS";
    public String adUnitBookmark = "YOUR_AD_UNIT_ID_BOOKMARK";
    public String adUnitHelp = "YOUR_AD_UNIT_ID_HELP";
    public String adUnitMboard = "YOUR_AD_UNIT_ID_MBOARD";
    public String adUnitFullscreen = "YOUR_AD_UNIT_ID_FULLSCREEN";
    public String privacyUrl = "http://privacy.example/holy-quran";
    public int overlayColor = 0;
    public int overlayVolume = 5;
    public int fontColor = 2;
    public int brightness = 150;
    public int preset = 4;
    public int currentPage = 2;
    public boolean quickToolbar = true;
    public boolean bookmarkOnTop = false;
    public boolean nightMode = false;
    public boolean overlayActivated = false;
    public boolean customFont = false;
    public boolean presetActive = false;
    public boolean customBrightness = false;
    public boolean soundEffect = true;
    public boolean reflection = false;
    public boolean indopakEdition = true;
    /**
     * Set only after every read in loadPreferences succeeded. While it is false, the fields may
     * mix stored values with defaults.
     */
    public boolean prefsLoaded;
    public boolean adsEnabled;
    public SettingsManager() {

    }
    public int actionCount = 0;
    // The page-settings change whose snack the reader shows on its next resume: 1 brightness,
    // 2 night, 3 preset, 4 font colour, 5 overlay, 6 reflection; 0 for none.
    public int pendingAction = 0;
    /**
     * The shared instance. Whichever getInstance overload runs first decides whether preferences
     * were loaded.
     */
    public static SettingsManager instance = null;

    /**
     * Creates the instance without a context, so prefs stays null and no preferences are read. A
     * later getInstance(Context) returns this same unloaded instance.
     */
    public static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public static SettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsManager(context);
        }
        return instance;
    }

    /**
     * Field initialisers leave prefs null and prefsLoaded false here, so this constructor always
     * opens the database and loads preferences.
     */
    public SettingsManager(Context context) {
        appContext = context;
        if (prefs == null) prefs = new BookmarkDb(appContext);
        if (!prefsLoaded) loadPreferences(context);
    }

    /**
     * Does nothing until initAnalytics has set quranApp. After that it sends the action as a
     * click_event to the tracker and as a user_action event carrying the action under page. Any
     * exception is logged, not thrown.
     */
    public void trackAction(String action) {
        if (quranApp != null) {
            try {
                EventBuilderBase<EventBuilder> event = new EventBuilder();
                event.set("&ec", "click_event");
                event.set("&ea", action);
                quranApp.tracker.send(event.build());
                Bundle bundle = new Bundle();
                bundle.putString("title", "action");
                bundle.putString("page", action);
                quranApp.firebaseAnalytics.client.logEvent(null, "user_action", bundle, false, true, null);
            } catch (Exception e) {
                DebugLog.log(e.getMessage());
            }
        }
    }

    /**
     * Can be called again to re-read every key, with the current field values as fallbacks. If a
     * read throws, the fields read before it keep their new values, the later ones keep their old
     * ones, and prefsLoaded is left unchanged.
     */
    public void loadPreferences(Context context) {
        appContext = context;
        if (prefs == null) prefs = new BookmarkDb(appContext);
        try {
            approvedYear = prefs.getOrPutInt("approved_year", approvedYear);
            updateVersionCode = prefs.getOrPutInt("update_vcode", updateVersionCode);
            currentPage = prefs.getOrPutInt("current_page", currentPage);
            soundEffect = prefs.getOrPutBoolean("sound_effect", soundEffect);
            overlayActivated = prefs.getOrPutBoolean("overlay_activate", overlayActivated);
            overlayColor = prefs.getOrPutInt("overlay_color", overlayColor);
            overlayVolume = prefs.getOrPutInt("overlay_volume", overlayVolume);
            nightMode = prefs.getOrPutBoolean("night_mode", nightMode);
            customFont = prefs.getOrPutBoolean("custom_font", customFont);
            fontColor = prefs.getOrPutInt("font_color", fontColor);
            presetActive = prefs.getOrPutBoolean("preset_active", presetActive);
            preset = prefs.getOrPutInt("preset", preset);
            customBrightness = prefs.getOrPutBoolean("custom_brightness", customBrightness);
            brightness = prefs.getOrPutInt("brightness", brightness);
            reflection = prefs.getOrPutBoolean("reflection", reflection);
            quickToolbar = prefs.getOrPutBoolean("quick_toolbar", quickToolbar);
            bookmarkOnTop = prefs.getOrPutBoolean("bookmark_ontop", bookmarkOnTop);
            indopakEdition = prefs.getOrPutBoolean("indopak_edition", indopakEdition);
            adDelay = prefs.getOrPutInt("ad_delay", adDelay);
            adAppId = prefs.getOrPutString("am_app_id", adAppId);
            adUnitHome = prefs.getOrPutString("am_unit_id_home", adUnitHome);
            adUnitJuz = prefs.getOrPutString("am_unit_id_juz", adUnitJuz);
            adUnitSurah = prefs.getOrPutString("am_unit_id_surah", adUnitSurah);
            adUnitBookmark = prefs.getOrPutString("am_unit_id_bookmark", adUnitBookmark);
            adUnitHelp = prefs.getOrPutString("am_unit_id_help", adUnitHelp);
            adUnitMboard = prefs.getOrPutString("am_unit_id_mboard", adUnitMboard);
            adUnitSettings = prefs.getOrPutString("am_unit_id_settings", adUnitSettings);
            adUnitFullscreen = prefs.getOrPutString("am_unit_id_fs", adUnitFullscreen);
            prefsLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the application object, through which trackAction and the screens reach the trackers.
     */
    public void initAnalytics(Application application) {
        // The cast throws ClassCastException if the application is not a HolyQuran.
        quranApp = (HolyQuran) application;
        quranApp.initAnalytics(application);
    }

    public void closeDatabase() {
        if (prefs != null) prefs.close();
    }

    public BookmarkDb getPrefs(Context context) {
        if (prefs == null) prefs = new BookmarkDb(context);
        return prefs;
    }

    /**
     * With prefs null the write throws and is caught, so the page is not saved and only a stack
     * trace is printed.
     */
    public void savePage() {
        try {
            prefs.writeInt("current_page", currentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFlag(String title, boolean bool) {
        try {
            // Unlike savePage, this checks for a null prefs before writing.
            if (prefs != null) prefs.writeBoolean(title, bool);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the view's layout params with new LinearLayout params, discarding any margins it
     * had.
     */
    public void setLayoutSize(View v, int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        v.setLayoutParams(params);
    }

    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Views whose params carry no margins are left unchanged. requestLayout makes the new
        // margins take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
