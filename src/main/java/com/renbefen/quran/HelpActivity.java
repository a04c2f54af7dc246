/*
 * Shows a help page from the app's assets inside a WebView, framed by the same margins,
 * background, toolbar and ad handling as the bookmarks screen. onCreate fetches the shared
 * SettingsManager, sizes the margins, sets up ads and the toolbar, then loads the page. onResume
 * and onBackPressed use the action counter in the settings, which other screens share, so back
 * presses here count toward an interstitial shown on a later resume.
 */
package com.renbefen.quran;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;
import app.quran.core.DeviceIdentity;
import app.quran.core.SettingsManager;

import listeners.NavigationClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class HelpActivity extends AppCompatActivity{

    public static final int DEFAULT_MODE = 0;

    public SettingsManager appSettings;
    public AdManager adController;

    @Override
    public void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.quran_help);

        appSettings = SettingsManager.getInstance(getApplicationContext());

		//Report screen view to analytics
        HolyQuran quranApp = appSettings.quranApp;
        if(quranApp!=null)quranApp.trackScreen("Help");
	  
		//Margins of View
      RelativeLayout mainView;
       // Same fractions as the bookmarks screen; e.g. a page 720 wide gives hMar = (int)77.76 =
       // 77.
       double widthRatio = 0.108;
       double heightRatio = 0.062;
       int hMar = (int)(appSettings.pageWidth * widthRatio);
       int vMar = (int)(appSettings.pageHeight * heightRatio);
       mainView = findViewById(R.id.main_layout);
       appSettings.setViewMargins(mainView, hMar, vMar, hMar, vMar);

          ImageView mHomeBase = findViewById(R.id.home_base);
          mHomeBase.setImageDrawable(appSettings.background);
                
          // A manager is created in both branches, so the lifecycle methods below always have one
          // to resume, pause and destroy.
          if (DeviceIdentity.isRemoteKeyMatch(this)) {		        	
            adController = new AdManager(this);
        	adController.hideBanner();
          } else {
            adController = new AdManager(this);
  		    adController.loadAds();
          }
          
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    		if (getSupportActionBar() != null) {
    			getSupportActionBar().setTitle(getString(R.string.menu_help));
    			getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Return previous activity
    		}      
    		  
		    WebView w = findViewById(R.id.help_viewer);
		    // The page is a local asset; JavaScript is turned off while DOM storage stays on.
		    w.getSettings().setJavaScriptEnabled(false);
		    w.getSettings().setDomStorageEnabled(true);
		    w.loadUrl("file:///android_asset/help.html");			

	}

    @Override
    public void onResume() {
        super.onResume();

        // Interstitial
        if (appSettings.actionCount >= appSettings.adDelay) {
            if (null != appSettings.interstitialController)
                appSettings.interstitialController.show();
            appSettings.actionCount = 0;
        }

        if (null != adController) {
            adController.resume();
        }
    }

    //Back button pressed
    @Override
    public void onBackPressed() {
    	// Raises the shared count before the dispatcher performs the normal back action.
    	appSettings.actionCount++;
    	getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (null != adController)
            adController.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if(null != adController)
            adController.pause();
        super.onPause();
    }

}
