/*
 * Banner listener whose c callback, given the load error, reloads ads through the manager; the
 * holder argument is ignored.
 */
package app.ads;

public class BannerAdListener extends com.google.android.gms.ads.AdListener {
   public final AdManager adManager;

   public BannerAdListener(ActivityAdHolder holder, AdManager adManager) {
      this.adManager = adManager;
   }

   @Override
   public void c(y2.j_2 error) {
      this.adManager.loadAds();
   }
}
