/*
 * Shows a language picker above a help text read from a per-language asset file, and switches the
 * app language when the user picks a different entry. A pick whose position differs from
 * AppState.langIndex updates AppState and saves the language code and index to the "quran"
 * preferences. It then applies the language, finishes the running OptionActivity and runs a
 * LangLoader. Spinner positions index both the langs and lang_code string arrays, so the two
 * arrays must list languages in the same order.
 */
package com.renbefen.quran;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renbefen.quran.utils.AdHelper;
import com.renbefen.quran.utils.AppSetup;
import com.renbefen.quran.utils.AppState;
import com.renbefen.quran.utils.FanSpin;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LangSelector extends Activity implements AdapterView.OnItemSelectedListener{

	ArrayAdapter adapter;
	public ProgressDialog progressDialog;

	/**
	 * Set on the first real change and never cleared, so once true, every later selection callback
	 * reruns the reload, even one for the current language.
	 */
	private boolean langChanged;

	private String[] langCodes;
	private FanSpin spinner;
	private TextView langText;
	private AdView adView;

	@SuppressWarnings("ConstantConditions")
	private String readLangFile()
	{
		int i;
		InputStream inputStream;
		ByteArrayOutputStream outputStream = null;
		byte[] chunk;
		try
		{
			// The asset name is "langs/ml_" plus the lang_code entry at langIndex; bytes are
			// copied in 1024-byte chunks until read reports no more data, then turned into a
			// String with the platform default charset.
			inputStream = getAssets().open("langs/ml_"+getResources().getStringArray(R.array.lang_code)[AppState.langIndex]);
			outputStream = new ByteArrayOutputStream();
			chunk = new byte[1024];
			while ((i = inputStream.read(chunk)) > 0)
				outputStream.write(chunk, 0, i);
			outputStream.flush();
			outputStream.close();
			inputStream.close();
		}
		catch(Resources.NotFoundException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		return outputStream.toString();
	}

	@Override
	public void onBackPressed()
	{
		// Counts toward the four actions after which OptionActivity shows an interstitial.
		AppState.actionCount++;
		super.onBackPressed();
	}

	Activity activity = this;



	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lang_selector);

		// Create Ads
		AdHelper adHelper = new AdHelper();
		adView = new AdView(this);
		adHelper.setupBanner(this, adView);

		spinner = findViewById(R.id.lang_spin);
		langText = findViewById(R.id.txt_langin);
		// The file content is rendered as HTML markup.
		langText.setText(Html.fromHtml(readLangFile()));
		adapter = ArrayAdapter.createFromResource(this, R.array.langs, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(this);
		// Preselects the saved language; a selection callback for this same index changes nothing
		// because it equals langIndex.
		spinner.setSelection(AppState.langIndex);

		// Init loading dialog box
		progressDialog = new ProgressDialog(LangSelector.this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.pls_wait));

		// Make sure we are going to use right font
		if(AppState.useTahoma)
		{
			Typeface tf = Typeface.createFromAsset(getAssets(), "tahoma.ttf");
			langText.setTypeface(tf);
			((TextView)findViewById(R.id.txt_langin)).setTypeface(tf);
		}
	}

	@Override
	public void onDestroy()
	{
		// Dismissed before the window goes away so the dialog is not leaked with the destroyed
		// activity.
		if(progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}

		if(adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		if(AppState.langIndex != (int) id)
		{
			langCodes = getResources().getStringArray(R.array.lang_code);
			// For an ArrayAdapter the item id equals the position, so id indexes the lang_code
			// array directly.
			AppState.langCode = langCodes[(int) id];
			langChanged = true;
			AppState.langIndex = (int) id;

			// Update app settings so that next time it will remember user selection
			SharedPreferences sp = getApplicationContext().getSharedPreferences("quran",0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("lang",AppState.langCode);
			editor.putInt("lang_index", AppState.langIndex);
			// commit writes synchronously, so the choice is stored before applyLanguage runs.
			editor.commit();

			AppSetup.applyLanguage(getApplicationContext());
		}
		if(langChanged)
		{
			progressDialog.show();
			if(OptionActivity.activeInstance!=null)
			{
				OptionActivity.activeInstance.finish();
			}
			new LangLoader(this).run();
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent)
	{
	}

	@Override
	public void onPause()
	{
		if(adView != null)
		{
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		((HolyQuran) getApplication()).trackScreen("HolyQuran-LangSelect");

		// Handle Ads
		if(adView != null)
		{
			adView.resume();
		}
	}
}
