/*
 * Robolectric tests for the home screen: its six buttons, the back-to-exit snackbar and the
 * navigation drawer. Before each test, SettingsManager.instance and DeviceIdentity.uniqueId are
 * cleared, the activity is set up and the main looper is idled. After each test the settings
 * singleton is dropped again. The tests read and reset shared state on appState, such as
 * actionCount and homeActivity.
 */
package com.renbefen.quran;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.quran.core.DeviceIdentity;
import app.quran.core.SettingsManager;

import com.renbefen.quran.viewer.QuranViewer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private ActivityController<HomeActivity> screen;
	private HomeActivity home;

	@After
	public void dropSettings() {
		SettingsManager.instance = null;
	}

	@Before
	public void startHome() {
		SettingsManager.instance = null;
		// The device id is static too. It is cleared with the settings so that no value carries
		// over from another test class.
		DeviceIdentity.uniqueId = null;
		screen = Robolectric.buildActivity(HomeActivity.class).setup();
		home = screen.get();
		// Runs whatever setup posted to the main looper before any assertion is made.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks a view and returns the class name of the activity it started. If nothing was started,
	 * the null intent makes this throw.
	 */
	private String click(int id) {
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	// Six buttons open their screens; every adDelay (4) actions the promotion screen comes first,
	// and its button returns home, which then opens the queued screen.
	@Test
	public void buttonsOpenTheirScreensAndEveryFourthActionShowsThePromotion() {
		// appState must hold the running application itself. The main layout's left margin must be
		// 7% of pageWidth, cast to int.
		assertSame(RuntimeEnvironment.getApplication(), home.appState.quranApp);
		assertNotNull(((android.widget.ImageView) home.findViewById(R.id.home_base)).getDrawable());
		ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) home.findViewById(R.id.main_layout).getLayoutParams();
		assertEquals((int) (home.appState.pageWidth * 0.07), margins.leftMargin);
		assertEquals(QuranViewer.class.getName(), click(R.id.home_btn_1));
		assertEquals(JuzIndex.class.getName(), click(R.id.home_btn_2));
		assertEquals(SurahIndex.class.getName(), click(R.id.home_btn_3));

		// The fourth action starts LocalAdProvider instead of PageSelector and resets actionCount
		// to 0. PageSelector starts only once the promotion's no thanks button finishes that
		// screen.
		home.findViewById(R.id.home_btn_4).performClick();
		Intent promo = shadowOf(home).getNextStartedActivity();
		assertEquals(LocalAdProvider.class.getName(), promo.getComponent().getClassName());
		assertEquals(0, home.appState.actionCount);
		LocalAdProvider provider = Robolectric.buildActivity(LocalAdProvider.class, promo).setup().get();
		provider.findViewById(R.id.btn_no_thanks).performClick();
		assertTrue(provider.isFinishing());
		assertEquals(PageSelector.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// With the count back at zero, the next two buttons open their screens directly.
		assertEquals(Bookmarks.class.getName(), click(R.id.home_btn_5));
		assertEquals(SocializeActivity.class.getName(), click(R.id.home_btn_6));
	}

	@Test
	public void backShowsTheExitSnackbarAndASecondBackCloses() {
		// The first back press shows the snackbar and keeps the activity alive. A second press,
		// with no idling in between, finishes it and clears appState.homeActivity.
		home.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());
		assertEquals(View.VISIBLE, home.snackbar.getView().getVisibility());
		home.onBackPressed();
		assertTrue(home.isFinishing());
		assertEquals(null, home.appState.homeActivity);

		// a promotion closed after home finds no interstitial controller to call back
		screen.destroy();
		// This intent carries the extras a promotion uses. It is created and destroyed after home
		// is gone, and the test passes as long as that destroy does not throw.
		Intent promo = new Intent(home, LocalAdProvider.class).putExtra("app_package", "com.example.qurans").putExtra("ad_img", "quran");
		Robolectric.buildActivity(LocalAdProvider.class, promo).setup().destroy();
	}

	// Each drawer item opens what its id names (screens, or the pendingAction codes 2 to 6), and the
	// drawer closes.
	@Test
	public void drawerItemsOpenTheirScreensAndLinksAndTheDrawerCloses() {
		DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
		Object[][] items = {
				{R.id.nav_resume, QuranViewer.class.getName()}, {R.id.nav_juz_list, JuzIndex.class.getName()},
				{R.id.nav_surah_list, SurahIndex.class.getName()}, {R.id.nav_goto_page, PageSelector.class.getName()},
				{R.id.nav_bookmark, Bookmarks.class.getName()}, {R.id.nav_settings, AppSettings.class.getName()},
				{R.id.nav_help, HelpActivity.class.getName()}, {R.id.nav_intro, IntroHome.class.getName()},
				{R.id.nav_store, "market://search?q=pub:SamplePublisher"},
				{R.id.nav_rate, "market://details?id=com.example.quran"},
				{R.id.nav_like, "https://www.facebook.com/ExampleDeveloper"},
				{R.id.nav_share, Intent.ACTION_CHOOSER},
				{R.id.nav_policy, home.appState.privacyUrl}};
		for (Object[] item : items) {
			// actionCount is reset before every item, so no promotion screen comes between the
			// item and the intent that is checked.
			home.appState.actionCount = 0;
			drawer.openDrawer(GravityCompat.START, false);
			assertTrue(drawer.isDrawerOpen(GravityCompat.START));
			// Runs the menu item as a tap would. It returns true only if the item was handled.
			assertTrue(home.navView.getMenu().performIdentifierAction((Integer) item[0], 0));
			// No frames are drawn here: let the drawer's closing slide settle.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// computeScroll advances the drawer's scroller by hand, and the final idle runs
			// whatever that posts. Only then does isDrawerOpen report the settled state.
			drawer.computeScroll();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(drawer.isDrawerOpen(GravityCompat.START));
			Intent next = shadowOf(home).getNextStartedActivity();
			// Screens are matched by class name, links by their data string, and the share item by
			// its chooser action.
			String seen = next.getComponent() != null ? next.getComponent().getClassName()
					: next.getData() != null ? next.getDataString() : next.getAction();
			assertEquals(item[1], seen);
		}
	}
}
