/*
 * Lets the user name the current page and save it as a bookmark. onCreate shows the page number
 * (AppState.currentPage plus one) and wires the go image and the Enter key to saveBookmark.
 * saveBookmark rejects short names, then scans AppState.bookmarks for an entry with the same page.
 * It either shows a duplicate notice or calls addBookmark, which pushes the entry to the front of
 * the shared array and saves preferences. The ad banner is paused, resumed and destroyed along
 * with the activity.
 */
package com.renbefen.quran;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbefen.quran.utils.AdHelper;
import com.renbefen.quran.utils.AppSetup;
import com.renbefen.quran.utils.AppState;
import com.google.android.gms.ads.AdView;

public class Bookmarker extends Activity {

    Activity activity = this;
    EditText nameInput;
    private String pageNumber;
    private TextView pageLabel;

    private ImageView goButton;

    TextView saveButton;

    RelativeLayout introBox;

    boolean bookmarkAdded = false;
    /**
     * Set only on the duplicate path; the saved path builds its own local message and passes it to
     * BookmarkSavedNotice directly.
     */
    String message;
    private AdView adView;

    /**
     * Bookmarks the current page under the entered name; if the page is already bookmarked, shows a message instead
     */
    
    final void saveBookmark() {
    	
    	String savedName;
    	boolean saved = false;
    	
    	savedName = nameInput.getText().toString();
    	// Names need at least three characters; a shorter one, including an empty field, only gets
    	// the mb_ins toast.
    	if(savedName.length() > 2) {

	    	// The stored page is AppState.currentPage itself, one less than the number in
	    	// pageLabel, so a currentPage of 4 is shown as 5 but matched and stored as 4.
	    	int currentPage = AppState.currentPage;
            // The first match breaks out.
            for (int i = 0; i < AppState.bookmarks.length; i++) {

                // Every slot must hold a non-null string, since split is called on each one; a
                // matching entry also needs text after "~~" for bookmark[1].
                String[] bookmark = AppState.bookmarks[i].split("~~");

                // Each stored entry has the form "page~~name"; an entry without a numeric page
                // before "~~" makes parseInt throw here.
                if(currentPage == Integer.parseInt(bookmark[0])) {
                    message = "Page: " + bookmark[0] + "already saved as\n" + bookmark[1];
                    saved = true;
                    break;
                }
            }

            // Both outcomes clear focus and hide the soft keyboard first, so the keyboard is
            // closed whichever notice appears.
            if(saved) {

                nameInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                new DuplicateBookmarkNotice(this).run();

            } else {

                addBookmark(AppState.currentPage, savedName);

                String message = getResources().getString(R.string.mb_s1) + " " + pageNumber + " " +
                        getResources().getString(R.string.mb_s2) + " " + savedName + " \n " +
                        getResources().getString(R.string.mb_s3);

                nameInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                new BookmarkSavedNotice(this, message).run();
            }

	    	
    	} else { 
    		
    		Toast.makeText(getApplicationContext(), getResources().getString(R.string.mb_ins), Toast.LENGTH_SHORT).show();
    	}
    }

    /**
     * Stores the new entry as "page~~name" at the front of AppState.bookmarks and then saves
     * preferences.
     */
    private void addBookmark(int page, String name) {

        // With stored entries A to J in slots 0 to 9, the result is the new entry followed by A to
        // I. The array must have at least ten slots or the loop throws, and slots past index 9 are
        // left as they were.
        String[] tmp = new String[11];
        tmp[0] = page + "~~" + name;

        // shifts the stored bookmarks down by one, putting the new one first
        for(int i = 1; i <= 10; i++) {

            // tmp[i] keeps the old entry i-1 for the following round, which writes it one slot
            // further down; the old last entry drops out.
            tmp[i] = AppState.bookmarks[i - 1];
            AppState.bookmarks[i - 1] = tmp[i - 1];
        }

        // Runs after the shift, so the saved state already contains the new entry at slot 0.
        AppSetup.savePreferences(getApplicationContext(), true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Enter key-down saves; both Enter events return false and never reach super, while all
        // other keys get default handling.
        boolean keyHandled = false;
        int action = event.getAction();

        switch (event.getKeyCode())
        {
            case KeyEvent.KEYCODE_ENTER:
                if (action == KeyEvent.ACTION_DOWN){
                    saveBookmark();
                }
                break;
            default:
                keyHandled = super.dispatchKeyEvent(event);
                break;
        }
        return keyHandled;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmark_dlg);

        AdHelper helper = new AdHelper();
        adView = new AdView(this);
        helper.setupBanner(this, adView);

        nameInput = findViewById(R.id.bm_name);
        pageLabel = findViewById(R.id.page_bm);
        goButton = findViewById(R.id.img_go);
        saveButton = findViewById(R.id.save_bmt);
        introBox = findViewById(R.id.bm_intro_box);

        // The text save button stays hidden; saving is triggered by the go image or Enter instead.
        saveButton.setVisibility(View.INVISIBLE);

        introBox.setVisibility(View.VISIBLE);
        nameInput.setVisibility(View.VISIBLE);

        pageNumber = (AppState.currentPage + 1) + "";
        pageLabel.setText(pageNumber);

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBookmark();
            }
        });

        // The tahoma face from assets is applied to the labels, the input and the hidden save
        // button only when AppState.useTahoma is set.
        if (AppState.useTahoma)
        {
            Typeface t1 = Typeface.createFromAsset(getAssets(), "tahoma.ttf");
            TextView hat = findViewById(R.id.bookmark_txt);
            hat.setTypeface(t1);

            hat = findViewById(R.id.bm_page);
            hat.setTypeface(t1);
            
            hat = findViewById(R.id.bm_intro);
            hat.setTypeface(t1);
            nameInput.setTypeface(t1);

            pageLabel.setTypeface(t1);
            saveButton.setTypeface(t1);

            pageLabel.setTypeface(t1);
        }
    }
    @Override
    public void onDestroy()
    {
        // The banner created in onCreate follows the activity lifecycle: destroyed here, paused in
        // onPause and resumed in onResume.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
    @Override
    public void onPause()
    {
        if (adView != null)
            adView.pause();
        super.onPause();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null)
            adView.resume();
    }
}
