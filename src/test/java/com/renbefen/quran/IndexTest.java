/*
 * Robolectric tests for the juz and surah index screens, each a RecyclerView with id
 * bookmark_list. A tap on a row sets the shared current page from that row's page array entry,
 * writes it to BookmarkDb under current_page and starts QuranViewer. A long press starts
 * InfoProviderDialog with a title and a message built from the resource arrays. Each test first
 * gets a new SettingsManager singleton. The row() helper forces a layout so the row's view holder
 * exists before it is clicked.
 */
package com.renbefen.quran;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.BookmarkDb;
import app.quran.core.SettingsManager;

import com.renbefen.quran.viewer.QuranViewer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

	@Before
	public void freshSettings() {
		// Home sets up the shared settings and analytics before it opens an index.
		SettingsManager.instance = null;
		Application app = RuntimeEnvironment.getApplication();
		SettingsManager.getInstance(app).initAnalytics(app);
	}

	/**
	 * Scrolls to the position, then measures and lays out the list at an exact 480 by 800. Without
	 * this layout pass no holder is bound for the position, findViewHolderForAdapterPosition
	 * returns null and the click would throw.
	 */
	static View row(RecyclerView list, int position) {
		list.scrollToPosition(position);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	@Test
	public void juzIndexListsThirtyJuzOpensTheViewerAtOneAndShowsItsSurahs() {
		JuzIndex juz = Robolectric.buildActivity(JuzIndex.class).setup().get();
		RecyclerView list = juz.findViewById(R.id.bookmark_list);
		// One row per juz; index 29 below is the last.
		assertEquals(30, list.getAdapter().getItemCount());

		row(list, 29).performClick();
		// The expected page is a string in juz_page, so it is parsed to compare with the int
		// currentPage. The stored config below keeps the string form.
		assertEquals(Integer.parseInt(juz.getResources().getStringArray(R.array.juz_page)[29]), juz.appState.currentPage);
		// saved before the viewer starts, so the viewer opens at it
		assertEquals(juz.getResources().getStringArray(R.array.juz_page)[29], new BookmarkDb(juz).readConfig("current_page"));
		assertEquals(QuranViewer.class.getName(), shadowOf(juz).getNextStartedActivity().getComponent().getClassName());

		row(list, 29).performLongClick();
		Intent info = shadowOf(juz).getNextStartedActivity();
		assertEquals(InfoProviderDialog.class.getName(), info.getComponent().getClassName());
		assertEquals(juz.getString(R.string.juz_information), info.getStringExtra("title"));
		// The last juz covers surahs 78 to 114, one "* name" entry each.
		String message = info.getStringExtra("message");
		// Limit -1 keeps trailing empty pieces, so the piece count minus one equals the number of
		// markers: 37 for surahs 78 through 114.
		assertEquals(37, message.split("\\* ", -1).length - 1);
		// Index 113 of the name array is surah 114, which closes the message with a trailing
		// space.
		assertTrue(message.endsWith("* " + juz.getResources().getStringArray(R.array.surah_arabic_name)[113] + " "));
	}

	@Test
	public void surahIndexListsAllSurahsOpensTheViewerAtOneAndShowsItsFacts() {
		SurahIndex surah = Robolectric.buildActivity(SurahIndex.class).setup().get();
		RecyclerView list = surah.findViewById(R.id.bookmark_list);
		assertEquals(114, list.getAdapter().getItemCount());

		// The page for row 35 is read before the click, so the in-memory int and the stored string
		// can both be checked against it.
		int page = Integer.parseInt(surah.getResources().getStringArray(R.array.surah_page)[35]);
		row(list, 35).performClick();
		assertEquals(page, surah.appState.currentPage);
		// saved before the viewer starts, so the viewer opens at it
		assertEquals(String.valueOf(page), new BookmarkDb(surah).readConfig("current_page"));
		assertEquals(QuranViewer.class.getName(), shadowOf(surah).getNextStartedActivity().getComponent().getClassName());

		// Al-Baqarah (surah 2) is Madani
		row(list, 1).performLongClick();
		Intent info = shadowOf(surah).getNextStartedActivity();
		assertEquals(InfoProviderDialog.class.getName(), info.getComponent().getClassName());
		String message = info.getStringExtra("message");
		// The message opens with the full name at index 1 (surah 2) and a newline. It carries the
		// Madani label between double asterisks, and the ayat label is followed directly by the
		// count.
		assertTrue(message.startsWith(surah.getResources().getStringArray(R.array.surah_full_name)[1] + "\n"));
		assertTrue(message.contains("** " + surah.getString(R.string.madni) + " **"));
		assertTrue(message.contains(surah.getString(R.string.ayat) + surah.getResources().getStringArray(R.array.surah_ayat)[1]));

		// The same intent is fed to the dialog. It must show the message unchanged and keep the
		// cancel button's space while hiding it (INVISIBLE, not GONE). A tap on OK then finishes
		// it.
		InfoProviderDialog dialog = Robolectric.buildActivity(InfoProviderDialog.class, info).setup().get();
		assertEquals(message, ((android.widget.TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
		dialog.findViewById(R.id.btn_ok).performClick();
		assertTrue(dialog.isFinishing());
	}
}
