/*
 * Click handler for the local ad's install button; it opens a store page built from the ad data's
 * fourth entry.
 */
package app.ads;

import android.view.View;

import java.util.Objects;

import app.quran.core.ShareHelper;

public final class InstallClickListener implements View.OnClickListener {
   public final LocalAdView localAdView;
   public final String[] adData;

   @Override
   public final void onClick(View view) {
      Objects.requireNonNull(localAdView);
      String appId = adData[3];
      String marketUrl = "market://details?id=com.example." + appId;
      ShareHelper shareHelper = ShareHelper.getInstance();
      // The fallback runs only when openUrl fails.
      if (!shareHelper.openUrl(localAdView.activity.getApplicationContext(), marketUrl)) {
         shareHelper.openUrlFallback(localAdView.activity.getApplicationContext(), marketUrl);
      }
   }

   public InstallClickListener(LocalAdView localAdView, String[] adData) {
      this.localAdView = localAdView;
      this.adData = adData;
   }
}
