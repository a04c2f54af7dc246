/*
 * AsyncTask that reads the two surah string arrays off the main thread, then appends numbered rows
 * to the adapter on the main thread.
 */
package com.renbefen.quran;

import android.os.AsyncTask;

/**
 * Reads the surah names and first pages and fills the list.
 */
public class SurahLoadTask extends AsyncTask<Integer, Void, String[][]> {

	private final SurahList list;

	public SurahLoadTask(SurahList list) {
		this.list = list;
	}

	@Override
	protected String[][] doInBackground(Integer... params) {
		return new String[][] { list.getResources().getStringArray(R.array.surah_english_name),
				list.getResources().getStringArray(R.array.surah_page) };
	}

	@Override
	protected void onPostExecute(String[][] surah) {
		// Index i pairs name i with page i, e.g. index 0 gives "1. " plus the first name; a
		// non-numeric page throws NumberFormatException.
		for (int i = 0; i < surah[0].length; i++)
			list.surahAdapter.addRow((i + 1) + ". " + surah[0][i], Integer.parseInt(surah[1][i]));
	}
}
