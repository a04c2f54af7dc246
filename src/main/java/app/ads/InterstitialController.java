/*
 * Loads and shows full-screen ads for a host activity, with a promo for a not-yet-installed app as
 * the fallback. The constructor registers the controller in the settings singleton unless the
 * remote key matches. checkAndLoad requests an ad when online, InterstitialLoadCallback stores the
 * result in interstitialAd, and show displays it or calls launchPromo. After an ad is shown or a
 * load fails, interstitialAd is null again, so show promotes an app until a later load succeeds.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.quran.core.DeviceIdentity;
import app.quran.core.SettingsManager;

import com.renbefen.quran.LocalAdProvider;

public class InterstitialController {
   public final Activity activity;
   public h3.a_2 interstitialAd;
   /**
    * Built on the first promo and kept, so its installed-app scan and rotation position carry over
    * between calls.
    */
   public PromoAppPicker promoPicker;
   public final ProStatusListener host;
   public final SettingsManager settings;

   /**
    * Runs only when this controller registered itself in the settings, that is, when the remote key
    * did not match.
    */
   public final void launchPromo() {
      if (this.settings.interstitialController != null) {
         if (this.promoPicker == null) {
            this.promoPicker = new PromoAppPicker(this.activity);
         }

         PromoAppPicker picker = this.promoPicker;
         int count = picker.count;
         // When every promoted app is installed, count is 0 and no activity starts.
         if (count > 0) {
            // nextIndex wraps to 0 to rotate through the not-installed list; for example, with
            // count 2 successive calls pick index 0, 1, 0, 1.
            if (picker.nextIndex >= count) {
               picker.nextIndex = 0;
            }

            String[] packages = picker.notInstalled;
            int index = picker.nextIndex;
            String packageName = packages[index];
            picker.nextIndex = index + 1;
            Intent intent = new Intent(picker.activity, LocalAdProvider.class);
            intent.putExtra("app_package", packageName);
            String adImage;
            // Each package maps to an ad image name; any package other than the first three, here
            // the fourth in the picker's list, gets punjsurah.
            if (packageName.equals("com.example.qurans")) {
               adImage = "quran";
            } else if (packageName.equals("com.example.visual.counters")) {
               adImage = "counter";
            } else {
               adImage = "punjsurah";
               if (packageName.equals("com.example.tasbihs")) {
                  adImage = "tasbih";
               }
            }

            intent.putExtra("ad_img", adImage);
            picker.activity.startActivity(intent);
         }
      }

   }

   public InterstitialController(Activity activity, ProStatusListener host) {
      this.activity = activity;
      this.host = host;
      this.settings = SettingsManager.getInstance();
      // Matching the remote key leaves interstitialController unset, which disables promos.
      if (!DeviceIdentity.isRemoteKeyMatch(activity)) {
         this.settings.interstitialController = this;
      }
   }

   /**
    * Loads an interstitial when the device is online; a failed load leaves interstitialAd null.
    */
   public void checkAndLoad() {
      ConnectivityManager connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
      if (networkInfo != null && networkInfo.isConnected()) {
         // The callback writes the result back into interstitialAd later, so a show called right
         // after this may still launch a promo.
         h3.a_2.load(this.activity, this.settings.adUnitFullscreen, new com.google.android.gms.ads.AdRequest.Builder().build(), new InterstitialLoadCallback(this));
      }
   }

   public void show() {
      h3.a_2 interstitialAd = this.interstitialAd;
      if (interstitialAd != null) {
         interstitialAd.d(this.activity);
      } else {
         this.launchPromo();
      }
   }
}
