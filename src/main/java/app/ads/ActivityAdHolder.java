/*
 * Bundles one activity with its banner view and settings, and caches the activity's simple class
 * name, which picks the banner's ad unit.
 */
package app.ads;

import android.app.Activity;

import app.quran.core.SettingsManager;

public class ActivityAdHolder {
   public final Activity activity;
   public final String activityName;
   public com.google.android.gms.ads.AdView adView;
   public SettingsManager settings;

   public ActivityAdHolder(Activity activity) {
      this.activity = activity;
      this.activityName = activity.getClass().getSimpleName();
   }
}
