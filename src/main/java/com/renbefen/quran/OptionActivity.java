/*
 * Runs the home menu: each table row or icon click stores a numeric action code in the static
 * action field, bumps AppState.actionCount and calls showAd. showAd shows the interstitial when at
 * least four actions have built up outside the first run and the ad has loaded, and then resets
 * the count. Otherwise it goes straight to doTaskFinal, which maps the code to an activity launch,
 * an external action or the exit dialog. Back, menu and volume keys go through dispatchKeyEvent,
 * and onStart/onDestroy keep AppState.homeActive in step with this screen's lifetime.
 */
package com.renbefen.quran;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renbefen.quran.utils.AdHelper;
import com.renbefen.quran.utils.AppSetup;
import com.renbefen.quran.utils.AppState;
import com.renbefen.quran.utils.KeyPressHelper;
import com.renbefen.quran.viewer.QuranViewer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class OptionActivity extends Activity implements View.OnClickListener{

	private ImageView shareImage;
	private ImageView moreImage;
	private ImageView likeImage;
	private ImageView rateImage;
	private TableRow row1;
	private TableRow row2;
	private TableRow row3;
	private TableRow row4;
	private TableRow row5;
	private TableRow row6;

	private TextView messageText;
	private TextView optionsText;
	private TextView fontText;
	private AdView adView;

	TextView itemText1, itemText2, itemText3, itemText4, itemText5, itemText6;

	/**
	 * LangSelector finishes the screen held here after a language change.
	 */
	public static Activity activeInstance;
	/**
	 * Static and replaced in each onCreate; onResume dismisses it when the screen comes back.
	 */
	public static ProgressDialog progressDialog;

	private static Context context;
	/**
	 * Code of the pending menu task read by doTaskFinal; onResume resets it to 0, which matches no
	 * case in the switch.
	 */
	public static int action = 0;

	private boolean busy = false;
	private boolean noticeShowing = false;
	/**
	 * 1 opens the market and hides the notice, 2 only hides it; any other value makes msgBtnAction
	 * do nothing.
	 */
	private int messageButtonAction = 0;

	private RelativeLayout noticeLayout;
	private Button messageAction;

	/**
	 * Static, so one ad object outlives individual OptionActivity instances and is reused by
	 * loadInterstitial.
	 */
	public static InterstitialAd interstitialAd;

	/**
	 * Codes passed here: 1 share, 2 rate, 3 like, 4 more apps, as mapped in doTaskFinal.
	 */
	private void startWorker(int action)
	{
		new ExternalAction(this, action).run();
	}

	/**
	 * Opens the given activity class through ActivityLauncher, used for the list, viewer and help
	 * entries.
	 */
	private void startWorker(Class<?> featureClass)
	{
		new ActivityLauncher(this, featureClass).run();
	}

	private void exitAlert()
	{
		// The same listener handles both the yes and the no button.
		ExitDialogListener dialogClickListener = new ExitDialogListener(this);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.dlg_title)).setPositiveButton(getResources().getString(R.string.str_yes), dialogClickListener)
				.setNegativeButton(getResources().getString(R.string.str_no), dialogClickListener).show();
	}

	final void loadInterstitial()
	{
			// Setup interstitial
			if (interstitialAd == null)
			{
				// Created once per process; the listener below is still replaced on every call so
				// it refers to the current activity.
				interstitialAd = new InterstitialAd(this);
				interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			}
			InterstitialListener interstitialListener = new InterstitialListener(this);
			interstitialAd.setAdListener(interstitialListener);

			AdRequest adRequest = new AdRequest.Builder().build();
			// A new ad request is made on each call, including when the ad object already existed.
			interstitialAd.loadAd(adRequest);
	}

	private void showAd()
	{
		// Example: after four counted actions outside the first run, a loaded ad is shown and the
		// count drops to 0. If the ad has not loaded yet, the task runs at once and the count
		// stays, so the next action tries again. isFirstRun is checked before interstitialAd is
		// touched, matching onCreate, which loads the ad only outside the first run.
		if (AppState.actionCount >= 4 && !AppState.isFirstRun)
		{
			if (interstitialAd.isLoaded())
			{
				AppState.actionCount = 0;
				interstitialAd.show();
			}
			else
			{
				doTaskFinal();
			}
		}
		else
			{
			doTaskFinal();
		}
	}

	public final void doTaskFinal()
	{
		// Cases are keyed by the action code alone; their order in the switch has no effect.
		switch (action)
		{
			case 4: // page list
					startWorker(PageSelector.class);
				break;
			case 5: // bookmarks
					startWorker(Bookmarks.class);
				break;
			case 7: // share
					startWorker(1);
				break;
			case 8: // more apps
					startWorker(4);
				break;
			case 11: // exit
					exitAlert();
				break;
			case 2: // juz list
					startWorker(JuzList.class);
				break;
			case 3: // surah list
					startWorker(SurahList.class);
				break;
			case 9: // rate
					startWorker(2);
				break;
			case 10: // like
					startWorker(3);
				break;
			case 1: // all pages
					startWorker(QuranViewer.class);
				break;
			case 6: // help
					startWorker(HelpActivity.class);
				break;
		}
	}

	Intent intent;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		int eventAction = event.getAction();
		int keyCode = event.getKeyCode();
		// MENU has no break, so it falls through into the BACK case; it acts only when keyCode is
		// BACK or the notice is showing.
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				if(eventAction == KeyEvent.ACTION_DOWN)
				{
					if(!busy)
					{
						KeyPressHelper.keyVolumePressed = true;
						KeyPressHelper.handleKeyPress(context,this);
					}
				}
				break;
			case KeyEvent.KEYCODE_MENU:
				if(eventAction == KeyEvent.ACTION_DOWN)
				{
					if(!busy)
					{
						KeyPressHelper.keyVolumePressed = true;
						KeyPressHelper.handleKeyPress(context, this);
					}
				}
			case KeyEvent.KEYCODE_BACK:
				// Hides the notice on back or on a menu press that falls through; hiding it counts
				// as an action.
				if(eventAction == KeyEvent.ACTION_DOWN && noticeShowing)
				{
					AppState.actionCount++;
					noticeShowing = false;
					noticeLayout.setVisibility(View.GONE);
				}
				else if(keyCode == KeyEvent.KEYCODE_BACK && eventAction == KeyEvent.ACTION_DOWN && !noticeShowing)
				{
						// Exit is stored as action 11 and handed to showAd, which either shows the
						// interstitial or calls doTaskFinal, whose case 11 opens the exit dialog.
						if (AppState.actionCount >= 4 && !AppState.isFirstRun)
						{
							action = 11;
							showAd();
						}
						else
						{
							exitAlert();
						}
				}
				break;
			case KeyEvent.KEYCODE_VOLUME_UP:
				if(eventAction == KeyEvent.ACTION_DOWN)
				{
					if(!busy)
					{
						KeyPressHelper.keyVolumePressed = true;
						KeyPressHelper.handleKeyPress(context, this);
					}
				}
				break;
			default:return super.dispatchKeyEvent(event);
		}
		// Every handled key is consumed here on both down and up events; only unlisted keys reach
		// the default dispatch.
		return true;
	}

	public void msgBtnAction(View v)
	{
		if(messageButtonAction == 1)
		{
			AppState.actionCount++;
			KeyPressHelper.launchMarket(this);
			noticeLayout.setVisibility(View.GONE);
		}
		else if(messageButtonAction == 2)
		{
			AppState.actionCount++;
			noticeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View which)
	{
		if (busy)
		{
			return;
		}

		switch (which.getId())
		{
			case R.id.tableRow1:
				action = 1;
				break;
			case R.id.tableRow2:
				action = 2;
				break;
			case R.id.tableRow3:
				action = 3;
				break;
			case R.id.tableRow4:
				action = 4;
				break;
			case R.id.tableRow5:
				action = 5;
				break;
			case R.id.tableRow6:
				action = 6;
				break;
			case R.id.img_share:
				action = 7;
				break;
			case R.id.img_more:
				action = 8;
				break;
			case R.id.img_rate:
				action = 9;
				break;
			case R.id.img_like:
				action = 10;
				break;
		}
		// The count rises and showAd runs even for an id outside these cases, leaving action at
		// its last value.
		AppState.actionCount++;
		showAd();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Initialization and language setup run here only when no earlier screen has already done
		// them.
		if(!AppState.setupDone)
		{
			AppSetup.initialize(this);
			AppSetup.applyLanguage(this);
		}

		setContentView(R.layout.options_activity);
		// Bind to static reference so it can be finished if required from other activities
		activeInstance = this;
		context = this;

		progressDialog = new ProgressDialog(OptionActivity.this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.pls_wait));

		// Required for key press tracking
		KeyPressHelper.currentActivity = getLocalClassName();

		// Create ads
		AdHelper adHelper = new AdHelper();
		adView = new AdView(this);
		adHelper.setupBanner(this, adView);

		if(!AppState.isFirstRun)
		{
			// Load interstitial ad unless this is the first run
			loadInterstitial();
		}
		row1 = findViewById(R.id.tableRow1);
		row2 = findViewById(R.id.tableRow2);
		row3 = findViewById(R.id.tableRow3);
		row4 = findViewById(R.id.tableRow4);
		row5 = findViewById(R.id.tableRow5);
		row6 = findViewById(R.id.tableRow6);

		shareImage = findViewById(R.id.img_share);
		moreImage = findViewById(R.id.img_more);
		rateImage = findViewById(R.id.img_rate);
		likeImage = findViewById(R.id.img_like);
		optionsText = findViewById(R.id.txtOptions);
		fontText = findViewById(R.id.txt_tf);
		messageText = findViewById(R.id.txt_message);

		messageAction = findViewById(R.id.act_btn);

		noticeLayout = findViewById(R.id.notice_layout);
		// The notice starts hidden; the back key and msgBtnAction hide it again later.
		noticeLayout.setVisibility(View.GONE);

		itemText1 = findViewById(R.id.txt1);
		itemText2 = findViewById(R.id.txt2);
		itemText3 = findViewById(R.id.txt3);
		itemText4 = findViewById(R.id.txt4);
		itemText5 = findViewById(R.id.txt5);
		itemText6 = findViewById(R.id.txt6);

		row1.setOnClickListener(this);
		row2.setOnClickListener(this);
		row3.setOnClickListener(this);
		row4.setOnClickListener(this);
		row5.setOnClickListener(this);
		row6.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		moreImage.setOnClickListener(this);
		rateImage.setOnClickListener(this);
		likeImage.setOnClickListener(this);

		new OptionLoader(this).run();
	}

	@Override
	public void onDestroy()
	{
		// Cleared here and set in onStart; SurahList reads it to decide whether to reopen this
		// screen on back.
		AppState.homeActive = false;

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
		action = 0;
		((HolyQuran) getApplication()).trackScreen("HolyQuran-Home");

		if(progressDialog != null)
		{
			progressDialog.dismiss();
		}

		// Set the correct font
		if(AppState.langIndex != 0 && AppState.langIndex != 8)
		{
			// Language indexes other than 0 and 8 reuse the typeface of the txt_tf view.
			Typeface tf = fontText.getTypeface();
			optionsText.setTypeface(tf);
			itemText1.setTypeface(tf);
			itemText2.setTypeface(tf);
			itemText3.setTypeface(tf);
			itemText4.setTypeface(tf);
			itemText5.setTypeface(tf);
			itemText6.setTypeface(tf);
		}
		else
		{
			// Indexes 0 and 8 switch to the bundled tahoma.ttf and set AppState.useTahoma, which
			// LangSelector and PopDialog read.
			AppState.useTahoma = true;
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "tahoma.ttf");
			optionsText.setTypeface(tf);
			itemText1.setTypeface(tf);
			itemText2.setTypeface(tf);
			itemText3.setTypeface(tf);
			itemText4.setTypeface(tf);
			itemText5.setTypeface(tf);
			itemText6.setTypeface(tf);
		}
		// Handle ads
		if(adView != null)
		{
			adView.resume();
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		AppState.homeActive = true;
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}
}
