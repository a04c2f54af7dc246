/*
 * Shows an ad at the bottom of one activity's adView container: a network banner when online,
 * otherwise a locally built promo. loadAds initializes the mobile ads SDK once per manager and
 * calls destroy to clear what is on screen. Unless the device's remote key matches, it then builds
 * a new banner whose ad unit follows the activity's class name, or calls showLocalAd. A failed
 * banner load calls loadAds again through BannerAdListener, and each local ad schedules another
 * loadAds 30 seconds later through AdRefreshTask.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.quran.core.DeviceIdentity;
import app.quran.core.SettingsManager;
import app.signin.TaskRunner;

import com.renbefen.quran.R;
import com.google.android.gms.internal.ads.c0_2;
import com.google.android.gms.internal.ads.d0_2;

import g3.u0_2;

import g4.bc0;
import g4.bv0;
import g4.co;
import g4.dn;
import g4.go;
import g4.ml;
import g4.p20;
import g4.tk;
import g4.zv;

import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Objects;

public class AdManager {
   public final Activity activity;
   /**
    * Null before the first banner and after destroy; since loadAds always calls destroy first,
    * each banner load gets a new holder.
    */
   public ActivityAdHolder holder;
   /**
    * Set at the end of the first loadAds, even if SDK setup threw a RemoteException, so the setup
    * and request configuration below do not repeat on later calls.
    */
   public boolean initialized;
   /**
    * Created on the first showLocalAd and reused after that; its adLayout is the same adView
    * container the banner uses.
    */
   public LocalAdView localAdView;
   /**
    * Read only in loadAds: when true, the local ad is shown even on a connected device.
    */
   public boolean bannerBlocked;

   public AdManager(Activity activity) {
      this.activity = activity;
   }

   /**
    * A missing holder, banner or controller makes this a no-op; a RemoteException from the
    * controller call is logged and not rethrown.
    */
   public void pause() {
      ActivityAdHolder holder = this.holder;
      if (holder != null) {
         com.google.android.gms.ads.AdView adView = holder.adView;
         if (adView != null) {
            c0_2 adClient = adView.m;
            try {
               ml adController = adClient.i;
               if (adController != null) {
                  adController.k();
               }
            } catch (RemoteException e) {
               u0_2.l("#007 Could not call remote method.", e);
            }
         }
      }
   }

   /**
    * Same null guards and exception logging as pause, but with a different call on the controller.
    */
   public void resume() {
      ActivityAdHolder holder = this.holder;
      if (holder != null) {
         com.google.android.gms.ads.AdView adView = holder.adView;
         if (adView != null) {
            c0_2 adClient = adView.m;
            try {
               ml adController = adClient.i;
               if (adController != null) {
                  adController.o();
               }
            } catch (RemoteException e) {
               u0_2.l("#007 Could not call remote method.", e);
            }
         }
      }
   }

   /**
    * Hides the whole container, banner or local ad alike, without destroying either; loadAds and
    * showLocalAd make it visible again.
    */
   public void hideBanner() {
      this.activity.findViewById(R.id.adView).setVisibility(View.GONE);
   }

   /**
    * Removes the banner view and clears the holder so the next load builds a new one, and empties
    * the local ad container if one was shown.
    */
   public final void destroy() {
      ActivityAdHolder holder = this.holder;
      if (holder != null) {
         com.google.android.gms.ads.AdView adView = holder.adView;
         if (adView != null) {
            c0_2 adClient = adView.m;
            try {
               ml adController = adClient.i;
               if (adController != null) {
                  adController.i();
               }
            } catch (RemoteException e) {
               u0_2.l("#007 Could not call remote method.", e);
            }
            ((RelativeLayout) holder.activity.findViewById(R.id.adView)).removeView(adView);
         }

         this.holder = null;
      }

      // The local ad's views are removed but localAdView is kept, so showLocalAd reuses it.
      if (this.localAdView != null && this.localAdView.adLayout != null) {
         this.localAdView.adLayout.removeAllViews();
      }
   }

   public void loadAds() {
      SettingsManager settings = SettingsManager.getInstance();
      // Stays -1 when the activity's class name matches no case below, which keeps the home ad
      // unit.
      int activityIndex = -1;
      if (!this.initialized) {
         Activity activity = this.activity;
         NoOpInitListener listener = NoOpInitListener.INSTANCE;
         // one-time initialization of the mobile ads SDK
         d0_2 mobileAds = d0_2.a();
         // The branch depends on flags of the shared singleton, read under its lock; only the last
         // branch sets d, so a caller arriving after that only queues its listener.
         synchronized (mobileAds.b) {
            if (mobileAds.d) {
               d0_2.a().a.add(listener);
            } else if (mobileAds.e) {
               mobileAds.c();
            } else {
               mobileAds.d = true;
               d0_2.a().a.add(listener);
               if (activity == null) {
                  throw new IllegalArgumentException("Context cannot be null.");
               }
               try {
                  if (bc0.o == null) {
                     bc0.o = new bc0();
                  }
                  bc0.o.o(activity, null);
                  mobileAds.d(activity);
                  mobileAds.c.e1(new dn(mobileAds));
                  mobileAds.c.Z0(new zv());
                  mobileAds.c.b();
                  mobileAds.c.P2(null, new e4.b_2<>(null));
                  Objects.requireNonNull(mobileAds.f);
                  Objects.requireNonNull(mobileAds.f);
                  go.a(activity);
                  co<Boolean> initFlag = go.i3;
                  // Only when the flag is false and b() does not end in "0" is the unavailability
                  // message logged and the listener handed to a TaskRunner posted through p20.b.
                  if (!tk.d.c.a(initFlag).booleanValue() && !mobileAds.b().endsWith("0")) {
                     u0_2.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                     mobileAds.g = new bv0(mobileAds);
                     p20.b.post(new TaskRunner(mobileAds, listener));
                  }
               } catch (RemoteException e) {
                  u0_2.j("MobileAdsSettingManager initialization failed", e);
               }
            }
         }
         this.initialized = true;
         Objects.requireNonNull(settings);
         // request configuration without test devices
         ArrayList<String> testDeviceIds = new ArrayList<>();
         y2.m_2 configuration = new y2.m_2(-1, -1, null, testDeviceIds);
         d0_2 mobileAdsConfig = d0_2.a();
         synchronized (mobileAdsConfig.b) {
            y2.m_2 previous = mobileAdsConfig.f;
            mobileAdsConfig.f = configuration;
            if (mobileAdsConfig.c != null) {
               Objects.requireNonNull(previous);
            }
         }
      }

      // Runs on every call, so whatever ad is on screen is removed first, and it stays removed
      // when the remote key matches.
      this.destroy();
      // A device whose remote key matches gets no ad from this call.
      if (!DeviceIdentity.isRemoteKeyMatch(this.activity)) {
         boolean connected = false;
         ConnectivityManager connectivityManager = (ConnectivityManager)this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
         if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
               connected = true;
            }
         }

         if (connected && !this.bannerBlocked) {
            // destroy has just cleared holder, so this always builds a fresh holder for this
            // activity.
            if (this.holder == null) {
               this.holder = new ActivityAdHolder(this.activity);
            }

            ActivityAdHolder holder = this.holder;
            holder.settings = SettingsManager.getInstance();
            RelativeLayout layout = holder.activity.findViewById(R.id.adView);
            layout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            (holder.adView = new com.google.android.gms.ads.AdView(holder.activity)).setAdSize(y2.e_2.h);
            com.google.android.gms.ads.AdView adView = holder.adView;
            if (holder.settings == null) {
               holder.settings = SettingsManager.getInstance();
            }
            // each screen has its own ad unit
            String adUnitId = holder.settings.adUnitHome;
            String activityName = holder.activityName;
            // Example: an activity named SurahIndex gets index 4 and so adUnitSurah, while any
            // unlisted class name keeps -1 and the adUnitHome set above.
            switch (activityName) {
               case "MessageBoard":
                  activityIndex = 0;
                  break;
               case "HomeActivity":
                  activityIndex = 1;
                  break;
               case "AppSettings":
                  activityIndex = 2;
                  break;
               case "Bookmarks":
                  activityIndex = 3;
                  break;
               case "SurahIndex":
                  activityIndex = 4;
                  break;
               case "JuzIndex":
                  activityIndex = 5;
                  break;
               case "HelpActivity":
                  activityIndex = 6;
                  break;
               default:
                  break;
            }
            switch (activityIndex) {
               case 0:
                  adUnitId = holder.settings.adUnitMboard;
                  break;
               case 1:
                  adUnitId = holder.settings.adUnitHome;
                  break;
               case 2:
                  adUnitId = holder.settings.adUnitSettings;
                  break;
               case 3:
                  adUnitId = holder.settings.adUnitBookmark;
                  break;
               case 4:
                  adUnitId = holder.settings.adUnitSurah;
                  break;
               case 5:
                  adUnitId = holder.settings.adUnitJuz;
                  break;
               case 6:
                  adUnitId = holder.settings.adUnitHelp;
                  break;
               default:
                  break;
            }
            adView.setAdUnitId(adUnitId);
            layout.addView(holder.adView, params);
            // A failed request reaches BannerAdListener, which calls loadAds again; if the device
            // has gone offline by then, that call shows the local ad instead.
            holder.adView.setAdListener(new BannerAdListener(holder, this));
            com.google.android.gms.ads.AdView loadingView = holder.adView;
            com.google.android.gms.ads.AdRequest.Builder requestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            loadingView.a(requestBuilder.build());
         } else {
            // When offline or with bannerBlocked set, the local promo takes the banner's place.
            this.showLocalAd();
         }
      }

   }

   /**
    * Each call adds a freshly inflated ad to the container and schedules the next loadAds. Any
    * exception before the scheduling step is printed, and in that case no refresh is scheduled.
    */
   public final void showLocalAd() {
      if (this.localAdView == null) {
         this.localAdView = new LocalAdView(this.activity);
      }

      LocalAdView localAd = this.localAdView;
      try {
         Context context = localAd.activity;
         // adData is read by position: 0 title, 1 tag line, 2 icon asset name, 3 store id suffix.
         String[] adData = localAd.randomAdData();
         View view = View.inflate(localAd.activity, R.layout.local_ad_view, null);
         (localAd.adLayout = localAd.activity.findViewById(R.id.adView)).setVisibility(View.VISIBLE);
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         localAd.adLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
         TextView titleView = view.findViewById(R.id.ad_title);
         TextView tagView = view.findViewById(R.id.ad_tag);
         ImageView iconView = view.findViewById(R.id.ad_icon);
         Button installButton = view.findViewById(R.id.btn_install);
         // Example: an adview_height of 50 pixels gives a 40-pixel icon size.
         int iconSize = (int) localAd.activity.getResources().getDimension(R.dimen.adview_height) - 10;
         // An icon name x is read from the asset data/x.nd.
         String iconPath = "data/" + adData[2] + ".nd";
         BitmapDrawable icon;
         try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // the icon is decoded from a shared header followed by the app's own data
            InputStream headerStream = context.getAssets().open("data/data.st");
            InputStream bodyStream = context.getAssets().open(iconPath);
            SequenceInputStream iconStream = new SequenceInputStream(headerStream, bodyStream);
            options.outHeight = iconSize;
            options.outWidth = iconSize;
            options.inJustDecodeBounds = false;
            // decodeStream returns null when the joined bytes are not an image, which leaves the
            // drawable without a bitmap.
            Bitmap bitmap = BitmapFactory.decodeStream(iconStream, null, options);
            headerStream.close();
            bodyStream.close();
            iconStream.close();
            icon = new BitmapDrawable(context.getResources(), bitmap);
         } catch (Exception e) {
            icon = null;
         }
         iconView.setImageDrawable(icon);
         titleView.setText(adData[0]);
         tagView.setText(adData[1]);
         installButton.setOnClickListener(new InstallClickListener(localAd, adData));
         localAd.adLayout.addView(view, params);
         // TaskRunner wraps this manager so AdRefreshTask can cast its target back to AdManager;
         // new Handler() binds to the calling thread's looper, so this must run on a thread that
         // has one.
         TaskRunner refreshTarget = new TaskRunner(this);
         // try loading a network ad again after 30 seconds
         new Handler().postDelayed(new AdRefreshTask(refreshTarget), 30000L);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
