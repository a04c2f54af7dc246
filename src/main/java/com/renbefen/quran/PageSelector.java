/*
 * Dialog-style screen where the user types a page number. OK leads to submitPageNumber, which
 * saves a valid page to SettingsManager and opens QuranViewer, or else shows a short snack
 * message. Clicks and back presses add to the shared actionCount, which onResume compares with
 * adDelay to decide on the interstitial. Delayed PageSelectorTask runs are posted on Handlers:
 * mode 1 after creation and mode 0 after each snack message.
 */
package com.renbefen.quran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quran.core.SettingsManager;

import com.renbefen.quran.viewer.QuranViewer;

import androidx.appcompat.app.AppCompatActivity;

import listeners.PageEditorActionListener;
import app.tasks.PageSelectorTask;

public class PageSelector extends AppCompatActivity implements android.view.View.OnClickListener {
    public static final int UNSET_STATE = 0;
    public EditText pageInput;
    public LinearLayout snackBox;
    public TextView snackMessage;
    public SettingsManager appState;
    public HolyQuran quranApp;

    @Override
    public void onBackPressed() {
        pageInput.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(pageInput.getWindowToken(), 0);
        appState.actionCount++;
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (appState.actionCount >= appState.adDelay && ! appState.adsEnabled) {
            if (appState.interstitialController != null) {
                appState.interstitialController.show();
            }
            appState.actionCount = 0;
        }
    }

    /**
     * Valid pages are 1 to 851 after non-digits are stripped. For example, "0x12" becomes "012",
     * parses to 12 and opens page 12, while "900" reaches the else branch with a message naming
     * 900.
     */
    public final void submitPageNumber() {
        String content = pageInput.getText().toString();
        String notification;
        if (content.length() > 0) {
            // Non-digits are dropped, so "12a" becomes 12. If no digits remain, or the number is
            // too long for an int, it reads as 0, which is not a valid page.
            content = content.replaceAll("[^0-9]", ""); // Strip non-numeric chars
            int pageNo = 0;
            try {
                pageNo = Integer.parseInt(content);
            } catch (NumberFormatException e) {
            }
            if (pageNo > 0 && pageNo < 852) {
                // The page is stored and saved before QuranViewer starts, so the viewer opens on
                // it. The extra count here means an accepted OK press adds 2 to actionCount: one
                // here and one in onClick.
                appState.currentPage = pageNo;
                appState.savePage();
                appState.actionCount++;
                quranApp.logContentSelected("recite_page", String.valueOf(pageNo));
                Intent startQuranView = new Intent(this, QuranViewer.class);
                startActivity(startQuranView);
                finish();
                return;
            } else notification = getString(R.string.bm_page_text) + pageNo + " " + getString(R.string.not_valid_no);
        } else notification = getString(R.string.enter_page_no);
        showSnackMessage(notification);
    }

    public final void showSnackMessage(String notification) {
        snackMessage.setText(notification);
        snackBox.setVisibility(View.VISIBLE);
        // Each message posts its own delayed task, so several quick errors queue several runs,
        // each 1.5 s after its own message.
        Handler postData = new Handler();
        Runnable runCancelSnack = new PageSelectorTask(this, 0);
        postData.postDelayed(runCancelSnack, 1500L);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Counted before the switch, so Cancel and OK both add to actionCount.
        appState.actionCount++;
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_ok:
                submitPageNumber();
        }
    }

    @Override
    public void onCreate(Bundle instanceBundle) {
        super.onCreate(instanceBundle);
        setContentView(R.layout.page_selector);
        appState = SettingsManager.getInstance(getApplicationContext());
        quranApp = (HolyQuran) getApplication();
        quranApp.initAnalytics(this);
        quranApp.trackScreen("PageSelector");
        pageInput = findViewById(R.id.txt_page_no);
        Button btnOk = findViewById(R.id.btn_ok);
        Button btnCancel = findViewById(R.id.btn_cancel);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        snackBox = findViewById(R.id.snack_box);
        snackMessage = findViewById(R.id.snack_message);
        snackBox.setVisibility(View.GONE);
        pageInput.setOnEditorActionListener(new PageEditorActionListener(this));
        // The mode 1 task is posted 100 ms later, after the views and listeners above are in
        // place.
        Handler postData = new Handler();
        Runnable runInputFocus = new PageSelectorTask(this, 1);
        postData.postDelayed(runInputFocus, 100L);
    }

}
