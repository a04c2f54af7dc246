/*
 * Shows the saved bookmarks in a vertical RecyclerView and handles results from the screens that
 * add bookmarks, delete them or restart this one. onCreate reads the shared SettingsManager, sizes
 * the margins, loads the floating button icon from assets, sets up ads and the toolbar, then calls
 * loadBookmarks, which copies BookmarkDb records into a BookmarkAdapter and wires the click,
 * long-click and touch listeners. onActivityResult updates the list in place and reports through
 * showSnackbar, a message that hides itself after a delay. The static settings hold an action
 * counter shared with other screens: back presses raise it, and onResume shows an interstitial
 * once it reaches the ad delay.
 */
package com.renbefen.quran;

import listeners.BookmarkClickListener;
import app.tasks.BookmarkLongClickListener;
import listeners.FabClickListener;
import listeners.NavigationClickListener;
import listeners.BookmarkTouchListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.data.Bookmark;
import app.data.BookmarkRecord;
import app.data.BookmarkAdapter;
import app.data.BookmarkDb;
import app.quran.core.DeviceIdentity;
import app.quran.core.PageLabels;
import app.quran.core.SettingsManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;

public class Bookmarks extends AppCompatActivity {

    /**
     * Opened once in onCreate; loadBookmarks reads from it and onActivityResult deletes through
     * it.
     */
    public BookmarkDb bookmarkStore;
    /**
     * Static and rebuilt on every load; it is only ever set to a BookmarkAdapter or to null, which
     * the casts in onActivityResult depend on.
     */
    public static RecyclerView.Adapter adapter;
    /**
     * Set by loadBookmarks and cleared in onDestroy; while it is true, each onResume rebuilds the
     * list, including the first resume right after onCreate.
     */
    public boolean reloadOnResume = false;
    public RecyclerView bookmarkList;
    /**
     * Kept so the next load can remove it before it adds a new one.
     */
    public BookmarkTouchListener touchHandler;
    public LinearLayout snackView;
    public TextView snackMessage;
    public static SettingsManager appSettings;
    public AdManager adController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);        
    	setContentView(R.layout.quran_bookmarks);
    	
    	appSettings = SettingsManager.getInstance(getApplicationContext());
        PageLabels.pageLabel = getString(R.string.bm_page_text);
    	
		bookmarkStore = new BookmarkDb(this);
		
		/* report screen view to analytics */
		HolyQuran quranApp = appSettings.quranApp;
		if(quranApp!=null)quranApp.trackScreen("Bookmarks");
		
		//Margins of View
		RelativeLayout mainView;
		// Margins are fixed fractions of the page size, e.g. a 1000 by 1600 page gives hMar = 108
		// and vMar = 99, since 1600 * 0.062 = 99.2 and the int cast truncates it.
		double widthRatio = 0.108;
		double heightRatio = 0.062;
		int hMar = (int)(appSettings.pageWidth * widthRatio);
		int vMar = (int)(appSettings.pageHeight * heightRatio);
		mainView = findViewById(R.id.main_layout);
		appSettings.setViewMargins(mainView, hMar, vMar, hMar, vMar);
	    
        ImageView mHomeBase = findViewById(R.id.home_base);
        mHomeBase.setImageDrawable(appSettings.background);

	    FloatingActionButton fab = findViewById(R.id.fab);
	    fab.setOnClickListener(new FabClickListener(this));
	    // The icon is stored as a shared header followed by the image body
	    String ndPath = "data/" + "add_bm" + ".nd";
	    // Stays null if opening or decoding fails, so the button is then shown without an image.
	    BitmapDrawable fabIcon = null;
	    try {
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        InputStream header = getAssets().open("data/data.st");
	        InputStream body = getAssets().open(ndPath);
	        SequenceInputStream combined = new SequenceInputStream(header, body);
	        options.outHeight = 150;
	        options.outWidth = 150;
	        options.inJustDecodeBounds = false;
	        // The two assets are read back to back and decoded as one image stream.
	        Bitmap bitmap = BitmapFactory.decodeStream(combined, null, options);
	        header.close();
	        body.close();
	        combined.close();
	        fabIcon = new BitmapDrawable(getResources(), bitmap);
	    } catch (Exception e) {
	        // leave the icon empty
	    }
	    fab.setImageDrawable(fabIcon);

		// A manager is created in both branches, so resume, pause and destroy always have one; a
		// matching remote key only hides the banner instead of loading ads.
		if (DeviceIdentity.isRemoteKeyMatch(this)) {
			adController = new AdManager(this);
			adController.hideBanner();
		} else {
			adController = new AdManager(this);
			adController.loadAds();
		}
        
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Title and back arrow are set only when the action bar is non-null after
        // setSupportActionBar(toolbar).
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(getString(R.string.menu_bookmarks));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		snackView = findViewById(R.id.snack_view);
		snackMessage = findViewById(R.id.snack_message);
		// Hidden from the start; only showSnackbar makes it visible.
		snackView.setVisibility(View.GONE);		

		loadBookmarks();

	}

	/**
	 * Rebuilds the whole list from the database on each call. Each record's page string must parse
	 * as an int; otherwise parseInt throws NumberFormatException and the load stops before the
	 * adapter is set.
	 */
	public final void loadBookmarks() {
		bookmarkList = findViewById(R.id.bookmark_list);
		bookmarkList.setHasFixedSize(true);
		LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		bookmarkList.setLayoutManager(llm);
		ArrayList<Bookmark> bookmarkValues = new ArrayList<Bookmark>();
		ArrayList<BookmarkRecord> bookmarks = (ArrayList<BookmarkRecord>)bookmarkStore.getBookmarks(true);
		for(int i=0;i<bookmarks.size();i++){
			int bkmId = bookmarks.get(i).id;
			String bkmNote = bookmarks.get(i).title;
			int bkmPage = Integer.parseInt(bookmarks.get(i).page);
			// i runs 0, 1, 2 in order, so add(i, ...) appends and keeps the database order.
			bookmarkValues.add(i, new Bookmark(bkmId,bkmNote,bkmPage));
		}
		adapter = new BookmarkAdapter(bookmarkValues);
		bookmarkList.setAdapter(adapter);
		// The list view is found again by id, so the last load's touch listener is replaced.
		if (touchHandler != null) bookmarkList.removeOnItemTouchListener(touchHandler);
		touchHandler = new BookmarkTouchListener(this);
		bookmarkList.addOnItemTouchListener(touchHandler);		
		// These are static fields, so they point at whichever Bookmarks instance loaded last.
		BookmarkAdapter.host = new BookmarkClickListener(this);
		BookmarkAdapter.actions = new BookmarkLongClickListener(this);
		// Set after each load so that later resumes refresh the list from the database.
		reloadOnResume = true;
	}

	@Override
	public void onResume() {
		super.onResume();

		if (reloadOnResume == true) {
			adapter = null;
			bookmarkList = null;
			//Load the bookmarks again
			loadBookmarks();
		}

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
    	// Counts the press toward the interstitial threshold before the dispatcher performs the
    	// normal back action.
    	appSettings.actionCount++;
    	getOnBackPressedDispatcher().onBackPressed();
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// A null intent skips every branch, so a screen that returns no data shows no message.
		if ((requestCode == 1) && (intent != null)) {
			/* Returned from the ADD BOOKMARKS view */
        	showSnackbar(resultCode == RESULT_OK, 1);
		}
		else if ((requestCode == 2) && (intent != null)) {
			/* Returned from the DELETE BOOKMARKS view */
			if (resultCode == RESULT_OK) {
				// A missing extra comes back as null, which parseInt rejects with
				// NumberFormatException, caught below.
				String dId = intent.getStringExtra("delete_id");
				String dIndex = intent.getStringExtra("delete_index");
				try {//Obtenemos el ID y el Index a eliminar y lo pasamos a Int
					// Negative ids are ignored; the database row is removed by deleteIndex, while
					// the adapter list position is deleteId.
					int deleteId = Integer.parseInt(dId);
					int deleteIndex = Integer.parseInt(dIndex);
					if (deleteId >= 0) {//Eliminamos el bookmark de la base de datos segun su index y refrescamos el adaptador del recyclerview
						bookmarkStore.deleteBookmark(deleteIndex);
						((BookmarkAdapter)adapter).bookmarks.remove(deleteId);

						//Refresh the RecyclerView
						((BookmarkAdapter)adapter).notifyItemRangeRemoved(deleteId,1);
						bookmarkList.requestLayout();

						showSnackbar(true, 0);
					}
				} catch (NumberFormatException e) {

					e.printStackTrace();
				}

			}
		}
		else if ((requestCode == 3) && (intent != null)) {
			/* Restart the activity */
			if (resultCode == RESULT_OK) {
				// The same launch intent is reused, so the activity restarts with its original
				// extras.
				Intent reopen = getIntent();
				finish();
				startActivity(reopen); 
			}
		}
		
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * action 1 selects the add messages and any other value the delete messages; on failure both
	 * use the same error text and background. The view hides again 2000 ms later through a Handler
	 * posting to the calling thread's looper, and the callers here run on the main thread.
	 */
	public final void showSnackbar(boolean success, int action) {
		String msgText;
		
		if (action == 1) {
			if (!success) {
				msgText = getString(R.string.bookmark_error_saved);
				snackView.setBackgroundResource(R.drawable.snack_view);
			}
			else {
				msgText = getString(R.string.bookmark_saved);		
				snackView.setBackgroundResource(R.drawable.snack_box);
			}
		}
		else {
			if (!success) {
				msgText = getString(R.string.bookmark_error_saved);
				snackView.setBackgroundResource(R.drawable.snack_view);
			}
			else {
				msgText = getString(R.string.bookmark_deleted);		
				snackView.setBackgroundResource(R.drawable.snack_box);
			}
		}

		snackMessage.setText(msgText);
		snackView.setVisibility(View.VISIBLE);
		
		new Handler().postDelayed(new Runnable() {
			
			public void run() {
				snackView.setVisibility(View.GONE);
			}
		},2000);		
	}

	@Override
	public void onDestroy() {
		reloadOnResume = false;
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
