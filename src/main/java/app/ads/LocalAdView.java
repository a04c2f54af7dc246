/*
 * Holds the activity and container for the offline ad, and picks one of six string-array resources
 * at random as that ad's data.
 */
package app.ads;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.RelativeLayout;

import com.renbefen.quran.R;

import java.util.Random;

public class LocalAdView {
   public final Activity activity;
   /**
    * Set by AdManager.showLocalAd to the activity's adView container and emptied by
    * AdManager.destroy.
    */
   public RelativeLayout adLayout;

   public LocalAdView(Activity activity) {
      this.activity = activity;
   }

   public final String[] randomAdData() {
      // nextInt(6) + 1 gives 1 to 6, each equally likely: 1 punjsurah, 2 namaz, 3 names, 5 quran,
      // 6 tasbih, and 4 falls through to ad_counter.
      int choice = (new Random()).nextInt(6) + 1;
      Resources resources;
      int arrayId;
      if (choice != 1) {
         if (choice != 2) {
            if (choice != 3) {
               if (choice != 5) {
                  if (choice != 6) {
                     resources = this.activity.getResources();
                     arrayId = R.array.ad_counter;
                  } else {
                     resources = this.activity.getResources();
                     arrayId = R.array.ad_tasbih;
                  }
               } else {
                  resources = this.activity.getResources();
                  arrayId = R.array.ad_quran;
               }
            } else {
               resources = this.activity.getResources();
               arrayId = R.array.ad_names;
            }
         } else {
            resources = this.activity.getResources();
            arrayId = R.array.ad_namaz;
         }
      } else {
         resources = this.activity.getResources();
         arrayId = R.array.ad_punjsurah;
      }

      return resources.getStringArray(arrayId);
   }
}
