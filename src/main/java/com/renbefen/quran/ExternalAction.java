/*
 * Runnable that maps its fixed which code to exactly one KeyPressHelper call, made with the home
 * activity.
 */
package com.renbefen.quran;

import com.renbefen.quran.utils.KeyPressHelper;

/**
 * Runs a home menu icon: 1 share, 2 rate, 3 like, 4 more apps.
 */
public class ExternalAction implements Runnable {

	private final OptionActivity activity;
	private final int which;

	public ExternalAction(OptionActivity activity, int which) {
		this.activity = activity;
		this.which = which;
	}

	@Override
	public void run() {
		// A which outside 1 to 4 matches no branch, so running the action then does nothing.
		if (which == 1)
			KeyPressHelper.shareApp(activity);
		else if (which == 2)
			KeyPressHelper.rateApp(activity);
		else if (which == 3)
			KeyPressHelper.openLikePage(activity);
		else if (which == 4)
			KeyPressHelper.openMoreApps(activity);
	}
}
