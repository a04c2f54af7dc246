/*
 * Tests PageSelector, which reads a page number typed into pageInput. When the number is valid, it
 * sets the shared current page, stores it as current_page, starts QuranViewer and finishes. Both
 * the OK button and the keyboard's editor action submit. An invalid entry shows a snack box that
 * hides itself after a delay, and starts nothing. Each test begins with a cleared SettingsManager
 * singleton.
 */
package com.renbefen.quran;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.quran.core.SettingsManager;

import com.renbefen.quran.viewer.QuranViewer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageSelectorTest {

	@Before
	public void freshSettings() {
		SettingsManager.instance = null;
	}

	/**
	 * Builds a new selector for each entry, types the text and presses OK; the caller checks what
	 * followed.
	 */
	static PageSelector submit(String typed) {
		PageSelector selector = Robolectric.buildActivity(PageSelector.class).setup().get();
		selector.pageInput.setText(typed);
		selector.findViewById(R.id.btn_ok).performClick();
		return selector;
	}

	static String opened(PageSelector selector) {
		return shadowOf(selector).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void typedPageOpensTheViewerAtIt() {
		PageSelector selector = submit("604");
		assertEquals(QuranViewer.class.getName(), opened(selector));
		assertEquals(604, selector.appState.currentPage);
		// Saved first, so the viewer and the next start read it.
		assertEquals("604", selector.appState.prefs.readConfig("current_page"));
		assertTrue(selector.isFinishing());
	}

	@Test
	public void keyboardActionSubmitsThePage() {
		PageSelector selector = Robolectric.buildActivity(PageSelector.class).setup().get();
		// Masking imeOptions with IME_MASK_ACTION yields the action id set in the layout, so
		// onEditorAction behaves as if the keyboard's own action key were pressed.
		selector.pageInput.setText("12");
		// The action the layout gives the keyboard.
		selector.pageInput.onEditorAction(selector.pageInput.getImeOptions() & EditorInfo.IME_MASK_ACTION);
		assertEquals(QuranViewer.class.getName(), opened(selector));
		assertEquals(12, selector.appState.currentPage);
	}

	@Test
	public void pagesRunFromOneTo851AndOtherEntriesShowTheSnackMessage() {
		// Empty input shows the enter_page_no prompt and starts nothing. After 1500 ms of looper
		// time, the snack box is GONE again.
		PageSelector empty = submit("");
		assertEquals(View.VISIBLE, empty.snackBox.getVisibility());
		assertEquals(empty.getString(R.string.enter_page_no), empty.snackMessage.getText().toString());
		assertNull(shadowOf(empty).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, empty.snackBox.getVisibility());

		// The values just outside 1 to 851 are refused with the number echoed back. For example,
		// 852 gives bm_page_text, then "852 ", then not_valid_no.
		for (String page : new String[]{"0", "852"}) {
			PageSelector wrong = submit(page);
			assertEquals(wrong.getString(R.string.bm_page_text) + page + " " + wrong.getString(R.string.not_valid_no),
					wrong.snackMessage.getText().toString());
			assertNull(shadowOf(wrong).getNextStartedActivity());
		}
		// Text with no digits is reported as page 0, so it fails the same range check.
		PageSelector noDigits = submit("abc");
		assertEquals(noDigits.getString(R.string.bm_page_text) + "0 " + noDigits.getString(R.string.not_valid_no),
				noDigits.snackMessage.getText().toString());
		// The bounds themselves, 851 and 1, both open the viewer.
		assertEquals(QuranViewer.class.getName(), opened(submit("851")));
		assertEquals(QuranViewer.class.getName(), opened(submit("1")));
	}
}
