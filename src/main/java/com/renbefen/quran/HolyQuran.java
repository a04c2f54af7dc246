/*
 * Application object that holds two analytics clients and sends screen views and content
 * selections to both. initAnalytics has to run first; until then the tracker is null, so each send
 * throws inside its try, and the catch logs the message and skips the rest of the call.
 */
package com.renbefen.quran;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.EventBuilder;
import app.quran.core.DebugLog;

import o3.b_2;
import o3.f_2;
import o3.h_2;

public class HolyQuran extends Application {
	
	public FirebaseAnalytics firebaseAnalytics;
	public h_2 tracker;
	
	public void logContentSelected(String contentId, String contentName) {
		try {
			EventBuilder eventBuilder = new EventBuilder();
			eventBuilder.d(contentId);
			eventBuilder.c(contentName);
			this.tracker.send(eventBuilder.build());
		
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentName);
			bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "action");
			this.firebaseAnalytics.a(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);			
		}
		catch (Exception e) {
			DebugLog.log(e.getMessage());
		}
	}

	public void trackScreen(String screenName) {
		try {
			// Names longer than one character get a prefix, e.g. "Help" becomes "Holy
			// Quran-RV~Help"; the second service gets the unprefixed name.
			String trackedName = screenName;
			if (screenName.length() > 1)
				trackedName = "Holy Quran-RV~" + screenName;
			this.tracker.o(trackedName);			
			this.tracker.send(new f_2().build());
			
			firebaseAnalytics.b("screen", screenName);
		}
		catch (Exception e) {
			DebugLog.log(e.getMessage());
		}
	}
	
    public void initAnalytics(Context context) {
		
		// The tracker is built only on the first call, while the Firebase instance is fetched
		// again on every call.
		if (null == this.tracker) {
			b_2 analytics = b_2.a(context);
            this.tracker = analytics.b(R.xml.global);
		}
		this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
	}
}
