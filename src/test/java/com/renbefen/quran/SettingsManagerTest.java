/*
 * Checks that SettingsManager, built directly rather than through getInstance, keeps its fields in
 * BookmarkDb. The first construction writes each default, and a second construction reads back
 * what the first wrote through savePage, setFlag and writeString.
 */
package com.renbefen.quran;

import android.content.Context;

import app.quran.core.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

	// The first run stores each field default in BookmarkDb; values written there are read back on
	// the next start.
	@Test
	public void defaultsAreStoredOnFirstRunAndStoredValuesAreReadBack() {
		Context context = RuntimeEnvironment.getApplication();
		SettingsManager first = new SettingsManager(context);
		assertTrue(first.prefsLoaded);
		assertEquals("2025", first.prefs.readConfig("approved_year"));
		assertEquals("4", first.prefs.readConfig("ad_delay"));
		assertEquals("false", first.prefs.readConfig("night_mode"));
		assertEquals("YOUR_AD_UNIT_ID_HOME", first.prefs.readConfig("am_unit_id_home"));

		// The first instance is closed before the second opens the same database.
		first.currentPage = 77;
		first.savePage();
		first.setFlag("night_mode", true);
		first.prefs.writeString("am_unit_id_home", "unit-home");
		first.closeDatabase();

		SettingsManager next = new SettingsManager(context);
		assertEquals(77, next.currentPage);
		assertTrue(next.nightMode);
		assertEquals("unit-home", next.adUnitHome);
		// ad_delay is stored as the string "4" and comes back as the int field.
		assertEquals(4, next.adDelay);

		// a raised schema version recreates both tables, empty
		next.prefs.onUpgrade(next.prefs.getWritableDatabase(), 1, 2);
		// After onUpgrade, readConfig gives an empty string for a key that is no longer stored,
		// not null.
		assertEquals("", next.prefs.readConfig("current_page"));
	}
}
