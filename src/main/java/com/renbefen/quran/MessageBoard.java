/*
 * Full-screen notice asking the user to install from the store, in one of three modes chosen in
 * onCreate: a forced update, a forced mode when DeviceIdentity.isApprovedYear fails, or an
 * optional update that also offers a later button. onCreate also starts a StatusChecker with this
 * screen as its listener. When onStatusChecked finds the year approved, it opens HomeActivity and
 * closes this screen. The static mustUpdate flag set by the mode choice decides whether back
 * presses are guarded. A null SettingsManager.homeActivity marks this screen as the entry point,
 * which changes the later button's label and action.
 */
package com.renbefen.quran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import util.PathFormatter;

import check.StatusChecker;
import check.StatusListener;

import app.quran.core.DeviceIdentity;
import app.quran.core.SettingsManager;
import app.quran.core.ShareHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.io.SequenceInputStream;

public class MessageBoard extends AppCompatActivity implements View.OnClickListener, StatusListener {
    /**
     * Static, so its value outlives this instance; each onCreate overwrites it.
     */
    public static boolean mustUpdate;
    public ImageView installButton;
    /**
     * Set when isApprovedYear fails. It keeps the install button from finishing the screen and
     * selects the second forced message.
     */
    public boolean appNotInstalled = false;
    public Button laterButton;
    public Toast toast;
    public long toastShownAt;
    public TextView messageText;

    public SettingsManager appState;
    /**
     * Same object as this, kept as a Context for the asset and resource calls and the
     * DeviceIdentity checks.
     */
    public final Context hostContext = this;

    @Override
    public void onBackPressed() {
        // In forced mode the first back press only shows a toast. A second press while that toast
        // is still showing (its 2 seconds) closes both this screen and homeActivity.
        if (mustUpdate && appState.homeActivity != null) {
            if (toast != null && SystemClock.uptimeMillis() - toastShownAt < 2000) {
                appState.homeActivity.finish();
                finish();
            } else {
                toast = Toast.makeText(this, getString(R.string.toast_msg), Toast.LENGTH_SHORT);
                toast.show();
                toastShownAt = SystemClock.uptimeMillis();
            }
        } else finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_install:
                ShareHelper shareHelper = ShareHelper.getInstance();
                String targetUrl = "market://details?id=com.example.quran";
                // The store-app link is tried first; the web link is opened only if openUrl
                // reports failure.
                if (!shareHelper.openUrl(this, targetUrl))
                    shareHelper.openUrlFallback(this, "https://play.google.com/store/apps/details?id=com.example.quran");
                // In the unapproved mode the screen stays open after the store is launched, so
                // coming back leads here again.
                if (!appNotInstalled) finish();
                break;
            case R.id.btn_later:
                // No homeActivity means this screen was the entry point, so home is started
                // before finishing.
                if (appState.homeActivity == null) {
                    Intent startNewActivity = new Intent(this, HomeActivity.class);
                    startActivity(startNewActivity);
                }
                finish();
        }
    }

    @Override
    public void onCreate(Bundle postBundle) {
        super.onCreate(postBundle);
        // requestWindowFeature has to run before setContentView, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_TURN_SCREEN_ON wakes the display when this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.message_board);
        appState = SettingsManager.getInstance(getApplicationContext());
        if (! DeviceIdentity.isApprovedYear(hostContext)) {
            appNotInstalled = true;
            appState.loaded = true;
        }
        // The checker is not kept; its result arrives later through onStatusChecked.
        new StatusChecker(this, this);
        HolyQuran quranApp = (HolyQuran) getApplication();
        quranApp.initAnalytics(this);
        quranApp.trackScreen("MessageBoard");
        messageText = findViewById(R.id.txt_message);
        installButton = findViewById(R.id.btn_install);
        laterButton = findViewById(R.id.btn_later);
        installButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        BitmapDrawable adImage = null;
        String assetData = PathFormatter.format("data/", "play", ".nd");
        // The install banner is stored as two asset parts read back to back
        try {
            BitmapFactory.Options dimensions = new BitmapFactory.Options();
            InputStream stream = hostContext.getAssets().open("data/data.st");
            InputStream origSrc = hostContext.getAssets().open(assetData);
            SequenceInputStream seqInput = new SequenceInputStream(stream, origSrc);
            dimensions.outHeight = 250;
            dimensions.outWidth = 646;
            dimensions.inJustDecodeBounds = false;
            Bitmap originalImage = BitmapFactory.decodeStream(seqInput, null, dimensions);
            stream.close();
            origSrc.close();
            seqInput.close();
            adImage = new BitmapDrawable(hostContext.getResources(), originalImage);
        } catch (Exception ignored) {
        }
        installButton.setImageDrawable(adImage);
        if (appState.homeActivity != null) laterButton.setText(R.string.btn_later);
        else laterButton.setText(R.string.btn_openapp);
        // Branch order matters: a forced version code above 18 takes precedence over the approval
        // message. Both forced branches hide the later button.
        if (appState.forcedVersionCode > 18) {
            mustUpdate = true;
            laterButton.setVisibility(View.GONE);
            installButton.setVisibility(View.VISIBLE);
            messageText.setText(getString(R.string.forced_update_message));
        } else if (appNotInstalled) {
            mustUpdate = true;
            laterButton.setVisibility(View.GONE);
            installButton.setVisibility(View.VISIBLE);
            messageText.setText(getString(R.string.lifespn_message));
        } else {
            mustUpdate = false;
            laterButton.setVisibility(View.VISIBLE);
            installButton.setVisibility(View.VISIBLE);
            messageText.setText(getString(R.string.update_message));
        }
    }

    @Override
    public void onStatusChecked(boolean isCheckSuccess) {
        if (DeviceIdentity.isApprovedYear(hostContext)) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
