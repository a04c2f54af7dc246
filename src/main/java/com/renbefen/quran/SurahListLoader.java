package com.renbefen.quran;

import android.widget.ListView;

import com.renbefen.quran.utils.JuzAdapter;

/**
 * Binds the surah list view to its adapter, which also handles the taps.
 */
public class SurahListLoader implements Runnable {

	private final SurahList list;

	public SurahListLoader(SurahList list) {
		this.list = list;
	}

	@Override
	public void run() {
		// JuzAdapter serves this list too; SurahLoadTask fills it through list.surahAdapter.
		list.surahAdapter = new JuzAdapter(list);
		list.surahListView = list.findViewById(R.id.surah_list);
		list.surahListView.setAdapter(list.surahAdapter);
		list.surahListView.setOnItemClickListener(list.surahAdapter);
	}
}
