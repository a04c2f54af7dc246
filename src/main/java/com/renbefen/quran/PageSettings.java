/*
 * Settings popup for the Quran viewer's display options: five switches plus a brightness switch
 * and seek bar. onCreate loads them from SettingsManager, and onStop writes them back to both
 * SettingsManager and the BookmarkDb preferences. Each switch change first enforces the exclusions
 * between the colour-related options, then copies the value into the shared state, cycles the page
 * controller and records a pending-action code. Brightness changes are applied at once to
 * QuranViewer's window through its static helpers, so this popup expects a QuranViewer to have
 * been set up.
 */
package com.renbefen.quran;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import app.quran.core.SettingsManager;
import app.data.BookmarkDb;

import com.renbefen.quran.viewer.QuranViewer;

import androidx.appcompat.app.AppCompatActivity;

public class PageSettings extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    public SwitchCompat overlaySwitch;
    public SwitchCompat fontColorSwitch;
    public SwitchCompat presetSwitch;
    public SwitchCompat nightModeSwitch;
    public SwitchCompat reflectionSwitch;
    public SeekBar brightnessSeekBar;
    public SwitchCompat brightnessSwitch;
    public SettingsManager appState;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(CompoundButton btnView, boolean isCheck) {
        // Calling setChecked(false) on another switch fires this method again for each switch that
        // was on, because every switch has this listener. Example: turning night mode on while
        // preset is on runs a nested call that sets presetActive false and pendingAction 3. The
        // outer call then sets nightMode and leaves pendingAction at 2.
        switch (btnView.getId()) {
            case R.id.switch_night_mod:
                // Night mode and preset each turn off the other three colour options. Overlay and
                // font colour only turn off night mode and preset, so those two can be on
                // together.
                if (nightModeSwitch.isChecked()) {
                    fontColorSwitch.setChecked(false);
                    presetSwitch.setChecked(false);
                    overlaySwitch.setChecked(false);
                }
                break;
            case R.id.switch_overlay:
                if (overlaySwitch.isChecked()) {
                    nightModeSwitch.setChecked(false);
                    presetSwitch.setChecked(false);
                }
                break;
            case R.id.switch_font_color:
                if (fontColorSwitch.isChecked()) {
                    nightModeSwitch.setChecked(false);
                    presetSwitch.setChecked(false);
                }
                break;
            case R.id.switch_preset:
                if (presetSwitch.isChecked()) {
                    fontColorSwitch.setChecked(false);
                    nightModeSwitch.setChecked(false);
                    overlaySwitch.setChecked(false);
                }
                break;
            case R.id.switch_brightness:
                if (brightnessSwitch.isChecked()) {
                    appState.customBrightness = true;
                    // The seek bar's current value is applied at once, and the bar becomes
                    // editable.
                    QuranViewer.setScreenBrightness(brightnessSeekBar.getProgress());
                    brightnessSeekBar.setEnabled(true);
                } else {
                    appState.customBrightness = false;
                    brightnessSeekBar.setEnabled(false);
                    // Turning custom brightness off restores originalBrightness on the viewer's
                    // window. This needs QuranViewer.settings to exist.
                    WindowManager.LayoutParams winAttrib = QuranViewer.settings.activity.getWindow().getAttributes();
                    winAttrib.screenBrightness = QuranViewer.originalBrightness;
                    QuranViewer.settings.activity.getWindow().setAttributes(winAttrib);
                }
        }
        // The second switch copies the new value into appState, runs pageController through
        // onResume and onPause, and sets a pendingAction code per switch: 1 brightness, 2 night, 3
        // preset, 4 font colour, 5 overlay, 6 reflection.
        switch (btnView.getId()) {
            case R.id.switch_night_mod:
                appState.nightMode = nightModeSwitch.isChecked();
                // The controller's onResume then onPause pair runs right after each value change,
                // in that order, for every switch except reflection.
                appState.pageController.onResume();
                appState.pageController.onPause();
                appState.pendingAction = 2;
                break;
            case R.id.switch_overlay:
                appState.overlayActivated = overlaySwitch.isChecked();
                QuranViewer.updateBackgroundColor();
                appState.pageController.onResume();
                appState.pageController.onPause();
                appState.pendingAction = 5;
                break;
            case R.id.switch_font_color:
                appState.customFont = fontColorSwitch.isChecked();
                appState.pageController.onResume();
                appState.pageController.onPause();
                appState.pendingAction = 4;
                break;
            case R.id.switch_preset:
                appState.presetActive = presetSwitch.isChecked();
                appState.pageController.onResume();
                appState.pageController.onPause();
                appState.pendingAction = 3;
                break;
            case R.id.switch_brightness:
                appState.customBrightness = brightnessSwitch.isChecked();
                appState.pageController.onResume();
                appState.pageController.onPause();
                appState.pendingAction = 1;
                break;
            // Reflection only sets the pending-action code. Its value is copied and saved in onStop.
            case R.id.switch_reflection:
                appState.pendingAction = 6;
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        // Any failure is printed and skipped, so values after the failing call are not saved;
        // super.onStop still runs.
        try {
            BookmarkDb prefsDb = appState.getPrefs(getApplicationContext());
            // appState.brightness always takes the seek bar value, but it is written to storage
            // only when above 0. A zero is kept in memory while the previously stored value stays
            // in BookmarkDb.
            appState.brightness = brightnessSeekBar.getProgress();
            if (appState.brightness > 0) {
                prefsDb.writeInt("brightness", brightnessSeekBar.getProgress());
            }
            // The in-memory copies are refreshed for every switch before the boolean writes, so
            // SettingsManager matches the screen even if a write then fails.
            appState.nightMode = nightModeSwitch.isChecked();
            appState.overlayActivated = overlaySwitch.isChecked();
            appState.customFont = fontColorSwitch.isChecked();
            appState.customBrightness = brightnessSwitch.isChecked();
            appState.presetActive = presetSwitch.isChecked();
            appState.reflection = reflectionSwitch.isChecked();
            prefsDb.writeBoolean("night_mode", nightModeSwitch.isChecked());
            prefsDb.writeBoolean("custom_font", fontColorSwitch.isChecked());
            prefsDb.writeBoolean("preset_active", presetSwitch.isChecked());
            prefsDb.writeBoolean("overlay_activate", overlaySwitch.isChecked());
            prefsDb.writeBoolean("custom_brightness", brightnessSwitch.isChecked());
            prefsDb.writeBoolean("reflection", reflectionSwitch.isChecked());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onCreate(Bundle instanceBundle) {
        super.onCreate(instanceBundle);
        setContentView(R.layout.settings_popup);
        appState = SettingsManager.getInstance(getApplicationContext());
        HolyQuran quranApp = (HolyQuran) getApplication();
        quranApp.initAnalytics(this);
        quranApp.trackScreen("PageSettings");
        brightnessSeekBar = findViewById(R.id.seekbar_brightness);
        // setProgress runs before the seek bar listener exists, so opening the popup does not
        // change the screen brightness.
        brightnessSeekBar.setProgress(appState.brightness);
        nightModeSwitch = findViewById(R.id.switch_night_mod);
        overlaySwitch = findViewById(R.id.switch_overlay);
        fontColorSwitch = findViewById(R.id.switch_font_color);
        presetSwitch = findViewById(R.id.switch_preset);
        brightnessSwitch = findViewById(R.id.switch_brightness);
        reflectionSwitch = findViewById(R.id.switch_reflection);
        // States are set before the listeners are attached, so loading them does not trigger
        // onCheckedChanged or its pending-action codes.
        overlaySwitch.setChecked(appState.overlayActivated);
        nightModeSwitch.setChecked(appState.nightMode);
        fontColorSwitch.setChecked(appState.customFont);
        presetSwitch.setChecked(appState.presetActive);
        reflectionSwitch.setChecked(appState.reflection);
        brightnessSwitch.setChecked(appState.customBrightness);
        // The seek bar is usable only while custom brightness is on.
        brightnessSeekBar.setEnabled(brightnessSwitch.isChecked());
        overlaySwitch.setOnCheckedChangeListener(this);
        nightModeSwitch.setOnCheckedChangeListener(this);
        fontColorSwitch.setOnCheckedChangeListener(this);
        presetSwitch.setOnCheckedChangeListener(this);
        brightnessSwitch.setOnCheckedChangeListener(this);
        reflectionSwitch.setOnCheckedChangeListener(this);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applied on every progress change, whether it comes from the user or from code,
                // and again when the drag ends.
                QuranViewer.setScreenBrightness(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                QuranViewer.setScreenBrightness(seekBar.getProgress());
            }
        });
    }
}
