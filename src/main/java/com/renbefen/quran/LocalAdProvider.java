/*
 * Shows a full-screen in-app promotion chosen by the "ad_img" intent extra, with a matching
 * background colour, a no-thanks button and an install image decoded from assets. A back press
 * goes through dismissAd, which asks the HomeActivity held as the interstitialController's host to
 * restart its ad flow and then finishes. adShown tracks whether that restart is still owed, so
 * onDestroy performs it only when dismissAd has not.
 */
package com.renbefen.quran;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.InterstitialController;
import app.quran.core.PageImageLoader;
import app.quran.core.SettingsManager;

import util.PathFormatter;

import androidx.appcompat.app.AppCompatActivity;

import listeners.FabClickListener;
import listeners.NavigationClickListener;

import java.io.InputStream;
import java.io.SequenceInputStream;

public class LocalAdProvider extends AppCompatActivity {
    public static final int UNSET_STATE = 0;

    public String packageName;
    public String adImageName;
    public RelativeLayout outerLayout;
    public ImageView adImageView;
    public TextView noThanksButton;
    public boolean adShown;

    @Override
    public void onCreate(Bundle launchState) {
        super.onCreate(launchState);
        setContentView(R.layout.local_screen_view);
        Bundle extrasBundle = getIntent().getExtras();
        if (extrasBundle != null) {
            // Both extras are read only when the intent carries extras at all; without them
            // onCreate goes straight to dismissAd.
            packageName = extrasBundle.getString("app_package");
            adImageName = extrasBundle.getString("ad_img");
            outerLayout = findViewById(R.id.main_outer);
            adImageView = findViewById(R.id.ad_image);
            noThanksButton = findViewById(R.id.btn_no_thanks);
            PageImageLoader pageImageLoader = new PageImageLoader(this);
            // The known names are "quran", "tasbih" and "counter"; any other value falls to the
            // default image and colour. The counter and default screens also turn the no-thanks
            // text white.
            switch (adImageName) {
                case "quran":
                    adImageView.setImageDrawable(pageImageLoader.loadImage("quran"));
                    outerLayout.setBackgroundColor(Color.parseColor(getString(R.string.screen_quran_bkg)));
                    break;
                case "tasbih":
                    adImageView.setImageDrawable(pageImageLoader.loadImage("tasbih"));
                    outerLayout.setBackgroundColor(Color.parseColor(getString(R.string.screen_tasbih_bkg)));
                    break;
                case "counter":
                    adImageView.setImageDrawable(pageImageLoader.loadImage("counter"));
                    outerLayout.setBackgroundColor(Color.parseColor(getString(R.string.screen_counter_bkg)));
                    noThanksButton.setTextColor(Color.parseColor("#ffffff"));
                    break;
                default:
                    adImageView.setImageDrawable(pageImageLoader.loadImage("punjsurah"));
                    outerLayout.setBackgroundColor(Color.parseColor(getString(R.string.screen_punjsurah_bkg)));
                    noThanksButton.setTextColor(Color.parseColor("#ffffff"));
                    break;
            }
            noThanksButton.setOnClickListener(new NavigationClickListener(this));
            ImageView installImageView = findViewById(R.id.img_install);
            BitmapDrawable installImage = null;
            String assetData = PathFormatter.format("data/", "play", ".nd");
            // The install banner is stored as two asset parts read back to back
            try {
                BitmapFactory.Options dimensions = new BitmapFactory.Options();
                InputStream stream = getAssets().open("data/data.st");
                InputStream origSrc = getAssets().open(assetData);
                SequenceInputStream seqInput = new SequenceInputStream(stream, origSrc);
                dimensions.outHeight = 250;
                dimensions.outWidth = 646;
                dimensions.inJustDecodeBounds = false;
                Bitmap originalImage = BitmapFactory.decodeStream(seqInput, null, dimensions);
                stream.close();
                origSrc.close();
                seqInput.close();
                installImage = new BitmapDrawable(getResources(), originalImage);
            } catch (Exception ignored) {
            }
            // After a failed read installImage is still null here, so the image view gets no
            // drawable instead of the banner.
            installImageView.setImageDrawable(installImage);
            installImageView.setOnClickListener(new FabClickListener(this));
            // Set only after the screen is fully built, so the dismissAd call in the no-extras
            // branch leaves it false.
            adShown = true;
        } else {
            dismissAd();
        }
    }

    /**
     * The cast requires the interstitial's host to be a HomeActivity. adShown is cleared before
     * finish, so the onDestroy that follows does not restart the ad flow a second time.
     */
    public final void dismissAd() {
        InterstitialController interstitialController = SettingsManager.getInstance(this).interstitialController;
        if (interstitialController != null) ((HomeActivity) interstitialController.host).restartAdFlow();
        adShown = false;
        finish();
    }

    /**
     * Back never simply closes this screen; it always routes through dismissAd.
     */
    @Override
    public void onBackPressed() {
        dismissAd();
    }

    @Override
    public void onDestroy() {
        // Covers the screen being destroyed without dismissAd, for example when the system
        // finishes it. Like dismissAd, it does nothing without an interstitialController.
        if (adShown) {
            SettingsManager appState = SettingsManager.getInstance();
            if (appState.interstitialController != null) ((HomeActivity) appState.interstitialController.host).restartAdFlow();
            adShown = false;
        }
        super.onDestroy();
    }
}
