/*
 * Tests the start path. QuranSplashView asks DeviceIdentity whether this is the first launch of
 * the installed version, and FlipRunnable then starts IntroHome or HomeActivity. IntroHome pages
 * through its layouts, and HomeActivity starts MessageBoard when the settings announce a newer
 * version. The SettingsManager singleton and the cached DeviceIdentity.uniqueId are static, so
 * both are cleared before and after each test and no state leaks into other test classes.
 */
package com.renbefen.quran;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.quran.core.DeviceIdentity;
import app.quran.core.SettingsManager;
import app.tasks.FlipRunnable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

	@Before
	@After
	public void freshProcess() {
		SettingsManager.instance = null;
		DeviceIdentity.uniqueId = null;
	}

	private static String nextStarted(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	// The splash's hand-on behind the expiry check: the first launch of this version flips to the
	// intro, every later launch to home.
	@Test
	public void firstLaunchOfThisVersionFlipsToTheIntroLaterLaunchesToHome() {
		QuranSplashView first = Robolectric.buildActivity(QuranSplashView.class).setup().get();
		assertTrue(first.freshLaunch);
		// FlipRunnable is run directly, so the hand-on happens at once without idling the looper.
		new FlipRunnable(first).run();
		assertEquals(IntroHome.class.getName(), nextStarted(first));

		// The first build recorded this version, so the second splash is not a fresh launch.
		QuranSplashView second = Robolectric.buildActivity(QuranSplashView.class).setup().get();
		assertFalse(second.freshLaunch);
		new FlipRunnable(second).run();
		assertEquals(HomeActivity.class.getName(), nextStarted(second));

		// another version code stored (an update installed): its first launch is fresh again
		Context context = RuntimeEnvironment.getApplication();
		// Storing a different version code under VERSION_CODE in holy_quran_hv makes the next
		// check fresh. That check stores the current code, so the following one is not fresh.
		// commit() writes synchronously, so the check sees the new value.
		context.getSharedPreferences("holy_quran_hv", 0).edit().putInt("VERSION_CODE", -7).commit();
		assertTrue(DeviceIdentity.isFreshLaunch(context));
		assertFalse(DeviceIdentity.isFreshLaunch(context));
	}

	@Test
	public void introPagesThroughSevenLayoutsWithDotsAndLeavesForHome() {
		IntroHome intro = Robolectric.buildActivity(IntroHome.class).setup().get();
		ViewPager pager = intro.findViewById(R.id.view_pager);
		LinearLayout dots = intro.findViewById(R.id.layoutDots);
		// The pager has seven pages with one dot each, and on the first page the skip button is
		// INVISIBLE.
		assertEquals(7, pager.getAdapter().getCount());
		assertEquals(7, dots.getChildCount());
		assertTrue(pager.getChildCount() > 0);
		assertEquals(View.INVISIBLE, intro.skipButton.getVisibility());

		// From page 2 on, the skip button shows. On the last page, index 6, its label turns to
		// finish, and a tap starts HomeActivity and finishes the intro.
		pager.setCurrentItem(2, false);
		assertEquals(View.VISIBLE, intro.skipButton.getVisibility());
		assertEquals(intro.getString(R.string.intro_skip), intro.skipButton.getText().toString());
		pager.setCurrentItem(6, false);
		assertEquals(intro.getString(R.string.btn_finish), intro.skipButton.getText().toString());

		intro.skipButton.performClick();
		assertEquals(HomeActivity.class.getName(), nextStarted(intro));
		assertTrue(intro.isFinishing());
	}

	// Home starts the board when a newer version is announced; in 2026 it keeps the lifespan
	// message, and its install button opens the store without letting the user past.
	@Test
	public void messageBoardFromHomeShowsTheMessageForEachCase() {
		// updateVersionCode is set on the shared instance before HomeActivity is built, which
		// makes home start MessageBoard; that same intent is then fed to the board.
		SettingsManager.getInstance(RuntimeEnvironment.getApplication()).updateVersionCode = 19;
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Intent boardIntent = shadowOf(home).getNextStartedActivity();
		assertEquals(MessageBoard.class.getName(), boardIntent.getComponent().getClassName());

		MessageBoard board = Robolectric.buildActivity(MessageBoard.class, boardIntent).setup().get();
		TextView message = board.findViewById(R.id.txt_message);
		assertEquals(board.getString(R.string.lifespn_message), message.getText().toString());
		assertEquals(board.getString(R.string.btn_later), board.laterButton.getText().toString());
		// The install button opens the store details page without closing the board.
		board.installButton.performClick();
		assertEquals("market://details?id=com.example.quran", shadowOf(board).getNextStartedActivity().getDataString());
		// Neither a false status check nor a single back closes the board.
		board.onStatusChecked(false);
		assertFalse(board.isFinishing());
		board.onBackPressed();
		assertFalse(board.isFinishing());
		// a second back while the toast shows closes the board and home
		board.onBackPressed();
		assertTrue(board.isFinishing());
		assertTrue(home.isFinishing());

		// With forcedVersionCode set on the shared state, a board built without the intent shows
		// the forced update message and removes the later button entirely (GONE).
		home.appState.forcedVersionCode = 19;
		MessageBoard forced = Robolectric.buildActivity(MessageBoard.class).setup().get();
		message = forced.findViewById(R.id.txt_message);
		assertEquals(forced.getString(R.string.forced_update_message), message.getText().toString());
		assertEquals(View.GONE, forced.laterButton.getVisibility());
	}
}
