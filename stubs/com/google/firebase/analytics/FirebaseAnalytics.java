// Stand-in for Firebase Analytics: it accepts events and sends none.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {
	public final Client client = new Client();

	/**
	 * New per call; Firebase returns one shared instance.
	 */
	public static FirebaseAnalytics getInstance(Context context) {
		return new FirebaseAnalytics();
	}

	/** Logs an event. */
	public void a(String name, Bundle params) {
	}

	/** Sets a user property. */
	public void b(String name, String value) {
	}

	/** The measurement client behind the instance. */
	public static class Client {
		public void logEvent(String origin, String name, Bundle params, boolean fromApp, boolean checkRules, Long timestamp) {
		}

		public void a(String origin, String name, Object value, boolean fromApp) {
		}
	}

	public static class Param {
		public static final String ITEM_ID = "item_id";
		public static final String ITEM_NAME = "item_name";
		public static final String CONTENT_TYPE = "content_type";
	}

	public static class Event {
		public static final String SELECT_CONTENT = "select_content";
	}
}
