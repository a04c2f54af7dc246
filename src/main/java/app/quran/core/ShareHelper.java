/*
 * Launches outside activities to share the app and open links, and acts as an analytics listener
 * that drops the events it receives. getInstance keeps one lazily created instance, and the
 * constructor ignores its mode argument. openUrl reports failure to its caller. openUrlFallback
 * and openFacebookPage swallow errors, and openFacebookPage falls back to the web page when the
 * native app cannot be used.
 */
package app.quran.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import eventlog.AnalyticsListener;

import com.renbefen.quran.R;

public class ShareHelper implements AnalyticsListener {

    public static ShareHelper instance = null;

    public ShareHelper(int mode) {
    }

    public static ShareHelper getInstance() {
        if (instance == null) instance = new ShareHelper(0);
        return instance;
    }

    /**
     * Builds a plain-text send intent from string resources and wraps it in a chooser titled
     * share_via, so the user picks the target app each time.
     */
    public void shareApp(Context encloseContext) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String subject = encloseContext.getResources().getString(R.string.share_title);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        String message = encloseContext.getResources().getString(R.string.share_message);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        String title = encloseContext.getResources().getString(R.string.share_via);
        encloseContext.startActivity(Intent.createChooser(shareIntent, title));
    }

    /**
     * NEW_TASK lets this start from a context that is not an activity. Only
     * ActivityNotFoundException maps to false; other exceptions propagate.
     */
    public boolean openUrl(Context encloseContext, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            encloseContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Launches the same way as openUrl but swallows every exception, so callers cannot tell
     * whether anything opened.
     */
    public void openUrlFallback(Context context, String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openFacebookPage(Context context) {
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            // getPackageInfo throws when the package is not installed, which lands in the catch
            // and opens the web page instead.
            PackageInfo packageInfo = packageManager.getPackageInfo("com.facebook.katana", 0);
            if (packageInfo.versionCode > 0) {
                Uri fbUri = Uri.parse("fb://page/000000000000000");
                Intent fbIntent = new Intent(Intent.ACTION_VIEW, fbUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(fbIntent);
            } else {
                openUrlFallback(context, "https://www.facebook.com/ExampleDeveloper");
            }
        } catch (Exception e) {
            openUrlFallback(context, "https://www.facebook.com/ExampleDeveloper");
        }
    }

    @Override
    public void onAnalyticsEvent(String eventName, Bundle params) {
        // Only writes a debug line, and only when that tag is loggable. The event name and params
        // are ignored.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }

    }
}
