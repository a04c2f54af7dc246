/*
 * Full-screen ad callbacks that reach the controller through the load callback: dismissal calls
 * restartAdFlow, a show failure launches a promo, and showing clears the stored ad.
 */
package app.ads;

import com.renbefen.quran.HomeActivity;

import app.quran.core.DebugLog;

public class InterstitialCallback extends y2.i_2 {
   public final InterstitialLoadCallback loadCallback;

   public InterstitialCallback(InterstitialLoadCallback loadCallback) {
      this.loadCallback = loadCallback;
   }

   @Override
   public void a() {
      ((HomeActivity)this.loadCallback.controller.host).restartAdFlow();
      DebugLog.log("The ad was dismissed.");
   }

   @Override
   public void b(y2.a_2 error) {
      DebugLog.log("The ad failed to show." + error);
      this.loadCallback.controller.launchPromo();
   }

   @Override
   public void c() {
      this.loadCallback.controller.interstitialAd = null;
      DebugLog.log("The ad was shown.");
   }
}
