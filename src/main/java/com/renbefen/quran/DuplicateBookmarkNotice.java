/*
 * Runnable that hides Bookmarker's intro and shows its save button with Bookmarker's own message.
 * Unlike the saved notice, it leaves the name input and bookmarkAdded untouched.
 */
package com.renbefen.quran;

import android.view.View;

/**
 * Shows Bookmarker's message that the page is already saved.
 */
public class DuplicateBookmarkNotice implements Runnable {

	private final Bookmarker bookmarker;

	public DuplicateBookmarkNotice(Bookmarker bookmarker) {
		this.bookmarker = bookmarker;
	}

	@Override
	public void run() {
		bookmarker.introBox.setVisibility(View.GONE);
		bookmarker.saveButton.setText(bookmarker.message);
		bookmarker.saveButton.setVisibility(View.VISIBLE);
	}
}
