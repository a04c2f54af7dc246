/*
 * Scans a fixed list of promoted packages once at construction and keeps those not installed, in
 * list order, for rotation.
 */
package app.ads;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PromoAppPicker {
   public String[] packageNames = new String[]{"com.example.qurans", "com.example.visual.counters", "com.example.tasbihs", "com.example.punjsurahs"};
   public int count = 0;
   public int nextIndex = 0;
   public Activity activity;
   public String[] notInstalled;

   public PromoAppPicker(Activity activity) {
      this.activity = activity;
      // Sized for every package; entries past count stay null.
      this.notInstalled = new String[this.packageNames.length];
      // slot points one past the last filled entry, so count ends as slot - 1; for example, if
      // only the second package is installed, entries 0 to 2 are filled and count is 3.
      int slot = 1;

      // collect the promoted apps that are not installed yet
      for(int index = 0; index < this.packageNames.length; ++index) {
         String packageName = this.packageNames[index];
         PackageManager packageManager = this.activity.getPackageManager();
         boolean isInstalled = false;

         try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
         } catch (PackageManager.NameNotFoundException e) {
         }

         if (!isInstalled) {
            this.notInstalled[slot - 1] = this.packageNames[index];
            ++slot;
         }
      }

      this.count = slot - 1;
   }
}
