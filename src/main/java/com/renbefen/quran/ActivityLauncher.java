package com.renbefen.quran;

import android.content.Intent;

/**
 * Starts a screen from the home menu; the wait dialog shows until the menu resumes.
 */
public class ActivityLauncher implements Runnable {

	private final OptionActivity activity;
	private final Class<?> target;

	public ActivityLauncher(OptionActivity activity, Class<?> target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void run() {
		// Shown before the start so it covers the wait; it stays up until the home menu resumes.
		OptionActivity.progressDialog.show();
		activity.startActivity(new Intent(activity, target));
	}
}
