/*
 * Shows the about screen: the text of the info.fo asset fills the main text view, with an ad
 * banner tied to the activity lifecycle. Volume and menu keys open the options menu through
 * KeyPressHelper. Back returns to OptionActivity when needed and counts toward the interstitial.
 * onCreate also registers the instance in activeInfo and turns off FlyMenu.bookmarkMode, so a menu
 * opened from here launches the bookmark list directly.
 */
package com.renbefen.quran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.renbefen.quran.utils.AdHelper;
import com.renbefen.quran.utils.AppState;
import com.renbefen.quran.utils.KeyPressHelper;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InfoActivity extends Activity {

    public static Activity activeInfo;
    private Context context = this;
    private TextView aboutText;
    private TextView aboutTitle;
    private TextView remarkText;
    private TextView feedbackText;
    private Activity activity = this;
    private AdView adView;

    /**
     * Volume keys and menu open the options menu instead of changing the volume.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // All three keys are consumed on key-up as well, so only key-down opens the menu and none
        // reach the default handling.
        boolean keyHandled = true;
        int action = event.getAction();

        switch (event.getKeyCode()) {

            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN)
                    KeyPressHelper.openMenu(context, this);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN)
                    KeyPressHelper.openMenu(context, this);
                break;
            case KeyEvent.KEYCODE_MENU:
                if (action == KeyEvent.ACTION_DOWN)
                    KeyPressHelper.openMenu(context, this);
                break;
            default:
                keyHandled = super.dispatchKeyEvent(event);
        }
        return keyHandled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);

        activeInfo = this;
        FlyMenu.bookmarkMode = false;

        AdHelper helper = new AdHelper();
        adView = new AdView(this);
        helper.setupBanner(this, adView);

        aboutText = findViewById(R.id.txtabout);
        remarkText = findViewById(R.id.txtrem);
        feedbackText = findViewById(R.id.txtfeedback);
        aboutTitle = findViewById(R.id.about_t_a);

        // The title always gets the tahoma face; the other two texts get it only when
        // AppState.useTahoma is set.
        Typeface t1 = Typeface.createFromAsset(getAssets(), "tahoma.ttf");
        aboutTitle.setTypeface(t1);

        try {
            // The asset is copied in 1 KB chunks into memory; read returns -1 at the end, which
            // ends the loop, and toString decodes the bytes with the platform default charset.
            InputStream is = getAssets().open("info.fo");
            OutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) > 0) {
                os.write(buffer, 0, bytesRead);
            }
            os.flush();
            os.close();
            is.close();
            aboutText.setText(os.toString());

        } catch (IOException ex) {
            // On a read failure the trace is logged and aboutText keeps its layout text; the
            // typeface steps after the try still run.
            ex.printStackTrace();
        }

        if (AppState.useTahoma) {
            remarkText.setTypeface(t1);
            feedbackText.setTypeface(t1);

        }
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    /**
     * Back opens OptionActivity unless AppState.homeActive is set, counts toward the
     * interstitial and closes this screen. Other keys use the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When homeActive is set, no new OptionActivity is started and Back only closes this
        // screen; either way actionCount rises by one, and false is returned after finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!AppState.homeActive)
                startActivity(new Intent(this, OptionActivity.class));
            AppState.actionCount++;
            activity.finish();
        } else
            return super.onKeyDown(keyCode, event);
        return false;
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The screen name is reported through the application class on every resume, not only on
        // first creation.
        super.onResume();
        if (adView != null)
            adView.resume();
        ((HolyQuran) getApplication()).trackScreen("HolyQuran-Info");
    }
}
