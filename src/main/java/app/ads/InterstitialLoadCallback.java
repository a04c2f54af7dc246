/*
 * Receives the interstitial load result: on failure it logs and clears the controller's ad, and on
 * success it stores the ad and attaches an InterstitialCallback for later show events.
 */
package app.ads;

import app.quran.core.DebugLog;

public class InterstitialLoadCallback extends h3.b_2 {
   public final InterstitialController controller;

   public InterstitialLoadCallback(InterstitialController controller) {
      this.controller = controller;
   }

   @Override
   public void a(y2.j_2 error) {
      DebugLog.log(error.b);
      this.controller.interstitialAd = null;
   }

   @Override
   public void b(Object loadedAd) {
      h3.a_2 interstitialAd = (h3.a_2) loadedAd;
      this.controller.interstitialAd = interstitialAd;
      DebugLog.log("onAdLoaded");
      this.controller.interstitialAd.b(new InterstitialCallback(this));
   }
}
