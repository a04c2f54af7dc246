package com.renbefen.quran;

import android.os.AsyncTask;

/**
 * Reads the juz names and first pages, from juz index first on, and fills the list.
 */
public class JuzLoadTask extends AsyncTask<Integer, Void, String[][]> {

	private final JuzList list;
	private final byte first;

	public JuzLoadTask(JuzList list, byte first) {
		this.list = list;
		this.first = first;
	}

	@Override
	protected String[][] doInBackground(Integer... params) {
		return new String[][] { list.getResources().getStringArray(R.array.juz_name),
				list.getResources().getStringArray(R.array.juz_page) };
	}

	@Override
	protected void onPostExecute(String[][] juz) {
		// Rows before index first are skipped. Both arrays must be the same length and every page
		// must be numeric, or the loop throws.
		for (int i = first; i < juz[0].length; i++)
			list.juzAdapter.addRow(juz[0][i], Integer.parseInt(juz[1][i]));
	}
}
