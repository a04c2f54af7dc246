/*
 * Lets the user add a bookmark in one of three ways: pick a juz from a spinner, pick a surah from
 * a spinner, or type a title and page number. The three check boxes behave like radio buttons:
 * each click unchecks the other two, shows that option's box and sets mode, which the save button
 * then reads. A successful save writes to the shared BookmarkDb, appends a Bookmark to the list
 * behind Bookmarks.adapter and finishes with a result. Input that fails checks shows a snack
 * message that SnackDismissTask hides after a delay.
 */
package com.renbefen.quran;

import listeners.TitleEditorActionListener;
import listeners.TitleFocusListener;
import listeners.PageEditorActionListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.Bookmark;
import app.data.BookmarkAdapter;
import app.data.BookmarkDb;
import app.data.SurahNames;
import app.quran.core.SettingsManager;
import app.tasks.SnackDismissTask;

public class BookmarkManager extends AppCompatActivity implements
		View.OnClickListener {

	public EditText titleEdit;
	public BookmarkDb bookmarkStore;
	public EditText pageEdit;
	public LinearLayout snackView;
	public TextView snackMessage;
	public SurahNames surahNames;
	public static final int MODE_NONE = 0;

	/**
	 * Set by the check box clicks: 1 for juz, 2 for surah, 3 for a typed page; it stays at
	 * MODE_NONE until a box is clicked.
	 */
	public int mode = MODE_NONE;
	public Button saveButton;
	public CheckBox juzCheckBox;
	public CheckBox surahCheckBox;
	public CheckBox pageCheckBox;
	public LinearLayout juzOptionBox;
	public LinearLayout surahOptionBox;
	public RelativeLayout pageOptionBox;
	public Spinner juzSpinner;
	public Spinner surahSpinner;

	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(final View v) {
		// The three check boxes and the save, cancel and find buttons all route their clicks here.
		switch (v.getId()) {
		case R.id.btn_save:

			// A box is required to be checked, because unchecking a box leaves mode at its last
			// value; without this test, save could run an option the user has just turned off.
			if (juzCheckBox.isChecked() || surahCheckBox.isChecked() || pageCheckBox.isChecked()) {

				if (mode == 1) {
					// save bookmark as juz's
					final int juzId = (int) juzSpinner.getSelectedItemId();
					final String[] juzName = getResources().getStringArray(R.array.juz_english_name);
					final String[] pageNo = getResources().getStringArray(R.array.juz_page);

					int pgNo;
					try {

						final String title = getString(R.string.juz_title) + " " + juzName[juzId];
						// The page text is stored before it is parsed, so a NumberFormatException
						// below leaves the stored row while the list is not updated and the result
						// is failure.
						bookmarkStore.addBookmark(title, pageNo[juzId]);
						// Add into adapter bookmark;
						final int bookmarkId = Bookmarks.adapter.getItemCount();
						pgNo = Integer.parseInt(pageNo[juzId]);
						final Bookmark newBookmark = new Bookmark(bookmarkId, title, pgNo);
						// The adapter's list is changed directly, so notifyItemInserted must
						// follow or the visible list will not show the new row.
						final BookmarkAdapter bookmarkAdapter = (BookmarkAdapter) Bookmarks.adapter;
						bookmarkAdapter.bookmarks.add(newBookmark);
						bookmarkAdapter.notifyItemInserted(bookmarkId);
						finishWithResult(true);

					} catch (NumberFormatException ex) {

						finishWithResult(false);

					}

				} else if (mode == 2) {

					// Same steps as the juz branch, using the surah arrays, which must follow the
					// order of surah_full_name in the spinner.
					final int surahId = (int) surahSpinner.getSelectedItemId();
					final String[] surahName = getResources().getStringArray(R.array.surah_english_name);
					final String[] pageNo = getResources().getStringArray(R.array.surah_page);
					int pgNo;
					try {
						final String title = getString(R.string.surah_title) + " " + surahName[surahId];
						bookmarkStore.addBookmark(title, pageNo[surahId]);
						final int bookmarkId = Bookmarks.adapter.getItemCount();
						pgNo = Integer.parseInt(pageNo[surahId]);
						final Bookmark newBookmark = new Bookmark(bookmarkId, title, pgNo);
						final BookmarkAdapter bookmarkAdapter = (BookmarkAdapter) Bookmarks.adapter;
						bookmarkAdapter.bookmarks.add(newBookmark);
						bookmarkAdapter.notifyItemInserted(bookmarkId);
						finishWithResult(true);

					} catch (NumberFormatException ex) {
						finishWithResult(false);
					}

				} else if (mode == 3) {

					final String title = titleEdit.getText().toString();
					final String pNo = pageEdit.getText().toString();
					// A title needs at least two characters; "A" is rejected.
					if (title.length() <= 1) {

						showSnack(getString(R.string.enter_bm_title));

					} else if (pNo.length() > 0) {
						// verify value of pNo
						final String filterNo = pNo.replaceAll("[^0-9]", "");
						if (filterNo.length() > 0) {
							// More digits than an int holds reads as 0, which is not a valid page.
							int pageNo = 0;
							try {
								pageNo = Integer.parseInt(filterNo);
							} catch (NumberFormatException ex) {
							}

							// Only pages 1 to 851 are accepted; "900" shows the invalid message
							// with 900 in it.
							if (pageNo > 0 && pageNo <= 851) {

								try {
									// The digit-only text is stored rather than what was typed, so
									// "012" is stored as "012" while the in-memory bookmark gets
									// page 12.
									bookmarkStore.addBookmark(title, filterNo);
									// Add into adapter bookmark;
									final int bookmarkId = Bookmarks.adapter.getItemCount();
									final Bookmark newBookmark = new Bookmark(bookmarkId, title, pageNo);
									final BookmarkAdapter bookmarkAdapter = (BookmarkAdapter) Bookmarks.adapter;
									bookmarkAdapter.bookmarks.add(newBookmark);
									bookmarkAdapter.notifyItemInserted(bookmarkId);
									finishWithResult(true);
								} catch (NumberFormatException ex) {
									finishWithResult(false);
								}

							} else {
								showSnack(getString(R.string.bm_page_text) + pageNo + " " + getString(R.string.not_valid_no));
							}

						} else {

							showSnack(getString(R.string.enter_page_no));
						}

					} else {

						showSnack(getString(R.string.enter_page_no));
					}

				} else {

					showSnack(getString(R.string.select_option));
				}

			} else {

				showSnack(getString(R.string.select_option));
			}

			break;
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn_find:
			searchPage();
			break;
		// Rebuilding the adapter on each click resets the spinner to its first item; juzSpinner is
		// assigned only here, before mode becomes 1, so save never reads it unset.
		case R.id.checkBox1:

			hideKeyboard(v);

			surahCheckBox.setChecked(false);
			pageCheckBox.setChecked(false);

			juzOptionBox.setVisibility(View.VISIBLE);
			surahOptionBox.setVisibility(View.GONE);
			pageOptionBox.setVisibility(View.GONE);

			mode = 1;

			final String[] juzName = getResources().getStringArray(R.array.juz_name);
			final ArrayAdapter<String> juzDataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, juzName);
			juzDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			juzSpinner = findViewById(R.id.spinner_juz);
			juzSpinner.setAdapter(juzDataAdapter);

			break;
		// Mirrors the juz case for surahs, assigning surahSpinner before mode becomes 2.
		case R.id.checkBox2:

			hideKeyboard(v);

			juzCheckBox.setChecked(false);
			pageCheckBox.setChecked(false);
			juzOptionBox.setVisibility(View.GONE);
			surahOptionBox.setVisibility(View.VISIBLE);
			pageOptionBox.setVisibility(View.GONE);

			mode = 2;

			final String[] surahName = getResources().getStringArray(R.array.surah_full_name);
			final ArrayAdapter<String> surahDataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, surahName);
			surahDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			surahSpinner = findViewById(R.id.spinner_surah);
			surahSpinner.setAdapter(surahDataAdapter);

			break;
		// Unlike the other two options, this one focuses the page field and asks for the keyboard
		// instead of hiding it.
		case R.id.checkBox3:

			juzCheckBox.setChecked(false);
			surahCheckBox.setChecked(false);

			juzOptionBox.setVisibility(View.GONE);
			surahOptionBox.setVisibility(View.GONE);
			pageOptionBox.setVisibility(View.VISIBLE);

			pageEdit.requestFocus();
			final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (imm != null)
				imm.showSoftInput(pageEdit, InputMethodManager.SHOW_IMPLICIT);
			mode = 3;

			break;
		default:
			break;
		}

		// Runs after every click; when clicking a checked box has left all three unchecked, every
		// option box is hidden.
		if (!juzCheckBox.isChecked() && !surahCheckBox.isChecked() && !pageCheckBox.isChecked()) {

			juzOptionBox.setVisibility(View.GONE);
			surahOptionBox.setVisibility(View.GONE);
			pageOptionBox.setVisibility(View.GONE);
		}

	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.bookmark_manager);
		// The BookmarkDb is kept on the SettingsManager singleton and created only when none
		// exists yet, so other screens share the same store.
		SettingsManager settings = SettingsManager.getInstance(getApplicationContext());
		if (settings.prefs == null) {
			settings.prefs = new BookmarkDb(this);
		}
		bookmarkStore = settings.prefs;

		// Used by searchPage to turn a page number into a surah name.
		surahNames = new SurahNames(0);

		HolyQuran quranApp = settings.quranApp;
		if (quranApp != null) {
			quranApp.trackScreen("BookmarksManager");
		}
		juzCheckBox = findViewById(R.id.checkBox1);
		surahCheckBox = findViewById(R.id.checkBox2);
		pageCheckBox = findViewById(R.id.checkBox3);

		juzCheckBox.setOnClickListener(BookmarkManager.this);
		surahCheckBox.setOnClickListener(BookmarkManager.this);
		pageCheckBox.setOnClickListener(BookmarkManager.this);

		juzOptionBox = findViewById(R.id.option_box1);
		surahOptionBox = findViewById(R.id.option_box2);
		pageOptionBox = findViewById(R.id.option_box3);

		juzOptionBox.setVisibility(View.GONE);
		surahOptionBox.setVisibility(View.GONE);
		pageOptionBox.setVisibility(View.GONE);

		saveButton = findViewById(R.id.btn_save);
		final Button cancelButton = findViewById(R.id.btn_cancel);
		final Button searchButton = findViewById(R.id.btn_find);

		saveButton.setOnClickListener(BookmarkManager.this);
		cancelButton.setOnClickListener(BookmarkManager.this);
		searchButton.setOnClickListener(BookmarkManager.this);

		titleEdit = findViewById(R.id.txt_title);
		pageEdit = findViewById(R.id.txt_page);

		snackView = findViewById(R.id.snack_view);
		snackMessage = findViewById(R.id.snack_message);
		snackView.setVisibility(View.GONE);

		titleEdit.setOnFocusChangeListener(new TitleFocusListener(this));
		pageEdit.setOnEditorActionListener(new PageEditorActionListener(this));
		titleEdit.setOnEditorActionListener(new TitleEditorActionListener(this));
	}

	/**
	 * Fills the title field from the typed page. A page of 1 or less, such as "0" or "-5", which
	 * parseInt accepts, keeps "Cover Page"; a page such as "3" becomes the surah string plus the
	 * looked-up name. When the lookup returns a name of one character or less, the snack is shown
	 * and that short name is still written into the field.
	 */
	public final void searchPage() {

		String title = "Cover Page";
		final String pNo = pageEdit.getText().toString();
		if (pNo.length() > 0) {
			// Unlike saving, this parses the raw text without stripping non-digits; text that is not
			// a number shows the invalid number message.
			final int pageNo;
			try {
				pageNo = Integer.parseInt(pNo);
			} catch (NumberFormatException ex) {
				showSnack(getString(R.string.invalid_no));
				return;
			}
			if (pageNo > 1) {
				title = surahNames.getSurahName(pageNo);
				if (title.length() > 1) {
					title = getString(R.string.surah) + " " + title;
				} else {
					showSnack(getString(R.string.invalid_no));
				}
			}

			titleEdit.setText(title);

		} else {
			showSnack(getString((R.string.invalid_no)));

		}

	}

	/**
	 * Any exception raised while hiding the keyboard is printed and ignored, so a click handler
	 * never fails because of it.
	 */
	public final void hideKeyboard(final View view) {
		try {
			final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (imm != null)
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public final void finishWithResult(final boolean success) {
		Intent data;
		// Both outcomes carry process=true, so callers must tell them apart by the result code.
		int resultCode = success ? RESULT_OK : RESULT_CANCELED;
		if (success) {
			data = new Intent();
			data.putExtra("process", true);

		} else {
			data = new Intent();
			data.putExtra("process", true);

		}
		setResult(resultCode, data);
		finish();
	}

	public final void showSnack(final String message) {
		snackMessage.setText(message);
		snackView.setVisibility(View.VISIBLE);
		// The snack is shown, and SnackDismissTask is posted to run 1500 ms later on the current
		// thread's looper.
		new Handler().postDelayed(new SnackDismissTask(this), 1500);

	}

	@Override
	public void onResume() {
		super.onResume();

	}
}
