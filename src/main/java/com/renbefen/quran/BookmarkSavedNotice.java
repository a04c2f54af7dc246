/*
 * Runnable that swaps Bookmarker's input views for the confirmation once a bookmark is saved, then
 * sets bookmarkAdded.
 */
package com.renbefen.quran;

import android.view.View;

/**
 * Replaces Bookmarker's input with the message that the bookmark is saved.
 */
public class BookmarkSavedNotice implements Runnable {

	private final Bookmarker bookmarker;
	private final String message;

	public BookmarkSavedNotice(Bookmarker bookmarker, String message) {
		this.bookmarker = bookmarker;
		this.message = message;
	}

	@Override
	public void run() {
		bookmarker.introBox.setVisibility(View.GONE);
		bookmarker.nameInput.setVisibility(View.GONE);
		// The save button doubles as the message display, so it takes the passed message and
		// becomes visible.
		bookmarker.saveButton.setText(message);
		bookmarker.saveButton.setVisibility(View.VISIBLE);
		bookmarker.bookmarkAdded = true;
	}
}
