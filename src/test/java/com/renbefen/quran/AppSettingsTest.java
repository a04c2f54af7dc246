/*
 * Robolectric tests for the AppSettings screen. They drive its switches, spinners and seek bars
 * directly, then check stored values, the enabled state of dependent controls, window brightness
 * and the restore snackbar. Each test clears SettingsManager.instance first, so the screen reads
 * settings afresh instead of reusing another test's singleton. Storage is checked by tearing one
 * instance down and starting a new one.
 */
package com.renbefen.quran;

import android.view.View;

import app.quran.core.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

	@Before
	public void freshSettings() {
		SettingsManager.instance = null;
	}

	/**
	 * Takes a new AppSettings through create, start and resume, using whatever settings are stored
	 * at that moment.
	 */
	static AppSettings start() {
		return Robolectric.buildActivity(AppSettings.class).setup().get();
	}

	/**
	 * Reads the window's own brightness field. The screen changes it only while the brightness
	 * switch is on.
	 */
	static float windowBrightness(AppSettings s) {
		return s.getWindow().getAttributes().screenBrightness;
	}

	@Test
	public void everyValueIsStoredOnLeavingAndShownOnTheNextStart() {
		// The controller is kept so that this first screen can later be taken through pause, stop
		// and destroy, where its values are expected to be saved.
		ActivityController<AppSettings> first = Robolectric.buildActivity(AppSettings.class).setup();
		AppSettings s = first.get();
		// First run: the defaults stored by SettingsManager are shown.
		assertTrue(s.quickToolbarSwitch.isChecked());
		assertFalse(s.overlaySwitch.isChecked());
		assertFalse(s.overlaySpinner.isEnabled());
		// These are the defaults on a first run: brightness 150 and preset position 4. They are
		// the same values that restore puts back in the last test.
		assertEquals(150, s.brightnessSeekBar.getProgress());
		assertEquals(4, s.presetSpinner.getSelectedItemPosition());

		s.overlaySwitch.setChecked(true);
		s.overlaySpinner.setSelection(1);
		s.overlaySeekBar.setProgress(9);
		s.brightnessSwitch.setChecked(true);
		s.brightnessSeekBar.setProgress(51);
		s.fontColorSpinner.setSelection(0);
		s.quickToolbarSwitch.setChecked(false);
		s.soundSwitch.setChecked(false);
		s.reflectionSwitch.setChecked(true);
		s.bookmarkOrderSwitch.setChecked(true);
		s.editionsSwitch.setChecked(false);
		first.pause().stop().destroy();

		// The next start reads everything back from the database.
		SettingsManager.instance = null;
		// The singleton is cleared, so this start reads every value back from storage. Each
		// assertion below matches one change made on the first screen.
		AppSettings again = start();
		assertTrue(again.overlaySwitch.isChecked());
		assertTrue(again.overlaySpinner.isEnabled());
		assertEquals(1, again.overlaySpinner.getSelectedItemPosition());
		assertEquals(9, again.overlaySeekBar.getProgress());
		assertTrue(again.brightnessSwitch.isChecked());
		assertEquals(51, again.brightnessSeekBar.getProgress());
		assertEquals(0, again.fontColorSpinner.getSelectedItemPosition());
		assertFalse(again.quickToolbarSwitch.isChecked());
		assertFalse(again.soundSwitch.isChecked());
		assertTrue(again.reflectionSwitch.isChecked());
		assertTrue(again.bookmarkOrderSwitch.isChecked());
		assertFalse(again.editionsSwitch.isChecked());
		// Night mode was never touched and must still be off.
		assertFalse(again.nightModeSwitch.isChecked());
	}

	@Test
	public void looksTurnEachOtherOff() {
		AppSettings s = start();
		// Font colour and overlay may stay on together.
		s.fontColorSwitch.setChecked(true);
		s.overlaySwitch.setChecked(true);
		assertTrue(s.fontColorSwitch.isChecked() && s.fontColorSpinner.isEnabled());
		assertTrue(s.overlaySeekBar.isEnabled());

		// Night mode turns off both font colour and overlay. It also disables their spinners and
		// the overlay seek bar.
		s.nightModeSwitch.setChecked(true);
		assertFalse(s.fontColorSwitch.isChecked() || s.overlaySwitch.isChecked());
		assertFalse(s.fontColorSpinner.isEnabled() || s.overlaySpinner.isEnabled() || s.overlaySeekBar.isEnabled());

		// A preset turns night mode off and enables the preset spinner.
		s.presetSwitch.setChecked(true);
		assertFalse(s.nightModeSwitch.isChecked());
		assertTrue(s.presetSpinner.isEnabled());

		// The overlay turns the preset off in turn. Turning font colour back on leaves the overlay
		// on.
		s.overlaySwitch.setChecked(true);
		assertFalse(s.presetSwitch.isChecked() || s.presetSpinner.isEnabled());
		s.fontColorSwitch.setChecked(true);
		assertTrue(s.overlaySwitch.isChecked());
	}

	@Test
	public void brightnessAppliesToTheWindowOnlyWhileItsSwitchIsOn() {
		AppSettings s = start();
		float original = windowBrightness(s);
		// With the switch off, moving the seek bar must not change the window's original
		// brightness at all.
		s.brightnessSeekBar.setProgress(51);
		assertEquals(original, windowBrightness(s), 0f);

		s.brightnessSwitch.setChecked(true);
		assertTrue(s.brightnessSeekBar.isEnabled());
		// Progress is divided by 255: 51 / 255 = 0.2, and 255 / 255 = 1.
		assertEquals(0.2f, windowBrightness(s), 0.001f);
		s.brightnessSeekBar.setProgress(255);
		assertEquals(1f, windowBrightness(s), 0.001f);

		// Switching off disables the seek bar and gives the window back exactly its original
		// value.
		s.brightnessSwitch.setChecked(false);
		assertFalse(s.brightnessSeekBar.isEnabled());
		assertEquals(original, windowBrightness(s), 0f);
	}

	@Test
	public void restorePutsTheDefaultsBackAndSaysSo() {
		AppSettings s = start();
		s.nightModeSwitch.setChecked(true);
		s.soundSwitch.setChecked(false);
		s.brightnessSeekBar.setProgress(10);
		s.presetSpinner.setSelection(0);

		// Restore puts every changed value back to its default: night mode off, sound on,
		// brightness 150 and preset 4.
		s.findViewById(R.id.btn_restore).performClick();
		assertFalse(s.nightModeSwitch.isChecked());
		assertTrue(s.soundSwitch.isChecked());
		assertEquals(150, s.brightnessSeekBar.getProgress());
		assertEquals(4, s.presetSpinner.getSelectedItemPosition());
		assertEquals(View.VISIBLE, s.snackLayout.getVisibility());
		assertEquals(s.getString(R.string.default_restore), s.snackMessage.getText().toString());
		// The snack message is visible right after restore. After 1500 ms of main-looper time it
		// must be gone.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, s.snackLayout.getVisibility());
	}
}
