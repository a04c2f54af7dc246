package com.renbefen.quran;

import android.content.Intent;

/**
 * Rebuilds the home menu in the newly chosen language and closes the language screen.
 */
public class LangLoader implements Runnable {

	private final LangSelector selector;

	public LangLoader(LangSelector selector) {
		this.selector = selector;
	}

	@Override
	public void run() {
		// The home menu is started before this screen closes, so the user lands on the menu.
		selector.startActivity(new Intent(selector, OptionActivity.class));
		selector.finish();
	}
}
