package com.renbefen.quran;

import android.widget.ListView;

import com.renbefen.quran.utils.JuzAdapter;

/**
 * Binds the juz list view to its adapter, which also handles the taps.
 */
public class JuzListSetup implements Runnable {

	private final JuzList list;

	public JuzListSetup(JuzList list) {
		this.list = list;
	}

	@Override
	public void run() {
		// Stored on the list, because JuzLoadTask adds its rows through list.juzAdapter; the same
		// adapter also takes the row taps.
		list.juzAdapter = new JuzAdapter(list);
		list.juzListView = list.findViewById(R.id.juz_list);
		list.juzListView.setAdapter(list.juzAdapter);
		list.juzListView.setOnItemClickListener(list.juzAdapter);
	}
}
