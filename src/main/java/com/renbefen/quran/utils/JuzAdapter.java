/*
 * ArrayAdapter of row titles with a parallel list of start pages. addRow keeps both in step, so a
 * tapped position also indexes the page.
 */
package com.renbefen.quran.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.renbefen.quran.viewer.QuranViewer;

import java.util.ArrayList;

import app.quran.core.SettingsManager;

/**
 * Rows of the juz and surah lists, each with the page it starts on; a tap opens the viewer there.
 */
public class JuzAdapter extends ArrayAdapter<String> implements AdapterView.OnItemClickListener {

	/**
	 * Same order and length as the adapter's items, which pages.get(position) relies on.
	 */
	public final ArrayList<Integer> pages = new ArrayList<>();

	public JuzAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}

	public void addRow(String title, int page) {
		pages.add(page);
		add(title);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Context context = getContext();
		// The page goes into the app-wide settings and is saved before the viewer is started.
		SettingsManager settings = SettingsManager.getInstance(context.getApplicationContext());
		settings.currentPage = pages.get(position);
		settings.savePage();
		context.startActivity(new Intent(context, QuranViewer.class));
	}
}
