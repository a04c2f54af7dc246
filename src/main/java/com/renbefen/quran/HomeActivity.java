/*
 * Runs the home screen, where each button or drawer choice becomes a pending target that may first
 * be delayed by an interstitial ad. A pending target is either an activity class in
 * pendingActivity or an action code in pendingAction. onClick and onNavigationItemSelected raise
 * appState.actionCount and then call runPendingAction. That method either shows the interstitial,
 * when the count reaches appState.adDelay and appState.adsEnabled is false, or launches the
 * target. onResume calls it again, so a target left queued is launched on return. onCreate picks
 * an ad mode from the "wait" preference and DeviceIdentity, and onProStatusChecked later rebuilds
 * the AdManager once the remote status arrives.
 */
package com.renbefen.quran;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.AdManager;
import app.ads.InterstitialController;
import app.ads.ProStatusListener;

import callbacks.AdFlowListener;

import check.StatusChecker;

import app.data.BookmarkDb;

import app.quran.core.DebugLog;
import app.quran.core.DeviceIdentity;
import app.quran.core.PageImageLoader;
import app.quran.core.SettingsManager;
import app.quran.core.ShareHelper;
import app.tasks.SnackDismissTask;

import listeners.FabClickListener;

import com.renbefen.quran.viewer.QuranViewer;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

/**
 * <p>The Home Activity to display the main navigation screen.</p>
 *
 * @see HolyQuran
 */
@SuppressWarnings("ALL")
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, ProStatusListener, AdFlowListener {

	/**
	 * Set to true in the branch that hides the banner and to false in the normal branch; when
	 * true, the adview_height dimension is added to the height used for the vertical margins.
	 */
	public boolean adShown;
	/**
	 * Activity queued by a click; it is launched and cleared only while pendingAction is 0 or
	 * less, and it survives an interstitial so a later runPendingAction call can still start it.
	 */
	public Class pendingActivity;
	/**
	 * Shared SettingsManager singleton holding the click counter, ad settings, page size,
	 * preferences and the homeActivity reference.
	 */
	public SettingsManager appState;
	public AdManager adController;
	public Context appContext;
	/**
	 * Created lazily by loadAdIfOnline and then reused; onDestroy drops its ad and settings
	 * references.
	 */
	public InterstitialController adLoader;
	/**
	 * True only when onCreate found the "wait" preference set; onProStatusChecked rebuilds the ad
	 * setup only while this is true.
	 */
	public boolean waitingForStatus;
	public CoordinatorLayout snackBox;
	public LinearLayout snackLayout;
	public TextView snackMessage;
	/**
	 * Action code for drawer items: 2 store, 3 rate, 4 like page, 5 share, 6 privacy; 0 means
	 * none, and runPendingAction resets any code from 1 to 7 back to 0.
	 */
	public int pendingAction = 0;
	/**
	 * Built on the first back press and reused afterwards; while it is on screen (it has a window
	 * token), the next back press finishes the activity.
	 */
	public Snackbar snackbar;
	public ImageView headerIcon;
	public NavigationView navView;

	// resets the click counter, runs the pending action and loads a new interstitial.
	public void restartAdFlow() {
		// The counter is zeroed before runPendingAction so the check there does not find the ad
		// due again; for example, with adDelay 3 and actionCount 3, skipping this would show a
		// second interstitial instead of the queued target.
		appState.actionCount = 0;
		runPendingAction();
		loadAdIfOnline();
	}

	// loads an interstitial ad when the device is online
	public final void loadAdIfOnline() {
		// The controller is built only once, and checkAndLoad is called on every call, so repeated
		// calls reuse the same instance.
		if (adLoader == null) adLoader = new InterstitialController(this, this);
		adLoader.checkAndLoad();
	}

	// run pending action or navigate to stored activity
	public final void runPendingAction() {
	    // show the interstitial once the click count reaches the ad delay
        boolean adDue = (appState.actionCount >= appState.adDelay) && (!appState.adsEnabled);
		// Example with adDelay 3 and adsEnabled false: the third click makes actionCount 3, so the
		// ad is shown and the counter is zeroed. The return leaves pendingActivity and
		// pendingAction set, so they run on a later call.
		if (adDue && adLoader != null) {
            adLoader.show();
			appState.actionCount = 0;
            return;
		}
		// This recursion ends after one step, because actionCount is now 0 and adDue
		// becomes false.
		if (adDue && adLoader == null) {
            appState.actionCount = 0;
            loadAdIfOnline();
            // With no controller to show, the ad is skipped for this turn; the new controller from
            // loadAdIfOnline is kept for the next due ad, and the second call falls through to
            // launch the target.
            runPendingAction();
            return;
		}

		// Any nonzero positive pendingAction keeps a queued activity from starting; the activity
		// is cleared after starting so onResume does not launch it twice.
		if (pendingActivity != null && pendingAction <= 0) {
			startActivity(new Intent(this, pendingActivity));
			pendingActivity = null;
		}else if (pendingAction >= 1 && pendingAction <= 7) {
			switch (pendingAction) {

				case 2: {
					// The market URI is tried first; when openUrl returns false, the same page is
					// opened through its web URL.
					if (!ShareHelper.getInstance().openUrl(this, "market://search?q=pub:SamplePublisher"))
					    ShareHelper.getInstance().openUrlFallback(this, "https://play.google.com/store/apps/developer?id=SamplePublisher");
					break;
				}

				case 3: {
					if (!ShareHelper.getInstance().openUrl(this, "market://details?id=com.example.quran"))
					    ShareHelper.getInstance().openUrlFallback(this, "https://play.google.com/store/apps/details?id=com.example.quran");
					break;
				}

				case 6: {
					// The privacy URL comes from the SettingsManager instance when one exists;
					// otherwise the literal URL is used.
					ShareHelper.getInstance().openUrlFallback(this, SettingsManager.getInstance() != null ? SettingsManager.getInstance().privacyUrl : "http://privacy.publisher.example/holy-quran");
					break;
				}

				case 5: {
					ShareHelper.getInstance().shareApp(this);
					break;
				}

				case 4: {
					ShareHelper.getInstance().openFacebookPage(this);
					break;
				}

				default:
				    break;
			} pendingAction = 0;
		}
	}

	@Override
	public void onProStatusChecked(boolean isHighValue) {
		if (isHighValue) {
			if (waitingForStatus) {
				editWaitMode(appContext, false);
				boolean isPro = DeviceIdentity.isRemoteKeyMatch(appContext);
				if (adController != null) adController.destroy();
				adController = null;
				if (isPro) {
					adController = new AdManager(this);
                    adController.hideBanner();
					Toast.makeText(appContext.getApplicationContext(), appContext.getString(R.string.pro_version), Toast.LENGTH_SHORT).show();
				}else {
					adController = new AdManager(this);
					adController.loadAds();
					loadAdIfOnline();
				}
			}

			if (appState.updateVersionCode > 18)
				startActivity(new Intent(appContext, MessageBoard.class));
		}
	}

	/**
	 * Writes the "wait" flag into the "holy_quran_hv" preferences under the DeviceIdentity.class
	 * lock, the same file and lock onCreate uses to read it. apply() commits to disk
	 * asynchronously.
	 */
	void editWaitMode(Context context, boolean wait) {
		synchronized (DeviceIdentity.class)
		{
			SharedPreferences prefs = context.getSharedPreferences("holy_quran_hv", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("wait", wait);
			editor.apply();
		}
	}

	/**
	 * Only request code 0 with a non-null result intent is handled; a result other than RESULT_OK
	 * shows the in-layout snack message and posts SnackDismissTask to run 2000 ms later on the
	 * main thread.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && data != null) {
			if (resultCode != Activity.RESULT_OK) {
				String message = getString(R.string.send_failed);
				snackMessage.setText(message); snackLayout.setVisibility(View.VISIBLE);
				Handler snackHandler = new Handler(Looper.getMainLooper());
				snackHandler.postDelayed(new SnackDismissTask(this), 2000);
			}
		}
	}

	/**
	 * Back presses follow three steps: an open drawer is closed first; if the snackbar is still on
	 * screen, the homeActivity reference is cleared and the activity finishes; otherwise the
	 * snackbar is shown, so two presses within its short duration exit.
	 */
	@Override public void onBackPressed(){
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) { drawer.closeDrawer(GravityCompat.START);  }else if (snackbar != null && snackbar.getView().getWindowToken() != null) {
			appState.homeActivity = null; finish();
		}else {
			// display the snackbar
            if (snackbar == null) {
                // Only created once; background and text alignment are reapplied on every show.
                snackbar = Snackbar.make(snackBox, getString(R.string.toast_msg), Snackbar.LENGTH_SHORT);
            } snackbar.getView().setBackgroundResource(R.drawable.snack_view);
			snackbar.getView().setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
			TextView snackTv = snackbar.getView().findViewById(R.id.snackbar_text);
			snackTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER); snackbar.show();
		}
	}

	/**
	 * <p>Called when the activity is first created, this method initializes the activity and its views.</p>
	 * <p>This method is called when the activity is first created, and performs the following initialization tasks:</p>
	 * <ul>
	 *     <li>Initializes the views</li>
	 *     <li>Initializes the ads</li>
	 *     <li>Initializes the analytics</li>
	 *     <li>Initializes the background images and default setting values</li>
	 *     <li>Initializes the navigation drawer</li>
	 *     <li>Initializes the on-click events</li>
	 * </ul>
	 * @param savedInstanceState the captured state (current configuration) of the activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setup the layout
		setContentView(R.layout.quran_home);

		appContext = this;
        // appState must be set before anything else here, because later steps read and write its
        // fields.
        appState = SettingsManager.getInstance(getApplicationContext());
        // open the database and load the saved settings once
        if (!appState.prefsLoaded) {
            Context applicationContext = getApplicationContext();
            // The bookmark database is created only when no prefs object exists yet; the load then
            // runs once, guarded by prefsLoaded.
            if (appState.prefs == null) appState.prefs = new BookmarkDb(applicationContext);
            if (!appState.prefsLoaded) appState.loadPreferences(applicationContext);
        }
		// Registered so other screens can find the home activity; IntroHome only allows back when
		// this is non-null, and onBackPressed clears it on exit.
		appState.homeActivity = this;
		appState.context = getApplicationContext();

		// Initialize and update analytics.
		appState.initAnalytics(getApplication());
		if (appState.quranApp != null) appState.quranApp.trackScreen("Home");

		// update the screen width to display the margins
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowManager windowManager = this.getWindowManager();
			WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
			Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
			// On Android 11 and later, the system bar insets are subtracted from the window
			// bounds. Example: bounds 1080 x 2400 with insets left 0, right 0, top 63 and bottom
			// 126 give a page of 1080 x 2211. Older versions use the full display metrics instead.
			appState.pageWidth = windowMetrics.getBounds().width() - insets.left - insets.right;
			appState.pageHeight = windowMetrics.getBounds().height() - insets.top - insets.bottom;
		}else {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			appState.pageWidth = displayMetrics.widthPixels;
			appState.pageHeight = displayMetrics.heightPixels;
		}

		// find and initialize the toolbar
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// perform the ad settings
		if (!appState.adsEnabled) {
			// While the "wait" preference is false, ads are set up from the DeviceIdentity key
			// check; while it is true, setup waits for onProStatusChecked and only a local ad is
			// shown.
			boolean check = false;
			synchronized (DeviceIdentity.class)
			{
				SharedPreferences prefs=this.getSharedPreferences("holy_quran_hv",Context.MODE_PRIVATE);
				check = prefs.getBoolean("wait",false);
			} if (!check) {
			    if (DeviceIdentity.isRemoteKeyMatch(appContext)) {
				    DebugLog.log("Pro App");
				    adController = new AdManager(this);
                    adShown = true;
                    adController.hideBanner();
			    }else {
				    DebugLog.log("Normal Mode");
                    adShown = false;
				    adController = new AdManager(this);
				    adController.loadAds(); loadAdIfOnline();
			    }
			}else {
				DebugLog.log("Waiting for Status");
				// bannerBlocked and showLocalAd give a placeholder setup until onProStatusChecked
				// replaces this AdManager.
				appState.loaded = true;
				waitingForStatus = true;
				adController = new AdManager(this);
				adController.bannerBlocked = true;
				adController.showLocalAd();
			}
		}else {
			// When adsEnabled is true, the same blocked-banner, local-ad setup is used, and no
			// interstitial is loaded here.
			adController = new AdManager(this);
			adController.bannerBlocked = true;
			adController.showLocalAd();
		}

		// adjust the margins on the screen
		int navHeight = adShown ? (int) getResources().getDimension(R.dimen.adview_height) : 0;
		// Example: pageWidth 1080 gives 75 (75.6 truncated); pageHeight 2211 with navHeight 0
		// gives a vertical margin of 66 (66.33 truncated).
		int horizontalMargin = (int) (appState.pageWidth * 0.07);
		int verticalMargin = (int) ((appState.pageHeight + navHeight) * 0.03);

		// post a delayed task to the main thread
		Handler loadMainThread = new Handler(Looper.getMainLooper());
		// The same SnackDismissTask used after a failed send runs 100 ms after creation.
		loadMainThread.postDelayed(new SnackDismissTask(this), 100);

		// apply the margins to the main layout
		RelativeLayout mainLayout = findViewById(R.id.main_layout);
		appState.setViewMargins(mainLayout, horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);

		// load images for drawable elements
		PageImageLoader imageLoader = new PageImageLoader(this);
		// The border image is built at the full page size and kept on appState, then shown as the
		// home background.
		appState.background = imageLoader.loadPageImage(appState.pageWidth, appState.pageHeight, "border");
		ImageView background = findViewById(R.id.home_base);
		background.setImageDrawable(appState.background);

		// initialize the navigation drawer
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
		drawer.addDrawerListener(toggle);
		// syncState draws the toggle icon to match the drawer's current open or closed state.
		toggle.syncState();

		// setup navigation bar
		navView = findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);
		View headerView = navView.getHeaderView(0);
		ImageView drawerHeader = headerView.findViewById(R.id.drawer_header);
		// The header image is loaded at a fixed 223 x 286 size; menu icons below are loaded at 92
		// x 92.
		drawerHeader.setImageDrawable(imageLoader.loadPageImage(223, 286, "cap_c"));
		headerIcon = headerView.findViewById(R.id.header_icon);
		headerIcon.setImageDrawable(imageLoader.loadPageImage((int) getResources().getDimension(R.dimen.nav_header_icon), (int) getResources().getDimension(R.dimen.nav_header_icon), "app_img"));

		navView.getMenu().findItem(R.id.nav_resume).setIcon(imageLoader.loadPageImage(92, 92, "resume"));
		navView.getMenu().findItem(R.id.nav_juz_list).setIcon(imageLoader.loadPageImage(92, 92, "juz_list"));
		navView.getMenu().findItem(R.id.nav_surah_list).setIcon(imageLoader.loadPageImage(92, 92, "surah_list"));
		navView.getMenu().findItem(R.id.nav_goto_page).setIcon(imageLoader.loadPageImage(92, 92, "goto"));
		navView.getMenu().findItem(R.id.nav_bookmark).setIcon(imageLoader.loadPageImage(92, 92, "bookmark"));
		navView.getMenu().findItem(R.id.nav_settings).setIcon(imageLoader.loadPageImage(92, 92, "settings"));
		navView.getMenu().findItem(R.id.nav_help).setIcon(imageLoader.loadPageImage(92, 92, "help"));
		navView.getMenu().findItem(R.id.nav_intro).setIcon(imageLoader.loadPageImage(92, 92, "intro"));

		navView.getMenu().findItem(R.id.nav_share).setIcon(imageLoader.loadPageImage(92, 92, "share"));
		navView.getMenu().findItem(R.id.nav_store).setIcon(imageLoader.loadPageImage(92, 92, "store"));

		navView.getMenu().findItem(R.id.nav_rate).setIcon(imageLoader.loadPageImage(92, 92, "ratings"));
		navView.getMenu().findItem(R.id.nav_like).setIcon(imageLoader.loadPageImage(92, 92, "like"));
		navView.getMenu().findItem(R.id.nav_policy).setIcon(imageLoader.loadPageImage(92, 92, "legal"));

		// initialize the views
		Button resume_btn = findViewById(R.id.home_btn_1);
		Button juz_btn = findViewById(R.id.home_btn_2);
		Button index_btn = findViewById(R.id.home_btn_3);
		Button page_btn = findViewById(R.id.home_btn_4);
		Button bookmark_btn = findViewById(R.id.home_btn_5);
		Button socialize_btn = findViewById(R.id.home_btn_6);

		ViewGroup navListView = null; if (navView != null) {
			// The cast relies on the first child of the NavigationView being its
			// NavigationMenuView; only that list's scroll bar is hidden.
			navListView = (NavigationMenuView) navView.getChildAt(0);
		} if (navListView != null) navListView.setVerticalScrollBarEnabled(false);

		// setup on-click events
        resume_btn.setOnClickListener(this);
        juz_btn.setOnClickListener(this);
        index_btn.setOnClickListener(this);
        page_btn.setOnClickListener(this);
        bookmark_btn.setOnClickListener(this);
        socialize_btn.setOnClickListener(this);

        snackBox = findViewById(R.id.snackBox);
		snackLayout = findViewById(R.id.snack_view);
		snackMessage = findViewById(R.id.snack_message);
		snackLayout.setVisibility(View.GONE);

		// The remote status check answers in onProStatusChecked.
		new StatusChecker(this, this::onProStatusChecked);

		// The same condition is checked again in onProStatusChecked, which can also open
		// MessageBoard.
		if (appState.updateVersionCode > 18)
				startActivity(new Intent(appContext, MessageBoard.class));

        // The header icon is clickable only when adsEnabled is true.
        if (appState.adsEnabled) headerIcon.setOnClickListener(new FabClickListener(this));
	}

	@Override
	public void onDestroy() {
        // Ads are released and the interstitial references dropped before the database is closed
        // and super runs.
        if (adController != null) adController.destroy();
        if (adLoader != null) {
            adLoader.interstitialAd = null;
            adLoader.settings.interstitialController = null;
        }
		if (appState != null) appState.closeDatabase();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Ads resume first; the runPendingAction call below then launches any target still queued,
		// such as one held back while an interstitial was shown.
		if (adController != null) adController.resume();
		if (navView != null) navView.getMenu().getItem(0).setChecked(false);
		// navigate to the required activity
		runPendingAction();
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View view) {
		// The counter is raised before the id is checked, so a click on an unknown view also
		// counts toward the ad delay even though it returns without running anything.
		pendingActivity = null;
		appState.actionCount++;
		switch (view.getId()) {
			// Each button tracks its name and queues one screen; button 4 opens the page selector
			// and button 5 opens bookmarks.
			case R.id.home_btn_1: {
				appState.trackAction("Resume");
				pendingActivity = QuranViewer.class; break;
			}

			case R.id.home_btn_2: {
				appState.trackAction("Juz Index");
				pendingActivity = JuzIndex.class; break;
			}

			case R.id.home_btn_3: {
				appState.trackAction("Surah Index");
				pendingActivity = SurahIndex.class; break;
			}

			case R.id.home_btn_5: {
				appState.trackAction("Bookmarks");
				pendingActivity = Bookmarks.class; break;
			}

			case R.id.home_btn_4: {
				appState.trackAction("Page Selector");
				pendingActivity = PageSelector.class; break;
			}

			case R.id.home_btn_6: {
				appState.trackAction("Socialize");
				pendingActivity = SocializeActivity.class; break;
			}

			default: return;
		}

		// executes pending action or activity
		runPendingAction();
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Drawer items queue the same screens and pendingAction codes that runPendingAction serves.
		pendingActivity = null;
		// An item that matches no case leaves pendingActivity null, but runPendingAction still
		// runs, so a due interstitial can show for it.
		appState.actionCount++;
		switch (item.getItemId()) {
			case R.id.nav_resume: pendingActivity = QuranViewer.class; break;
			case R.id.nav_juz_list: pendingActivity = JuzIndex.class; break;
			case R.id.nav_surah_list: pendingActivity = SurahIndex.class; break;
			case R.id.nav_goto_page: pendingActivity = PageSelector.class; break;
			case R.id.nav_bookmark: pendingActivity = Bookmarks.class; break;
			case R.id.nav_settings: pendingActivity = AppSettings.class; break;
			case R.id.nav_help: pendingActivity = HelpActivity.class; break;
			case R.id.nav_intro: pendingActivity = IntroHome.class; break;
			case R.id.nav_store: pendingAction = 2; break;
			case R.id.nav_rate: pendingAction = 3; break;
			case R.id.nav_like: pendingAction = 4; break;
			case R.id.nav_share: pendingAction = 5; break;
			case R.id.nav_policy: pendingAction = 6; break;
		}
		((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
		// The drawer is closed before the target runs, so it is already shut when the user comes
		// back.
		runPendingAction();
		return true;
	}

    @Override
    public void onPause()
    {
        // Ads pause before super.onPause, the reverse of onResume, where they resume after super.
        if (adController != null)
            adController.pause();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
