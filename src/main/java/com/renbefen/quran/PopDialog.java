/*
 * Shows the pop_dialog layout, gives its save button the tahoma.ttf typeface when
 * AppState.useTahoma is set, and hands its clicks to a SaveClickListener bound to this activity.
 */
package com.renbefen.quran;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;

import com.renbefen.quran.utils.AppState;

public class PopDialog extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_dialog);

		Button saveBtn = findViewById(R.id.btn_save);

		if(AppState.useTahoma)
		{
			Typeface tf = Typeface.createFromAsset(getAssets(), "tahoma.ttf");
			saveBtn.setTypeface(tf);
		}

		saveBtn.setOnClickListener(new SaveClickListener(this));
	}
}
