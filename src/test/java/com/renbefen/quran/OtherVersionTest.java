/*
 * Robolectric tests for the screens around OptionActivity: the splash, home rows and icons, the
 * FlyMenu popup, the juz and surah lists, the language selector, and the Bookmarker with its ten
 * bookmark slots. Most of this state lives in static fields of AppState, KeyPressHelper and
 * OptionActivity and in the "quran" shared preferences, and statics outlive a test in the same
 * process. The before-method therefore puts each static back to a first-run value. The click
 * helper performs a click and pops the next started intent, so an assertNull right after it shows
 * that only one activity was started.
 */
package com.renbefen.quran;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.quran.core.SettingsManager;

import com.renbefen.quran.utils.AppState;
import com.renbefen.quran.utils.KeyPressHelper;
import com.renbefen.quran.viewer.QuranViewer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherVersionTest {

	/**
	 * Resets each static these screens read: first run, no setup done, home inactive, no actions
	 * counted, page 0, and English at language index 0. Every bookmark slot gets the page~~name
	 * form with page -1 and no name.
	 */
	@Before
	public void freshState() {
		SettingsManager.instance = null;
		AppState.isFirstRun = true;
		AppState.setupDone = false;
		AppState.homeActive = false;
		AppState.useTahoma = false;
		AppState.actionCount = 0;
		AppState.currentPage = 0;
		AppState.langIndex = 0;
		AppState.langCode = "en";
		Arrays.fill(AppState.bookmarks, "-1~~");
		KeyPressHelper.hideNavigation = false;
		// No interstitial is held, so no test starts with one loaded.
		OptionActivity.interstitialAd = null;
	}

	/**
	 * Mode 0 is private; this is the file the screens persist to, so tests read it back to check
	 * what was written.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("quran", 0);
	}

	/**
	 * Robolectric keeps started intents in a queue; each call pops the oldest, and null means none
	 * are left.
	 */
	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		return next(a);
	}

	/**
	 * Only ACTION_DOWN is sent; the back and volume handling checked below reacts to it alone.
	 */
	static void key(Activity a, int code) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	static String target(Intent i) {
		return i.getComponent().getClassName();
	}

	@Test
	public void splashDoesTheFirstRunSetupAndHandsOnToTheHomeMenu() {
		// The first-run setup writes frun=false and lang=en at once. The hand-on to OptionActivity
		// waits on the main looper, so the looper is advanced 1100 ms before the started activity
		// is checked.
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertFalse(prefs().getBoolean("frun", true));
		assertEquals("en", prefs().getString("lang", null));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(OptionActivity.class.getName(), target(next(splash)));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeRowsAndIconsOpenTheirScreensAndBackAsksToExit() {
		OptionActivity home = Robolectric.buildActivity(OptionActivity.class).setup().get();
		assertEquals(QuranViewer.class.getName(), target(click(home, R.id.tableRow1)));
		assertEquals(JuzList.class.getName(), target(click(home, R.id.tableRow2)));
		assertEquals(SurahList.class.getName(), target(click(home, R.id.tableRow3)));
		assertEquals(PageSelector.class.getName(), target(click(home, R.id.tableRow4)));
		assertEquals(Bookmarks.class.getName(), target(click(home, R.id.tableRow5)));
		assertEquals(HelpActivity.class.getName(), target(click(home, R.id.tableRow6)));
		// Each row click popped its own intent, so after the six rows nothing is left queued.
		assertNull(next(home));
		// The icons start intents by action or URI: a share chooser, a store search, the store
		// details page for this package, and a web page for likes.
		assertEquals(Intent.ACTION_CHOOSER, click(home, R.id.img_share).getAction());
		assertTrue(click(home, R.id.img_more).getDataString().startsWith("market://search"));
		assertEquals("market://details?id=com.renbefen.quran", click(home, R.id.img_rate).getDataString());
		assertTrue(click(home, R.id.img_like).getDataString().startsWith("https://www.facebook.com/"));

		// Back does not finish home directly. It shows an exit dialog, and only its positive
		// button, followed by an idle of the looper, finishes the activity.
		key(home, KeyEvent.KEYCODE_BACK);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void everyActionCountsOnTheOneCounterAndTheHeldActionStillRuns() {
		// Not the first run: past four actions the interstitial is due, but none ever loads.
		AppState.isFirstRun = false;
		OptionActivity home = Robolectric.buildActivity(OptionActivity.class).setup().get();
		for (int i = 0; i < 4; i++)
			click(home, R.id.tableRow2);
		// Four clicks on row 2 give a count of 4. The fifth action, row 3, still starts SurahList.
		assertEquals(4, AppState.actionCount);
		assertEquals(SurahList.class.getName(), target(click(home, R.id.tableRow3)));
		assertEquals(5, AppState.actionCount);

		// FlyMenu, the back key in JuzList and home all add to the same static counter, so it runs
		// on to 6 and then 7.
		FlyMenu menu = Robolectric.buildActivity(FlyMenu.class).setup().get();
		assertEquals(SurahList.class.getName(), target(click(menu, R.id.poptxt3)));
		assertEquals(6, AppState.actionCount);

		JuzList juz = Robolectric.buildActivity(JuzList.class).setup().get();
		key(juz, KeyEvent.KEYCODE_BACK);
		assertEquals(7, AppState.actionCount);
		assertTrue(juz.isFinishing());

		// Home's back still opens the exit dialog after the counter has passed four.
		key(home, KeyEvent.KEYCODE_BACK);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void keysOpenOneMenuWhichHidesTheHomeRowsOnlyWhenOpenedFromHome() {
		JuzList juz = Robolectric.buildActivity(JuzList.class).setup().get();
		// Volume down in each of the three screens starts exactly one FlyMenu; each null check
		// right after shows there was no second start.
		key(juz, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(FlyMenu.class.getName(), target(next(juz)));
		assertNull(next(juz));
		assertFalse(KeyPressHelper.hideNavigation);

		SurahList surah = Robolectric.buildActivity(SurahList.class).setup().get();
		key(surah, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(FlyMenu.class.getName(), target(next(surah)));
		assertNull(next(surah));

		OptionActivity home = Robolectric.buildActivity(OptionActivity.class).setup().get();
		key(home, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(FlyMenu.class.getName(), target(next(home)));
		assertNull(next(home));
		// A menu built after the press on home hides poptxt2, while hideNavigation still reads
		// false.
		FlyMenu menu = Robolectric.buildActivity(FlyMenu.class).setup().get();
		assertEquals(View.GONE, menu.findViewById(R.id.poptxt2).getVisibility());
		assertFalse(KeyPressHelper.hideNavigation);
	}

	@Test
	public void menuItemsOpenTheirScreensAndTheSoundBoxStoresTheChoice() {
		FlyMenu menu = Robolectric.buildActivity(FlyMenu.class).setup().get();
		assertEquals(PageSelector.class.getName(), target(click(menu, R.id.poptxt1)));
		assertEquals(JuzList.class.getName(), target(click(menu, R.id.poptxt2)));
		assertEquals(Bookmarks.class.getName(), target(click(menu, R.id.poptxt4)));
		assertEquals(Intent.ACTION_CHOOSER, click(menu, R.id.poptxt5).getAction());
		assertEquals("market://details?id=com.renbefen.quran", click(menu, R.id.poptxt6).getDataString());
		assertEquals(InfoActivity.class.getName(), target(click(menu, R.id.poptxt10)));
		assertEquals(HelpActivity.class.getName(), target(click(menu, R.id.poptxt11)));
		assertEquals(LangSelector.class.getName(), target(click(menu, R.id.poptxt12)));

		// A new menu is built for the sound test. poptxt9 starts no screen; it shows the sound box
		// with the on image visible. Choosing off clears AppState.soundEnabled, writes sound=false
		// and finishes the menu.
		menu = Robolectric.buildActivity(FlyMenu.class).setup().get();
		click(menu, R.id.poptxt9);
		assertTrue(menu.findViewById(R.id.sound_box).isShown());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.img_on).getVisibility());
		click(menu, R.id.soundoff);
		assertFalse(AppState.soundEnabled);
		assertFalse(prefs().getBoolean("sound", true));
		assertTrue(menu.isFinishing());
	}

	/**
	 * Idles the main looper so pending work runs. It then lays the list out 4000 px tall so rows
	 * exist as children, which getChildAt and performItemClick below need.
	 */
	static ListView loaded(ListView list) {
		shadowOf(getMainLooper()).idle();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list;
	}

	@Test
	public void juzAndSurahListsShowTheirRowsAndOpenTheViewerThere() {
		JuzList juz = Robolectric.buildActivity(JuzList.class).setup().get();
		ListView list = loaded((ListView) juz.findViewById(R.id.juz_list));
		assertEquals(30, list.getAdapter().getCount());
		// performItemClick takes the child view, its position and an id. Juz row 1 sets the shared
		// page to 29, and surah row 2 (the third surah) sets it to 68.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(QuranViewer.class.getName(), target(next(juz)));
		assertEquals(29, SettingsManager.getInstance().currentPage);

		SurahList surah = Robolectric.buildActivity(SurahList.class).setup().get();
		list = loaded((ListView) surah.findViewById(R.id.surah_list));
		assertEquals(114, list.getAdapter().getCount());
		// Surah rows read as number, dot, space and name.
		assertEquals("2. Al Baqarah", ((TextView) list.getChildAt(1)).getText().toString());
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals(QuranViewer.class.getName(), target(next(surah)));
		assertEquals(68, SettingsManager.getInstance().currentPage);
	}

	@Test
	public void infoShowsTheAboutText() {
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
		String about = ((TextView) info.findViewById(R.id.txtabout)).getText().toString();
		assertTrue(about.startsWith("Holy Quran lets you read"));
	}

	@Test
	public void languageChoiceStoresIndexAndCodeTogetherAndRebuildsHome() {
		LangSelector selector = Robolectric.buildActivity(LangSelector.class).setup().get();
		String text = ((TextView) selector.findViewById(R.id.txt_langin)).getText().toString();
		assertTrue(text.startsWith("Language"));
		((android.widget.Spinner) selector.findViewById(R.id.lang_spin)).setSelection(3);
		// The idle lets the spinner's selection callback run. Index 3 stores the code tr and the
		// index 3 together, switches the resources' locale to tr, and starts OptionActivity again
		// while finishing the selector.
		shadowOf(getMainLooper()).idle();
		assertEquals("tr", prefs().getString("lang", null));
		assertEquals(3, prefs().getInt("lang_index", -1));
		assertEquals("tr", selector.getResources().getConfiguration().getLocales().get(0).getLanguage());
		assertEquals(OptionActivity.class.getName(), target(next(selector)));
		assertTrue(selector.isFinishing());
	}

	/**
	 * The static page is set first because Bookmarker takes its page from AppState.currentPage
	 * when it is built.
	 */
	static Bookmarker bookmarker(int page) {
		AppState.currentPage = page;
		return Robolectric.buildActivity(Bookmarker.class).setup().get();
	}

	/**
	 * Types the name, taps go, and returns the status text shown after the attempt.
	 */
	static String save(Bookmarker b, String name) {
		((EditText) b.findViewById(R.id.bm_name)).setText(name);
		b.findViewById(R.id.img_go).performClick();
		return ((TextView) b.findViewById(R.id.save_bmt)).getText().toString();
	}

	@Test
	public void bookmarkerSavesANamedPageAndRefusesShortNamesAndSavedPages() {
		// Entries are stored as page~~name with the newest in slot 0, both in AppState.bookmarks
		// and under the preference key bookmarkN.
		assertTrue(save(bookmarker(4), "Cave").contains("Cave"));
		assertEquals("4~~Cave", AppState.bookmarks[0]);
		assertEquals("4~~Cave", prefs().getString("bookmark0", null));

		// A two-letter name is refused with a toast asking for at least 3 letters, and no slot
		// changes.
		Bookmarker b = bookmarker(7);
		save(b, "ab");
		assertEquals("Please enter a name of at least 3 letters", ShadowToast.getTextOfLatestToast());
		assertEquals("4~~Cave", AppState.bookmarks[0]);

		// Saving Light puts it in slot 0 and moves Cave to slot 1, where the duplicate check on
		// page 4 still finds it.
		save(bookmarker(7), "Light");
		// An older entry is found too, not only the newest.
		assertTrue(save(bookmarker(4), "Again").contains("already saved as\nCave"));
		// The refused duplicate added no slot, so the order is unchanged.
		assertEquals("7~~Light", AppState.bookmarks[0]);
		assertEquals("4~~Cave", AppState.bookmarks[1]);
	}

	/**
	 * With all ten slots full, the new entry takes slot 0 and each old one moves down by one, so
	 * b9 falls out of slot 9. For example, slot 1 now holds 100~~b0, which came from slot 0.
	 */
	@Test
	public void aNewBookmarkShiftsAllTenDownAndTheOldestDropsOut() {
		for (int i = 0; i < 10; i++)
			AppState.bookmarks[i] = (100 + i) + "~~b" + i;
		save(bookmarker(50), "New");
		assertEquals("50~~New", AppState.bookmarks[0]);
		for (int i = 1; i < 10; i++)
			assertEquals((99 + i) + "~~b" + (i - 1), AppState.bookmarks[i]);
	}

	@Test
	public void popDialogSaveOpensTheBookmarker() {
		// Save in PopDialog starts Bookmarker and finishes the dialog.
		PopDialog pop = Robolectric.buildActivity(PopDialog.class).setup().get();
		assertEquals(Bookmarker.class.getName(), target(click(pop, R.id.btn_save)));
		assertTrue(pop.isFinishing());
	}
}
