/*
 * An Activity that shows the page viewer: a PageController GL view, a quick toolbar of five image
 * buttons and a short-lived snack message. onCreate loads the shared SettingsManager and fills the
 * static screen size, theme and background colour that other classes read. It then wires the
 * buttons and gives the controller a page map and its starting index. onResume resumes the
 * controller, refreshes the toolbar icons and reports any pending action that another screen left
 * in settings as a snack. The overlay and night-mode buttons change settings and then run onPause
 * and onResume, which saves the page and restarts the controller.
 */
package com.renbefen.quran.viewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quran.core.PageImageLoader;
import app.quran.core.SettingsManager;

import com.renbefen.quran.BookmarkPOP;
import com.renbefen.quran.PageSettings;
import com.renbefen.quran.R;

import theme.ThemeColors;

/**
 * Bookmarking uses request code 7 both when sending the request and when checking the result. The
 * volume keys stand in for the toolbar while it is hidden.
 */
public class QuranViewer extends Activity implements View.OnClickListener {

    /**
     * Filled from display metrics in onCreate and read by PageRenderer.updateLayout.
     */
    public static int screenWidth, screenHeight;
    public static ThemeColors themeColors;
    public static int backgroundColor;
    public static SettingsManager settings;
    public final Context context = this;
    public PageImageLoader drawableLoader;
    public PageController pageController;
    public Drawable settingsIcon, bookmarkIcon, nightModeOnIcon,
            nightModeOffIcon, overlayOnIcon, overlayOffIcon, soundOnIcon,
            soundOffIcon;
    public boolean iconsLoaded;
    public ImageView settingsButton, overlayButton, soundButton,
            nightModeButton, bookmarkButton;
    public TextView snackMessage;
    public LinearLayout snackView;
    /**
     * Window brightness captured in onCreate, before any custom brightness is applied.
     */
    public static float originalBrightness;

    /**
     * With the overlay on, theme preset 1 chooses the dark colour and any other preset the light
     * one. With it off, the colour is a fixed light grey (248, 248, 248). themeColors must already
     * be set when the overlay is on.
     */
    public static void updateBackgroundColor() {
        if (settings.overlayActivated) {
			var colors = themeColors;
			var preset = colors.settings.preset;

			if (preset == 1) {
				backgroundColor = colors.getDarkColor();
			} else {
				backgroundColor = colors.getLightColor();
			}
        } else {
            backgroundColor = Color.rgb(248, 248, 248);
        }
    }

    /**
     * The eight icons are loaded once at 190x190, guarded by iconsLoaded. Later calls only update
     * the buttons, and only while the quick toolbar is enabled.
     */
    public final void refreshButtonIcons() {
        if (!iconsLoaded) {
            settingsIcon = drawableLoader.loadPageImage(190, 190, "settings_w");
            bookmarkIcon = drawableLoader.loadPageImage(190, 190, "bm_white");
            nightModeOnIcon = drawableLoader.loadPageImage(190, 190,
                    "nightmode_on");
            nightModeOffIcon = drawableLoader.loadPageImage(190, 190,
                    "nightmode_off");
            overlayOnIcon = drawableLoader.loadPageImage(190, 190,
                    "overlay_on");
            overlayOffIcon = drawableLoader.loadPageImage(190, 190,
                    "overlay_off");
            soundOnIcon = drawableLoader.loadPageImage(190, 190, "sound_on");
            soundOffIcon = drawableLoader.loadPageImage(190, 190, "sound_off");
            iconsLoaded = true;
        }


        if (settings.quickToolbar) {
            settingsButton.setImageDrawable(settingsIcon);
            bookmarkButton.setImageDrawable(bookmarkIcon);
            if (settings.nightMode) {
            nightModeButton.setImageDrawable(nightModeOnIcon);
            	} else {
                nightModeButton.setImageDrawable(nightModeOffIcon);	
            }
            // This mapping is the reverse of the other toggles: when the overlay is active the
            // button shows overlayOffIcon.
            if (settings.overlayActivated) {
            overlayButton.setImageDrawable(overlayOffIcon);
            	} else {
                overlayButton.setImageDrawable(overlayOnIcon);	
            }
            if (settings.soundEffect) {
            soundButton.setImageDrawable(soundOnIcon);
            	} else {
                soundButton.setImageDrawable(soundOffIcon);	
            }
        }
    }

    /**
     * Accepts only an OK result from the bookmark window started by openBookmark. page_id is
     * parsed as an int and stored again as a string, so "12" is saved as "12". A non-numeric id
     * would throw NumberFormatException.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // handle the result of the bookmark window
        if (requestCode == 7 && intent != null && resultCode == RESULT_OK) {
            var pageId = Integer.parseInt(intent.getStringExtra("page_id"));
            settings.prefs.addBookmark(intent.getStringExtra("save_title"),
                    "" + pageId);
            showSnack(getString(R.string.bookmark_saved), true);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.quran_viewer);

        // load settings & app context
        settings = SettingsManager.getInstance(getApplicationContext());
        // Set before setScreenBrightness, which reaches the window through settings.activity.
        settings.activity = this;

        // get original system brightness
        originalBrightness = getWindow().getAttributes().screenBrightness;

		var buttonPanel  = (LinearLayout) findViewById(R.id.viewer_btn_panel);
        if (settings.quickToolbar) {
            buttonPanel.setVisibility(View.VISIBLE);
        } else {
            buttonPanel.setVisibility(View.GONE);
        }

		var resources  = this.getResources();

        var displayMetrics = resources.getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Settings count pages from 1 and the controller from 0, so page 5 becomes index 4.
        int page = settings.currentPage - 1;

        // load theme colors and apply page color
        themeColors = new ThemeColors(2);
        // Must follow the creation of themeColors, which it reads when the overlay is active.
        updateBackgroundColor();
        if (settings.customBrightness) {
            setScreenBrightness(settings.brightness);
        }

        // init drawable loader helper
        drawableLoader = new PageImageLoader(this);

        settingsButton = findViewById(R.id.qv_btn_1);
        overlayButton = findViewById(R.id.qv_btn_2);
        soundButton = findViewById(R.id.qv_btn_3);
        nightModeButton = findViewById(R.id.qv_btn_4);
        bookmarkButton = findViewById(R.id.qv_btn_5);

        // set the onclick
        settingsButton.setOnClickListener(this);
        overlayButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        nightModeButton.setOnClickListener(this);
        bookmarkButton.setOnClickListener(this);


        // init the opengl area
        pageController = findViewById(R.id.qViewer);
        settings.pageController = pageController;
        // set the provider so we can see the pages
        pageController.setPageProvider(new PageIndexMap());

        // set the provider to detect screen size changes
        pageController.setSizeChangedObserver(new SizeChangeObserver());

        // Set after the page provider, so the index refers to the PageIndexMap.
        pageController.setCurrentIndex(page);


        // set temp rendering colors
        pageController.setBackgroundColor((Color.rgb(32, 40, 48)));
        pageController.setVerticalScrollBarEnabled(true);
        pageController.setHorizontalScrollBarEnabled(true);
        pageController.setScrollContainer(true);

        pageController.scrollTo(200, 200);

		snackView = findViewById(R.id.snack_view);
		snackMessage = findViewById(R.id.snack_message);

        snackView.setVisibility(View.GONE);

        // init and show hide the quick toolbar icons
        refreshButtonIcons();

    }

    @Override
    public void onResume() {
        super.onResume();
        pageController.onResume();

        refreshButtonIcons();


        // handle any pending action
        int pendingAction = settings.pendingAction;
        settings.pendingAction = 0;
        int message = 0;
        boolean positive = false;

        switch (pendingAction) {
            case 1:
                if (settings.customBrightness) {
                    message = R.string.custom_brightness_on;
                    positive = true;
                } else {
                    message = R.string.custom_brightness_off;
                }
                showSnack(getString(message), positive);
                break;
            case 2:
                if (settings.nightMode) {
                    message = R.string.nightmode_activeted;
                    positive = true;
                } else {
                    message = R.string.nightmode_off;
                }
                showSnack(getString(message), positive);
                break;
            case 3:
                if (settings.presetActive) {
                    message = R.string.page_theme_activeted;
                    positive = true;
                } else {
                    message = R.string.page_theme_off;
                }
                showSnack(getString(message), positive);
                break;
            case 4:
                if (settings.customFont) {
                    message = R.string.custom_font_color_activeted;
                    positive = true;
                } else {
                    message = R.string.custom_font_color_off;
                }
                showSnack(getString(message), positive);
                break;
            case 5:
                if (settings.overlayActivated) {
                    message = R.string.overlay_activeted;
                    positive = true;
                } else {
                    message = R.string.overlay_off;
                }
                showSnack(getString(message), positive);
                break;
            case 6:
                if (settings.reflection) {
                    message = R.string.page_reflection_off;
                } else {
                    message = R.string.page_reflection_activeted;
                    positive = true;
                }
                showSnack(getString(message), positive);
                break;
            default:
                // no pending actions
                break;
        }

    }

    /**
     * Maps 0..255 onto the window's 0..1 scale, so 128 becomes about 0.502. Nothing changes unless
     * customBrightness is set.
     */
    public static void setScreenBrightness(int brightness) {
        // apply brightness
        if (settings.customBrightness) {
            var attributes = settings.activity.getWindow().getAttributes();
            attributes.screenBrightness = (float) brightness / 255;
            settings.activity.getWindow().setAttributes(attributes);
        }
    }

    /**
     * Only pages 2 to 850 can be bookmarked. Page 1 and anything above 850 get a non-positive
     * snack instead.
     */
    public final void openBookmark() {
        if (settings.currentPage > 1 && settings.currentPage < 851) {
			var intent = new Intent(QuranViewer.this, BookmarkPOP.class);
			intent.putExtra("page_id", String.valueOf(settings.currentPage));
            startActivityForResult(intent, 7);
        } else {
            showSnack("Cover Page cannot be bookmarked", false);
        }
    }

    /**
     * Only while the toolbar is hidden: volume up opens bookmarking and volume down opens
     * PageSettings. Every other action for these keys, such as ACTION_UP, is consumed, so the
     * volume never changes. All other keys go to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
		var action = event.getAction();

		var keyCode = event.getKeyCode();

        // if no toolbar then lets use volume keys for shortcuts
        if (!settings.quickToolbar
                && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            if (action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    // volume up > Bookmark Window
					openBookmark();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    // volume down > Settings
					var intent = new Intent(
                            QuranViewer.this, PageSettings.class);
					intent.setAction("QuranViewer");
                    startActivity(intent);
                    return true;
                }
            } else {
                return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * save picks the snack_box background instead of snack_view. The Handler is bound to the
     * calling thread's Looper and hides the view after 1500 ms.
     */
    public final void showSnack(String message, boolean save) {
        snackMessage.setText(message);

        if (save) {
            snackView.setBackgroundResource(R.drawable.snack_box);
        } else {
            snackView.setBackgroundResource(R.drawable.snack_view);
        }
		snackView.setVisibility(View.VISIBLE);

		new Handler().postDelayed(new Runnable() {

			public void run() {
				snackView.setVisibility(View.GONE);

			}
		}, 1500);

    }

    @Override
    public void onBackPressed() {
        // The count is incremented before finish(), without the default back handling.
        settings.actionCount++;
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View btn) {

        switch (btn.getId()) {
            case R.id.qv_btn_1:
                // open page settings
				var intent = new Intent(this, PageSettings.class);
				intent.setAction("QuranViewer");
                startActivity(intent);
                break;
            // Turning the overlay on also turns off preset and night mode and persists all three
            // flags. Turning it off persists only the overlay flag.
            case R.id.qv_btn_2:
                // activate the overlay color
                settings.overlayActivated = !settings.overlayActivated;
                if (settings.overlayActivated) {
                    settings.presetActive = false;
                    settings.nightMode = false;
                    settings.setFlag("overlay_activate",
                            settings.overlayActivated);
                    settings.setFlag("night_mode",
                            settings.nightMode);
                    settings.setFlag("preset_active",
                            settings.presetActive);
                    overlayButton.setImageDrawable(overlayOffIcon);
                    nightModeButton.setImageDrawable(nightModeOffIcon);
                    showSnack(getString(R.string.overlay_activeted), true);

                } else {
                    settings.setFlag("overlay_activate",
                            settings.overlayActivated);
                    overlayButton.setImageDrawable(overlayOnIcon);
                    showSnack(getString(R.string.overlay_off), false);
                }
                // The background colour is recomputed first. The pause and resume cycle then saves
                // the page, restarts the controller and refreshes the icons.
                updateBackgroundColor();
                onPause();
                onResume();
                break;
            case R.id.qv_btn_3:
                // mute the sound effects
                settings.soundEffect = !settings.soundEffect;
                if (settings.soundEffect) {
                    settings.setFlag("sound_effect",
                            settings.soundEffect);
                    soundButton.setImageDrawable(soundOnIcon);
                    showSnack(getString(R.string.sound_on), true);
                } else {
                    settings.setFlag("sound_effect",
                            settings.soundEffect);
                    soundButton.setImageDrawable(soundOffIcon);
                    showSnack(getString(R.string.sound_off), false);
                }

                break;
            case R.id.qv_btn_4:
                // Turning night mode on clears overlay, custom font and preset, persists all four
                // flags and resets the overlay icon.
                settings.nightMode = !settings.nightMode;
                if (settings.nightMode) {
                    settings.overlayActivated = false;
                    settings.customFont = false;
                    settings.presetActive = false;
                    settings.setFlag("night_mode",
                            settings.nightMode);
                    settings.setFlag(
                            "overlay_activate",
                            settings.overlayActivated);
                    settings.setFlag("custom_font",
                            settings.customFont);
                    settings.setFlag("preset_active",
                            settings.presetActive);
                    nightModeButton.setImageDrawable(nightModeOnIcon);
                    overlayButton.setImageDrawable(overlayOnIcon);
                    showSnack(getString(R.string.nightmode_activeted), true);
                } else {
                    settings.setFlag("night_mode",
                            settings.nightMode);
                    nightModeButton.setImageDrawable(nightModeOffIcon);
                    showSnack(getString(R.string.nightmode_off), false);
                }
                updateBackgroundColor();
                onPause();
                onResume();
                break;
            case R.id.qv_btn_5:
            	openBookmark();
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // save the current page
        settings.savePage();
        pageController.onPause();

        super.onPause();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // keep the current page index across configuration changes
        return pageController.getCurrentIndex();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public class SizeChangeObserver
            implements
            PageController.SizeChangedListener {
    }

    public class PageIndexMap implements PageController.PageProvider {
        public final int[] pageIndices;

        public PageIndexMap() {
            // initialize pageIndices

            {
                // The index is read before ++i, so entries 0 to 850 hold 1 to 851: a 0-based index
                // maps to a 1-based page number. The loop stops once i reaches 851.
                pageIndices = new int[851];
                var i = 0;
                while (i <= 850) {
                    pageIndices[i] = ++i;
                }
            }
        }
    }

}
