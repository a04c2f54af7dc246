/*
 * Robolectric tests for the bookmark list and the add screen. They work against a BookmarkDb
 * seeded before each test with two bookmarks: Opening at page 2 and Ya Sin at page 440. The list
 * screen starts BookmarkManager with request code 1 and the delete dialog, InfoProviderDialog,
 * with request code 2. The tests build those activities from the captured intents and hand their
 * results back with receiveResult. Rows are reached through IndexTest.row, and stored data is
 * always re-read with getBookmarks(false).
 */
package com.renbefen.quran;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.BookmarkRecord;
import app.data.BookmarkDb;
import app.quran.core.SettingsManager;

import com.renbefen.quran.viewer.QuranViewer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static com.renbefen.quran.IndexTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
	Context context;
	BookmarkDb db;

	@Before
	public void twoBookmarks() {
		// Cleared so that a tap on a bookmark writes currentPage into fresh settings, which the
		// first test then reads back.
		SettingsManager.instance = null;
		context = RuntimeEnvironment.getApplication();
		// This is the same database the screens read. The list shows rows in insertion order, so
		// Opening is row 0 and Ya Sin is row 1.
		db = new BookmarkDb(context);
		db.addBookmark("Opening", "2");
		db.addBookmark("Ya Sin", "440");
	}

	/**
	 * Returns the text of the bookmark_title view in the row at the given position.
	 */
	static String title(RecyclerView list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.bookmark_title)).getText().toString();
	}

	@Test
	public void bookmarksListsTheSavedOnesAndATapOpensTheViewerAtThePage() {
		Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class).setup().get();
		RecyclerView list = bookmarks.findViewById(R.id.bookmark_list);
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals("Ya Sin", title(list, 1));

		// Tapping Ya Sin makes 440 the current page and opens the viewer.
		row(list, 1).performClick();
		assertEquals(440, SettingsManager.getInstance().currentPage);
		assertEquals(QuranViewer.class.getName(), shadowOf(bookmarks).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aLongPressAsksAndOnlyAConfirmedDeleteRemovesTheBookmark() {
		Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class).setup().get();
		RecyclerView list = bookmarks.findViewById(R.id.bookmark_list);

		// A long press only asks. It starts the dialog with request code 2, and the list stays
		// unchanged until a result comes back.
		row(list, 0).performLongClick();
		ShadowActivity.IntentForResult ask = shadowOf(bookmarks).getNextStartedActivityForResult();
		assertEquals(2, ask.requestCode);
		// The cancel button must be visible in this confirming dialog. It yields RESULT_CANCELED,
		// and after that result both bookmarks remain.
		InfoProviderDialog cancelled = Robolectric.buildActivity(InfoProviderDialog.class, ask.intent).setup().get();
		assertEquals(View.VISIBLE, cancelled.findViewById(R.id.btn_cancel).getVisibility());
		cancelled.findViewById(R.id.btn_cancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		shadowOf(bookmarks).receiveResult(ask.intent, Activity.RESULT_CANCELED, shadowOf(cancelled).getResultIntent());
		assertEquals(2, list.getAdapter().getItemCount());

		// A second dialog built from the same intent confirms with OK. Passing that result back
		// deletes Opening, which leaves Ya Sin at row 0 and alone in the database, and the snack
		// reports the deletion.
		InfoProviderDialog confirmed = Robolectric.buildActivity(InfoProviderDialog.class, ask.intent).setup().get();
		confirmed.findViewById(R.id.btn_ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(confirmed).getResultCode());
		shadowOf(bookmarks).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(confirmed).getResultIntent());
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals("Ya Sin", title(list, 0));
		List<BookmarkRecord> stored = db.getBookmarks(false);
		assertEquals(1, stored.size());
		assertEquals("Ya Sin", stored.get(0).title);
		assertEquals(bookmarks.getString(R.string.bookmark_deleted), ((TextView) bookmarks.findViewById(R.id.snack_message)).getText().toString());
	}

	/**
	 * Opens the add screen from the fab and checks that it was started with request code 1. Then
	 * returns the BookmarkManager built from that intent.
	 */
	BookmarkManager manager(Bookmarks bookmarks) {
		bookmarks.findViewById(R.id.fab).performClick();
		ShadowActivity.IntentForResult add = shadowOf(bookmarks).getNextStartedActivityForResult();
		assertEquals(1, add.requestCode);
		return Robolectric.buildActivity(BookmarkManager.class, add.intent).setup().get();
	}

	@Test
	public void theAddButtonAddsByJuzAndBySurahAndTheListShowsThem() {
		ActivityController<Bookmarks> screen = Robolectric.buildActivity(Bookmarks.class).setup();
		Bookmarks bookmarks = screen.get();
		String[] juz = context.getResources().getStringArray(R.array.juz_english_name);
		String[] surahs = context.getResources().getStringArray(R.array.surah_english_name);

		BookmarkManager byJuz = manager(bookmarks);
		// checkBox1 picks the juz option. With juz position 2, the saved title is juz_title, a
		// space and juz[2], and the saved page is juz_page[2].
		byJuz.findViewById(R.id.checkBox1).performClick();
		byJuz.juzSpinner.setSelection(2);
		byJuz.findViewById(R.id.btn_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(byJuz).getResultCode());

		BookmarkManager bySurah = manager(bookmarks);
		// checkBox2 picks the surah option. Position 35 is saved as surah_title, a space and
		// surahs[35], at page surah_page[35].
		bySurah.findViewById(R.id.checkBox2).performClick();
		bySurah.surahSpinner.setSelection(35);
		bySurah.findViewById(R.id.btn_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(bySurah).getResultCode());

		// There are two seeded rows plus two new ones, so the juz bookmark is at index 2 and the
		// surah bookmark at index 3.
		List<BookmarkRecord> stored = db.getBookmarks(false);
		assertEquals(4, stored.size());
		assertEquals(context.getString(R.string.juz_title) + " " + juz[2], stored.get(2).title);
		assertEquals(context.getResources().getStringArray(R.array.juz_page)[2], stored.get(2).page);
		assertEquals(context.getString(R.string.surah_title) + " " + surahs[35], stored.get(3).title);
		assertEquals(context.getResources().getStringArray(R.array.surah_page)[35], stored.get(3).page);

		// The list is checked only after a pause and resume. The screen is expected to reload from
		// the database there and show all four rows.
		screen.pause().resume();
		RecyclerView list = bookmarks.findViewById(R.id.bookmark_list);
		assertEquals(4, list.getAdapter().getItemCount());
		assertEquals(stored.get(3).title, title(list, 3));
	}

	@Test
	public void theManagerAsksForAnOptionATitleAndAValidPageAndFindFillsTheTitle() {
		Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class).setup().get();
		BookmarkManager manager = manager(bookmarks);
		TextView message = manager.findViewById(R.id.snack_message);
		EditText title = manager.findViewById(R.id.txt_title);
		EditText page = manager.findViewById(R.id.txt_page);
		View save = manager.findViewById(R.id.btn_save);

		// Save checks its inputs in a fixed order: an option, then a title, then a page number,
		// then whether that page is valid. Each missing step shows its own message.
		save.performClick();
		assertEquals(manager.getString(R.string.select_option), message.getText().toString());
		manager.findViewById(R.id.checkBox3).performClick();
		save.performClick();
		assertEquals(manager.getString(R.string.enter_bm_title), message.getText().toString());
		title.setText("My page");
		save.performClick();
		assertEquals(manager.getString(R.string.enter_page_no), message.getText().toString());
		page.setText("852");
		save.performClick();
		// Page 852 is rejected with a message made of bm_page_text, the number and not_valid_no.
		// The database still holds only the two seeded bookmarks.
		assertEquals(manager.getString(R.string.bm_page_text) + "852 " + manager.getString(R.string.not_valid_no), message.getText().toString());
		assertEquals(2, db.getBookmarks(false).size());

		// Find rejects a non-numeric page and an empty one with invalid_no. A page of 300 fills
		// the title with the surah string, a space, and then a name.
		page.setText("3a");
		manager.findViewById(R.id.btn_find).performClick();
		assertEquals(manager.getString(R.string.invalid_no), message.getText().toString());
		page.setText("");
		manager.findViewById(R.id.btn_find).performClick();
		assertEquals(manager.getString(R.string.invalid_no), message.getText().toString());
		page.setText("300");
		manager.findViewById(R.id.btn_find).performClick();
		assertTrue(title.getText().toString().startsWith(manager.getString(R.string.surah) + " "));

		// Save now succeeds. It stores the filled-in title with page 300 as the third row.
		save.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
		BookmarkRecord added = db.getBookmarks(false).get(2);
		assertEquals(title.getText().toString(), added.title);
		assertEquals("300", added.page);
	}
}
