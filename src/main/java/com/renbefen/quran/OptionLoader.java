package com.renbefen.quran;

/**
 * Puts the labels of the six home menu rows in the chosen language.
 */
public class OptionLoader implements Runnable {

	private final OptionActivity activity;

	public OptionLoader(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The ids are resolved when this runs, so the labels follow whatever locale is set at that
		// moment.
		activity.itemText1.setText(R.string.opt_read);
		activity.itemText2.setText(R.string.menu_juz_index);
		activity.itemText3.setText(R.string.menu_surah_index);
		activity.itemText4.setText(R.string.opt_page_list);
		activity.itemText5.setText(R.string.menu_bookmarks);
		activity.itemText6.setText(R.string.menu_help);
	}
}
