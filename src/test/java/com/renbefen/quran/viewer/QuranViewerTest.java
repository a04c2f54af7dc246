/*
 * Tests QuranViewer and its helpers. PageController turns pages on horizontal swipes, and its tile
 * renderer draws page images from BitmapCache in the colours of the active mode. The quick toolbar
 * and volume keys open PageSettings and BookmarkPOP, and pending action codes left by a popup show
 * a snack when the viewer resumes. All of these read and write one SettingsManager singleton,
 * whose currentPage counts from 1 while the controller's index counts from 0; BitmapCache is also
 * a singleton, so both are cleared before each test. open() sets the page before the activity is
 * built because the viewer takes its starting page from the settings during setup.
 */
package com.renbefen.quran.viewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.renbefen.quran.BookmarkPOP;
import com.renbefen.quran.PageSettings;
import com.renbefen.quran.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import app.data.BitmapCache;
import app.quran.core.SettingsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuranViewerTest {

	@Before
	public void freshProcess() {
		SettingsManager.instance = null;
		BitmapCache.instance = null;
	}

	static SettingsManager settings() {
		return SettingsManager.getInstance(RuntimeEnvironment.getApplication());
	}

	static ActivityController<QuranViewer> open(int page) {
		settings().currentPage = page;
		return Robolectric.buildActivity(QuranViewer.class).setup();
	}

	// a finger moved from x1 to x2 across the page
	static void swipe(View view, float x1, float x2) {
		// Only down and up are sent, 10 ms apart at the same height, so the horizontal distance
		// alone decides whether a page turns and in which direction.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x2, 300, 0));
	}

	static String snack(Activity activity) {
		return ((TextView) activity.findViewById(R.id.snack_message)).getText().toString();
	}

	@Test
	public void readingOpensAtTheStoredPageTurnsBothWaysAndReopensThere() {
		ActivityController<QuranViewer> viewer = open(100);
		PageController pages = viewer.get().pageController;
		// Page 100 sits at index 99.
		assertEquals(99, pages.getCurrentIndex());
		// Left to right moves forward here: two such swipes take page 100 to 102, and one
		// right-to-left swipe goes back to 101.
		swipe(pages, 10, 300);
		swipe(pages, 10, 300);
		assertEquals(102, settings().currentPage);
		swipe(pages, 300, 10);
		assertEquals(101, settings().currentPage);
		// Page 101 outlives both the activity and the singleton: after both are rebuilt from
		// storage, the new viewer opens at index 100.
		viewer.pause().stop().destroy();

		SettingsManager.instance = null;
		QuranViewer again = Robolectric.buildActivity(QuranViewer.class).setup().get();
		assertEquals(100, again.pageController.getCurrentIndex());
		// the tile takes the page's image, laid over the whole surface
		again.pageController.prepareFrame();
		// The key has the form getPagePath gives it: group folder 1, then page number 101.
		assertEquals("pdata/1/hq_conv_pgs.101.qpg", again.pageController.tile.renderer.currentPageKey);
		int[] cleared = {0};
		// A dynamic proxy implements GL10 without a GL context. It records the mask passed to
		// glClear and returns null for every other call.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
				(p, m, a) -> m.getName().equals("glClear") ? cleared[0] = (Integer) a[0] : null);
		int w = QuranViewer.screenWidth, h = QuranViewer.screenHeight;
		again.pageController.renderer.onSurfaceChanged(gl, w, h);
		// onSurfaceChanged sizes the full tile rectangle by the aspect ratio: right edge at
		// width/height and bottom at -1. A 480 by 800 surface, for example, gives a right edge of
		// 0.6.
		assertEquals((float) w / h, again.pageController.tile.fullRect.right, 1e-6);
		assertEquals(-1f, again.pageController.tile.fullRect.bottom, 1e-6);
		assertTrue(again.pageController.renderer.tiles.contains(again.pageController.tile));
		// Rendering the key over the full rectangle yields a bitmap exactly the size of the
		// screen.
		Bitmap bitmap = again.pageController.tile.renderer.render("pdata/1/hq_conv_pgs.101.qpg", again.pageController.tile.fullRect);
		assertEquals(w, bitmap.getWidth());
		assertEquals(h, bitmap.getHeight());
		// each frame clears the colour (and depth) buffer with a mask GL accepts
		again.pageController.renderer.onDrawFrame(gl);
		// Masking out the depth bit lets the check pass whether or not depth is cleared too, while
		// still requiring the colour bit and no other bit.
		assertEquals(GL10.GL_COLOR_BUFFER_BIT, cleared[0] & ~GL10.GL_DEPTH_BUFFER_BIT);
	}

	@Test
	public void swipesStopAtTheFirstAndLastPage() {
		// At 851, the last page, a forward swipe leaves the page where it is.
		PageController pages = open(851).get().pageController;
		swipe(pages, 10, 300);
		assertEquals(851, settings().currentPage);
		// setCurrentIndex(0) jumps straight to page 1, where a backward swipe also stays put.
		pages.setCurrentIndex(0);
		swipe(pages, 300, 10);
		assertEquals(1, settings().currentPage);
		// a small move is no swipe
		swipe(pages, 100, 110);
		assertEquals(1, settings().currentPage);
	}

	@Test
	public void quickToolbarOpensScreensTogglesAndStoresFlags() {
		// qv_btn_1 opens PageSettings, and qv_btn_5 starts the bookmark popup with the page passed
		// as the string extra page_id.
		QuranViewer viewer = open(5).get();
		viewer.findViewById(R.id.qv_btn_1).performClick();
		assertEquals(PageSettings.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
		viewer.findViewById(R.id.qv_btn_5).performClick();
		Intent bookmark = shadowOf(viewer).getNextStartedActivity();
		assertEquals("5", bookmark.getStringExtra("page_id"));

		// Overlay and night mode exclude each other: turning night on writes night_mode true and
		// overlay_activate false. Each toggle also recomputes the static backgroundColor.
		viewer.findViewById(R.id.qv_btn_2).performClick();
		assertEquals(viewer.getString(R.string.overlay_activeted), snack(viewer));
		assertEquals("true", settings().prefs.readConfig("overlay_activate"));
		assertEquals(QuranViewer.themeColors.getLightColor(), QuranViewer.backgroundColor);
		viewer.findViewById(R.id.qv_btn_4).performClick();
		assertEquals(viewer.getString(R.string.nightmode_activeted), snack(viewer));
		assertEquals("true", settings().prefs.readConfig("night_mode"));
		assertEquals("false", settings().prefs.readConfig("overlay_activate"));
		assertEquals(Color.rgb(248, 248, 248), QuranViewer.backgroundColor);
		viewer.findViewById(R.id.qv_btn_3).performClick();
		assertEquals(viewer.getString(R.string.sound_off), snack(viewer));
		assertEquals("false", settings().prefs.readConfig("sound_effect"));
		// After 1600 ms of looper time, the snack view has hidden itself.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
		assertEquals(View.GONE, viewer.snackView.getVisibility());

		// A new singleton with quickToolbar off hides the button panel. The volume keys then take
		// over: up starts BookmarkPOP and down starts PageSettings.
		SettingsManager.instance = null;
		settings().quickToolbar = false;
		QuranViewer bare = open(5).get();
		assertEquals(View.GONE, bare.findViewById(R.id.viewer_btn_panel).getVisibility());
		bare.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(BookmarkPOP.class.getName(), shadowOf(bare).getNextStartedActivity().getComponent().getClassName());
		bare.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(PageSettings.class.getName(), shadowOf(bare).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pageSettingsExcludeEachOtherApplyBrightnessStoreAndReportTheLastChange() {
		settings().overlayActivated = true;
		ActivityController<QuranViewer> viewer = open(5);
		// The viewer is paused before the popup is built, as when the popup covers it. Checking
		// night mode clears the overlay switch, and the brightness switch applies the seek bar
		// value to the viewer's window at once.
		viewer.pause();
		ActivityController<PageSettings> popup = Robolectric.buildActivity(PageSettings.class).setup();
		PageSettings page = popup.get();
		page.nightModeSwitch.setChecked(true);
		assertFalse(page.overlaySwitch.isChecked());
		page.brightnessSeekBar.setProgress(51);
		page.brightnessSwitch.setChecked(true);
		assertEquals(0.2f, viewer.get().getWindow().getAttributes().screenBrightness, 1e-6);
		// The snack for the last change, brightness, appears when the viewer resumes; the stored
		// values are checked only after the popup stops.
		popup.pause();
		viewer.resume();
		assertEquals(viewer.get().getString(R.string.custom_brightness_on), snack(viewer.get()));
		popup.stop();
		assertEquals("true", settings().prefs.readConfig("night_mode"));
		assertEquals("false", settings().prefs.readConfig("overlay_activate"));
		assertEquals("51", settings().prefs.readConfig("brightness"));
	}

	@Test
	public void pendingActionCodesShowTheirSnacks() {
		ActivityController<QuranViewer> controller = open(5);
		QuranViewer viewer = controller.get();
		// Indexed by action code, with slot 0 unused. With every flag true, codes 1 to 6 show
		// brightness, night mode, theme, font colour, overlay and the reflection-off message.
		int[] on = {0, R.string.custom_brightness_on, R.string.nightmode_activeted, R.string.page_theme_activeted,
				R.string.custom_font_color_activeted, R.string.overlay_activeted, R.string.page_reflection_off};
		SettingsManager s = settings();
		s.customBrightness = s.nightMode = s.presetActive = s.customFont = s.overlayActivated = s.reflection = true;
		for (int code = 1; code <= 6; code++) {
			s.pendingAction = code;
			// Each pause and resume pair consumes the code: its snack shows and pendingAction
			// returns to 0.
			controller.pause().resume();
			assertEquals(viewer.getString(on[code]), snack(viewer));
			assertEquals(0, s.pendingAction);
		}
		// reflection is copied only when the popup stops, after the viewer resumed
		s.reflection = false;
		s.pendingAction = 6;
		controller.pause().resume();
		assertEquals(viewer.getString(R.string.page_reflection_activeted), snack(viewer));
	}

	@Test
	public void bookmarkPopupShowsThePageRefusesShortTitlesAndTheViewerSaves() {
		Intent intent = new Intent().putExtra("page_id", "30");
		BookmarkPOP pop = Robolectric.buildActivity(BookmarkPOP.class, intent).setup().get();
		// The popup fills its surah, juz and page labels from the page_id extra.
		assertTrue(((TextView) pop.findViewById(R.id.txt_surah)).getText().toString().endsWith("Al Baqarah"));
		assertTrue(((TextView) pop.findViewById(R.id.txt_Juz)).getText().toString().contains("Sayaqool"));
		assertTrue(((TextView) pop.findViewById(R.id.txt_page)).getText().toString().endsWith(" 30"));
		EditText title = pop.findViewById(R.id.cust_title);
		// A one-letter title is refused with the enter_bm_title snack and the popup stays open. A
		// longer title finishes it with RESULT_OK and a result intent, which is handed to a viewer
		// below.
		title.setText("a");
		pop.findViewById(R.id.btn_save).performClick();
		assertFalse(pop.isFinishing());
		assertEquals(pop.getString(R.string.enter_bm_title), snack(pop));
		title.setText("Morning");
		pop.findViewById(R.id.btn_save).performClick();
		assertTrue(pop.isFinishing());
		Intent result = shadowOf(pop).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(pop).getResultCode());

		// opened without a page id, the popup shows page 0
		BookmarkPOP noPage = Robolectric.buildActivity(BookmarkPOP.class, new Intent().putExtra("from", "viewer")).setup().get();
		assertTrue(((TextView) noPage.findViewById(R.id.txt_page)).getText().toString().endsWith(" 0"));

		QuranViewer viewer = open(30).get();
		// Passing the popup's result to a viewer saves it, so the first stored bookmark carries
		// the title Morning and the page 30.
		viewer.onActivityResult(7, Activity.RESULT_OK, result);
		assertEquals(viewer.getString(R.string.bookmark_saved), snack(viewer));
		assertEquals("Morning", settings().prefs.getBookmarks(false).get(0).title);
		assertEquals("30", settings().prefs.getBookmarks(false).get(0).page);

		// Page 1 is the cover, so the bookmark button only shows a snack and starts nothing.
		QuranViewer cover = open(1).get();
		cover.findViewById(R.id.qv_btn_5).performClick();
		assertEquals("Cover Page cannot be bookmarked", snack(cover));
		assertEquals(null, shadowOf(cover).getNextStartedActivity());
	}

	@Test
	public void pagesMapToTheirGroupFolderAndImageFile() {
		// getPagePath maps a page to a group folder and file. Page 1 is a separate data file, 146
		// is still in folder 1, 147 starts folder 2, and 851 is in folder 7. With indopakEdition
		// off, the extension changes from .qpg to .se.
		BitmapCache cache = new BitmapCache(RuntimeEnvironment.getApplication());
		assertEquals("data/qcview.nd", cache.getPagePath(1));
		assertEquals("pdata/1/hq_conv_pgs.146.qpg", cache.getPagePath(146));
		assertEquals("pdata/2/hq_conv_pgs.147.qpg", cache.getPagePath(147));
		assertEquals("pdata/7/hq_conv_pgs.851.qpg", cache.getPagePath(851));
		assertEquals("pdata/2/hq_conv_pgs.185.qpg", cache.getPagePath(185));
		cache.settings.indopakEdition = false;
		assertEquals("pdata/2/hq_conv_pgs.185.se", cache.getPagePath(185));
		assertEquals("pdata/4/hq_conv_pgs.414.qpg", cache.getPagePath(414));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pageBitmapsTakeTheModeColours() {
		// NATIVE graphics mode gives real pixel data, which the colour checks read back from each
		// rendered bitmap.
		PageController pages = open(2).get().pageController;
		String key = "pdata/1/hq_conv_pgs.2.qpg";
		android.graphics.RectF rect = new android.graphics.RectF(-1, 1, 1, -1);
		pages.tile.renderer.height = 20;
		pages.tile.renderer.render(key, rect);
		// The source pixel is read from the cached image, so each expected colour is computed from
		// whatever that pixel holds.
		int image = BitmapCache.instance.cache.get(key).getPixel(0, 0);
		// The default mode draws black ink on light grey paper, and night mode draws light grey
		// ink on dark paper. Custom font colour 4 changes only the ink and keeps the default
		// paper.
		assertColour(image, Color.BLACK, Color.rgb(248, 248, 248), pages.tile.renderer.render(key, rect));
		settings().nightMode = true;
		assertColour(image, Color.rgb(220, 220, 220), Color.rgb(24, 24, 24), pages.tile.renderer.render(key, rect));
		settings().nightMode = false;
		settings().customFont = true;
		settings().fontColor = 4;
		assertColour(image, Color.rgb(128, 0, 0), Color.rgb(248, 248, 248), pages.tile.renderer.render(key, rect));
		// the overlay tints the paper; the Night preset (1) takes the darker shade
		settings().overlayActivated = true;
		QuranViewer.updateBackgroundColor();
		assertEquals(Color.rgb(194, 169, 144), QuranViewer.backgroundColor);
		settings().preset = 1;
		QuranViewer.updateBackgroundColor();
		assertEquals(Color.rgb(97, 84, 72), QuranViewer.backgroundColor);
	}

	// black in the image becomes the ink and white the paper, channel by channel
	static void assertColour(int image, int ink, int paper, Bitmap page) {
		int got = page.getPixel(5, 5);
		// For the blue, green and red channels (shifts 0, 8 and 16), the page pixel must equal the
		// blend ink + (paper − ink) × c / 255 of source value c, within 2. For example, ink 0,
		// paper 248 and c 255 give 248, while c 0 gives the ink itself.
		for (int shift = 0; shift <= 16; shift += 8) {
			int i = (ink >> shift) & 255, p = (paper >> shift) & 255, c = (image >> shift) & 255;
			assertEquals(i + (p - i) * c / 255f, (got >> shift) & 255, 2);
		}
	}
}
