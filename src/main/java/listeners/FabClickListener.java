package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.quran.core.ShareHelper;

import com.renbefen.quran.AppSettings;
import com.renbefen.quran.BookmarkManager;
import com.renbefen.quran.Bookmarks;
import com.renbefen.quran.HomeActivity;
import com.renbefen.quran.JuzIndex;
import com.renbefen.quran.LocalAdProvider;
import com.renbefen.quran.SurahIndex;

/**
 * Click listener built by several screens; the constructor fixes the kind that picks the branch.
 */
public final class FabClickListener implements View.OnClickListener {
    /**
     * Kinds 1, 2 and 5 have no case of their own and fall to the back arrow branch.
     */
    public final int kind;
    public final Object target;

    public FabClickListener(final Bookmarks bookmarks) {
        this.kind = 0;
        this.target = bookmarks;
    }

    public FabClickListener(final JuzIndex juzIndex) {
        this.kind = 1;
        this.target = juzIndex;
    }

    public FabClickListener(final SurahIndex surahIndex) {
        this.kind = 2;
        this.target = surahIndex;
    }

    public FabClickListener(final HomeActivity homeActivity) {
        this.kind = 3;
        this.target = homeActivity;
    }

    public FabClickListener(final LocalAdProvider localAdProvider) {
        this.kind = 4;
        this.target = localAdProvider;
    }

    public FabClickListener(final AppSettings appSettings) {
        this.kind = 5;
        this.target = appSettings;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                // The add button: the result comes back to Bookmarks as request code 1.
                Bookmarks bookmarks = (Bookmarks) target;
                bookmarks.startActivityForResult(new Intent(bookmarks, BookmarkManager.class), 1);
                break;
            }
            case 3: {
                // The drawer's header icon opens the app's store page, like the rate action (3).
                HomeActivity home = (HomeActivity) target;
                // Set before the call, because runPendingAction reads it.
                home.pendingAction = 3;
                home.runPendingAction();
                break;
            }
            case 4: {
                // The install banner opens the promoted app's store page, then leaves the screen.
                LocalAdProvider provider = (LocalAdProvider) target;
                // A false return means the store app could not open the page, so the web page is
                // tried instead.
                if (!ShareHelper.getInstance().openUrl(provider, "market://details?id=" + provider.packageName))
                    ShareHelper.getInstance().openUrlFallback(provider, "https://play.google.com/store/apps/details?id=" + provider.packageName);
                // Dismissed whether or not the store page opened.
                provider.dismissAd();
                break;
            }
            default: {
                // The toolbar's back arrow leaves the screen as the back key does.
                ((Activity) target).onBackPressed();
                break;
            }
        }
    }
}
