package com.renbefen.quran;

import android.content.Intent;
import android.view.View;

/**
 * Save in PopDialog opens Bookmarker to save the page and closes the dialog.
 */
public class SaveClickListener implements View.OnClickListener {

	private final PopDialog dialog;

	public SaveClickListener(PopDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The page is not passed in the intent; the dialog closes once Bookmarker is started.
		dialog.startActivity(new Intent(dialog, Bookmarker.class));
		dialog.finish();
	}
}
