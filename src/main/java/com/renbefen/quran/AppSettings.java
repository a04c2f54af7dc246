/*
 * Settings screen that loads the shared SettingsManager values into switches, spinners and seek
 * bars, lets the user change them, and writes everything back when the activity stops. onCreate
 * restores control state before attaching listeners. onCheckedChanged keeps conflicting display
 * modes apart and applies brightness live, and onStop copies each control into its SettingsManager
 * field and persists it through the BookmarkDb held in settings.prefs. settings.actionCount grows
 * with each switch change and back press, and onResume shows an interstitial and resets the count
 * once it reaches settings.adDelay.
 */
package com.renbefen.quran;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;
import app.data.BookmarkDb;
import app.quran.core.DebugLog;
import app.quran.core.DeviceIdentity;
import app.quran.core.SettingsManager;

import app.tasks.SnackDismissTask;

import listeners.BrightnessSeekListener;
import listeners.FabClickListener;
import listeners.NavigationClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class AppSettings extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Value that actionCount is reset to in onResume after the interstitial threshold is reached.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Same object as settings.prefs, created in onCreate when the manager has none; every
     * persisted write in onStop goes through it.
     */
    public BookmarkDb settingsSaver;
    public SwitchCompat nightModeSwitch, bookmarkOrderSwitch, editionsSwitch,
            fontColorSwitch, brightnessSwitch, reflectionSwitch, quickToolbarSwitch, soundSwitch;
    public SwitchCompat overlaySwitch, presetSwitch;
    public Spinner overlaySpinner, fontColorSpinner, presetSpinner;
    public SeekBar overlaySeekBar, brightnessSeekBar;
    public LinearLayout snackLayout;
    public TextView snackMessage;
    /**
     * Window brightness as it was in onCreate, put back when the brightness switch is turned off.
     */
    public float originalBrightness;
    public SettingsManager settings;
    public AdManager adController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_settings);
        settings = SettingsManager.getInstance(getApplicationContext());
        // Creates the store only if the shared manager lacks one, so an existing instance is
        // reused rather than replaced.
        if (settings.prefs == null) {
            settings.prefs = new BookmarkDb(this);
        }
        settingsSaver = settings.prefs;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        originalBrightness = params.screenBrightness;
        // Both branches create the AdManager; the remote key check only decides whether the banner
        // is hidden or ads are loaded.
        if (DeviceIdentity.isRemoteKeyMatch(this)) {
            adController = new AdManager(this);
            adController.hideBanner();
        } else {
            adController = new AdManager(this);
            adController.loadAds();
        }
        if (settings.quranApp != null) {
            settings.quranApp.trackScreen("AppSettings");
        }
        // Margins are 10.8% of page width and 6.2% of page height, truncated by the int cast; a
        // 1080 x 1920 page gives 116 horizontally and 119 vertically.
        int horizontalMargin = (int) (settings.pageWidth * 0.108);
        int verticalMargin = (int) (settings.pageHeight * 0.062);
        ScrollView scrollView = findViewById(R.id.scrollView);
        settings.setViewMargins(scrollView, horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        ImageView base = findViewById(R.id.home_base);
        base.setImageDrawable(settings.background);
        nightModeSwitch = findViewById(R.id.switch_night_mod);
        overlaySwitch = findViewById(R.id.switch_overlay);
        fontColorSwitch = findViewById(R.id.switch_font_color);
        presetSwitch = findViewById(R.id.switch_preset);
        brightnessSwitch = findViewById(R.id.switch_brightness);
        reflectionSwitch = findViewById(R.id.switch_reflection);
        quickToolbarSwitch = findViewById(R.id.switch_quicktoolbar);
        soundSwitch = findViewById(R.id.switch_sound);
        bookmarkOrderSwitch = findViewById(R.id.switch_bookmark_order);
        editionsSwitch = findViewById(R.id.switch_editions);
        overlaySeekBar = findViewById(R.id.seekbar_overlay);
        brightnessSeekBar = findViewById(R.id.seekbar_brightness);
        overlaySpinner = findViewById(R.id.spinner_overlay);
        fontColorSpinner = findViewById(R.id.spinner_font_color);
        presetSpinner = findViewById(R.id.spinner_preset);
        // State is set before the listeners are attached, so this restore does not trigger
        // onCheckedChanged or bump actionCount.
        nightModeSwitch.setChecked(settings.nightMode);
        overlaySwitch.setChecked(settings.overlayActivated);
        fontColorSwitch.setChecked(settings.customFont);
        presetSwitch.setChecked(settings.presetActive); //don't enable together with custom fonts
        brightnessSwitch.setChecked(settings.customBrightness);
        reflectionSwitch.setChecked(settings.reflection);
        quickToolbarSwitch.setChecked(settings.quickToolbar);
        soundSwitch.setChecked(settings.soundEffect);
        bookmarkOrderSwitch.setChecked(settings.bookmarkOnTop);
        editionsSwitch.setChecked(settings.indopakEdition);
        overlaySpinner.setEnabled(settings.overlayActivated);
        fontColorSpinner.setEnabled(settings.customFont);
        presetSpinner.setEnabled(settings.presetActive); //don't enable together with custom fonts
        overlaySeekBar.setEnabled(settings.overlayActivated);
        brightnessSeekBar.setEnabled(settings.customBrightness);
        // Only eight switches get this listener; bookmarkOrderSwitch and editionsSwitch have none,
        // so their changes neither count as actions nor update settings until onStop.
        overlaySwitch.setOnCheckedChangeListener(this);
        nightModeSwitch.setOnCheckedChangeListener(this);
        fontColorSwitch.setOnCheckedChangeListener(this);
        presetSwitch.setOnCheckedChangeListener(this);
        brightnessSwitch.setOnCheckedChangeListener(this);
        reflectionSwitch.setOnCheckedChangeListener(this);
        quickToolbarSwitch.setOnCheckedChangeListener(this);
        soundSwitch.setOnCheckedChangeListener(this);

        // Progress is restored before BrightnessSeekListener is attached further down, so this
        // setProgress does not reach that listener.
        overlaySeekBar.setProgress(settings.overlayVolume);
        brightnessSeekBar.setProgress(settings.brightness);
        // The overlay colours come from this fixed two-item list, so settings.overlayColor is used
        // as index 0 for Brown or 1 for Gray; the font and preset lists come from resources
        // instead.
        String[] colorArray = new String[]{"Brown", "Gray"};
        ArrayAdapter<String> spinAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, colorArray);
        spinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        overlaySpinner.setAdapter(spinAdapter);
        overlaySpinner.setSelection(settings.overlayColor);
        String[] fontArray = getResources().getStringArray(R.array.font_color);
        ArrayAdapter<String> fontAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, fontArray);
        fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontColorSpinner.setAdapter(fontAdapter);
        fontColorSpinner.setSelection(settings.fontColor);
        String[] presetArray = getResources().getStringArray(R.array.preset_name);
        ArrayAdapter<String> presetAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, presetArray);
        presetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetSpinner.setAdapter(presetAdapter);
        presetSpinner.setSelection(settings.preset);
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new FabClickListener(this));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.settings));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Button restore = findViewById(R.id.btn_restore);
        restore.setOnClickListener(new NavigationClickListener(this));
        snackLayout = findViewById(R.id.snack_view);
        snackMessage = findViewById(R.id.snack_message);
        // Hidden until showRestoreSnack makes it visible.
        snackLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Pressing back counts as one action toward the interstitial threshold before the
        // dispatcher handles the navigation.
        settings.actionCount++;
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked calls inside a case re-enter this method only for switches whose state
        // actually changes, and each re-entry adds its own count; turning night mode on while font
        // colour and overlay are on gives three increments, one for each cleared switch and one
        // for night mode.
        switch (buttonView.getId()) {
            case R.id.switch_brightness:
                if (brightnessSwitch.isChecked()) {
                    // The flag is set before setScreenBrightness because that method does nothing
                    // while customBrightness is false.
                    settings.customBrightness = true;
                    setScreenBrightness(brightnessSeekBar.getProgress());
                    brightnessSeekBar.setEnabled(true);
                } else {
                    settings.customBrightness = false;
                    brightnessSeekBar.setEnabled(false);
                    // Switching off restores the window brightness saved in onCreate.
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.screenBrightness = originalBrightness;
                    getWindow().setAttributes(params);
                }
                break;

            // Font colour clears night mode and preset but can stay on together with the overlay.
            case R.id.switch_font_color:
                if (fontColorSwitch.isChecked()) {
                    nightModeSwitch.setChecked(false);
                    presetSwitch.setChecked(false);
                    fontColorSpinner.setEnabled(true);
                } else {
                    fontColorSpinner.setEnabled(false);
                }
                break;

            case R.id.switch_night_mod:
                // Night mode clears font colour, preset and overlay; turning it off changes
                // nothing else.
                if (nightModeSwitch.isChecked()) {
                    fontColorSwitch.setChecked(false);
                    presetSwitch.setChecked(false);
                    overlaySwitch.setChecked(false);
                }
                break;

            case R.id.switch_overlay:
                // Overlay clears night mode and preset, and its spinner and seek bar follow the
                // switch.
                if (overlaySwitch.isChecked()) {
                    nightModeSwitch.setChecked(false);
                    presetSwitch.setChecked(false);
                    overlaySpinner.setEnabled(true);
                    overlaySeekBar.setEnabled(true);
                } else {
                    overlaySpinner.setEnabled(false);
                    overlaySeekBar.setEnabled(false);
                }
                break;

            case R.id.switch_preset:
                // Preset clears all three other display modes, so it is never left on together
                // with custom fonts.
                if (presetSwitch.isChecked()) {
                    fontColorSwitch.setChecked(false);
                    nightModeSwitch.setChecked(false);
                    overlaySwitch.setChecked(false);
                    presetSpinner.setEnabled(true);
                } else {
                    presetSpinner.setEnabled(false);
                }
                break;

            case R.id.switch_quicktoolbar:
                // Only quick toolbar, sound and brightness update settings here; the other
                // switches reach their settings fields only in onStop.
                settings.quickToolbar = quickToolbarSwitch.isChecked();
                break;

            case R.id.switch_sound:
                settings.soundEffect = soundSwitch.isChecked();
                break;
        }
        // Also runs for the reflection switch, which has no case above and so only counts as an
        // action.
        settings.actionCount++;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once enough actions have piled up, the interstitial is shown and the count goes back to zero.
        if (settings.actionCount >= settings.adDelay) {
            // The count is reset even when no interstitial controller is present, so the threshold
            // restarts either way; with adDelay 5, a count of 5 or more triggers this and returns
            // to 0.
            if (settings.interstitialController != null) {
                settings.interstitialController.show();
            }
            settings.actionCount = DEFAULT_FLAG;
        }
        if (adController != null) {
            adController.resume();
        }
    }

    @Override
    public void onPause() {
        // Ads are paused before the activity itself and destroyed before super.onDestroy, the
        // reverse of the order used in onResume.
        if (adController != null) {
            adController.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adController != null) {
            adController.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Every stop saves all controls, changed or not: first into the in-memory SettingsManager
        // fields, then under string keys in settingsSaver.
        settings.nightMode = nightModeSwitch.isChecked();
        settings.customBrightness = brightnessSwitch.isChecked();
        settings.customFont = fontColorSwitch.isChecked();
        settings.presetActive = presetSwitch.isChecked();
        settings.overlayActivated = overlaySwitch.isChecked();
        settings.reflection = reflectionSwitch.isChecked();
        settings.quickToolbar = quickToolbarSwitch.isChecked();
        settings.soundEffect = soundSwitch.isChecked();
        settings.bookmarkOnTop = bookmarkOrderSwitch.isChecked();
        settings.indopakEdition = editionsSwitch.isChecked();
        settingsSaver.writeBoolean("night_mode", nightModeSwitch.isChecked());
        settingsSaver.writeBoolean("custom_brightness", brightnessSwitch.isChecked());
        settingsSaver.writeBoolean("custom_font", fontColorSwitch.isChecked());
        settingsSaver.writeBoolean("preset_active", presetSwitch.isChecked());
        DebugLog.log("Switch: " + overlaySwitch.isChecked()); //debugging
        settingsSaver.writeBoolean("overlay_activate", overlaySwitch.isChecked());
        settingsSaver.writeBoolean("reflection", reflectionSwitch.isChecked());
        settingsSaver.writeBoolean("quick_toolbar", quickToolbarSwitch.isChecked());
        settingsSaver.writeBoolean("sound_effect", soundSwitch.isChecked());
        settingsSaver.writeBoolean("bookmark_ontop", bookmarkOrderSwitch.isChecked());
        settingsSaver.writeBoolean("indopak_edition", editionsSwitch.isChecked());
        // Spinner positions and seek bar progress are stored as plain ints, the same indices and
        // values onCreate feeds back into setSelection and setProgress.
        settings.fontColor = fontColorSpinner.getSelectedItemPosition();
        settings.preset = presetSpinner.getSelectedItemPosition();
        settings.overlayColor = overlaySpinner.getSelectedItemPosition();
        settings.overlayVolume = overlaySeekBar.getProgress();
        settings.brightness = brightnessSeekBar.getProgress();
        settingsSaver.writeInt("font_color", fontColorSpinner.getSelectedItemPosition());
        settingsSaver.writeInt("preset", presetSpinner.getSelectedItemPosition());
        settingsSaver.writeInt("overlay_color", overlaySpinner.getSelectedItemPosition());
        settingsSaver.writeInt("brightness", brightnessSeekBar.getProgress());
        settingsSaver.writeInt("overlay_volume", overlaySeekBar.getProgress());
        super.onStop();
    }

    /**
     * Applies the given brightness to this window while custom brightness is on.
     *
     * @param brightness the brightness value in the range 0-255
     */
    public final void setScreenBrightness(int brightness) {
        if (settings.customBrightness) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Maps 0-255 onto the 0.0-1.0 window range, so 128 becomes about 0.502 and 255 becomes
            // 1.0.
            params.screenBrightness = (float) brightness / 255.0f;
            getWindow().setAttributes(params);
        }
    }

    /**
     * Shows the snack bar with the result of the restore and hides it after a short delay.
     *
     * @param success whether the restore succeeded
     */
    public final void showRestoreSnack(boolean success) {
        // Success and failure differ in both message and background drawable.
        if (success) {
            snackMessage.setText(this.getString(R.string.default_restore));
            snackLayout.setBackgroundResource(R.drawable.snack_box);
        } else {
            snackMessage.setText(this.getString(R.string.default_restore_error));
            snackLayout.setBackgroundResource(R.drawable.snack_view);
        }
        snackLayout.setVisibility(View.VISIBLE);
        // After 1.5 s the posted SnackDismissTask hides the snack bar again.
        new Handler().postDelayed(new SnackDismissTask(this), 1500);
    }
}
