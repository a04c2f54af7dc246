/*
 * Bundles many single-method callbacks into one class. Each constructor stores one target object
 * and a kind code. Each interface method casts target back to the type it expects and, where it
 * serves several kinds, switches on kind to choose what to do. The pairing is fixed at
 * construction, so a method called on an instance built for another target would fail at its cast.
 * Among its behaviours: posting a gzip-compressed JSON request and mapping the reply to a status
 * result; draining database cursors into an event store or an id-to-set map; handling v4.i_2 task
 * completions for report uploads and config activation; and copying fetched remote settings into
 * SettingsManager and its store before notifying a ConfigListener.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import config.ConfigListener;
import config.RemoteConfigLoader;
import app.quran.core.DeviceIdentity;
import app.quran.core.SettingsManager;
import app.data.BookmarkAdapter;
import app.data.BookmarkDb;
import app.data.IndexAdapter;

import com.renbefen.quran.Bookmarks;
import com.renbefen.quran.JuzIndex;
import com.renbefen.quran.SurahIndex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import k6.k0_2;
import k6.z_2;

import m2.m_2;
import m2.o_2;
import m2.s_2;

import n2.p_2;

import org.json.JSONArray;
import org.json.JSONException;

import u2.v_2;

public final class BookmarkLongClickListener implements BookmarkAdapter.BookmarkActions, IndexAdapter.IndexHost, v4.d_2, v2.b_2.a_2, v_2.b_2, i6.a_2, v4.a_2, v4.h_2 {
    /**
     * Chooses which branch a shared method runs. Only the constructors set it, for example 4 for
     * the HTTP sender, 8 for the cursor sweep into the event store, and 12 for the latch.
     */
    public final  int  kind;
    /**
     * Receiver of the callback. Its runtime type is fixed by the constructor that set kind, and
     * every method casts it back before use.
     */
    public final  Object target;

    /**
     * Runs the per-kind function on arg0. Any Throwable, including checked IOExceptions from the
     * network path, leaves through rethrow with its type unchanged.
     */
    @Override
    public Object a(
            final Object arg0) {
        try {
            switch(kind) {
            // arg0 carries the URL (a), the body (b) and an optional key (c). The result holds a
            // status code, an optional redirect URL and a long, which is 0 on every path except
            // 200.
            case  4: {
            	final l2.b_2 this_ = (l2.b_2) target;
            	final l2.b_2.a_2 requestData = (l2.b_2.a_2) arg0;
            	b1.j_2.a("CctTransportBackend", "Making request to: %s", requestData.a);
            	final URL url = requestData.a;
            	final HttpURLConnection connection =
            		(HttpURLConnection)
            			url.openConnection();
            	// The connect timeout is fixed at 30 s. The read timeout comes from the parent's
            	// field g.
            	connection.setConnectTimeout(30000);
            	connection.setReadTimeout(this_.g);
            	connection.setDoOutput(true);

            	// Redirects are not followed here. A 301, 302 or 307 is returned to the caller
            	// with the parsed Location instead.
            	connection.setInstanceFollowRedirects(false);
            	connection.setRequestMethod("POST");
            	connection.setRequestProperty(
            			"User-Agent", String.format("datatransport/%s android/", "3.1.0"));
            	// The body is gzip-compressed below, so this header must match it. Accept-Encoding
            	// allows a compressed reply, which the 200 branch decompresses.
            	connection.setRequestProperty("Content-Encoding", "gzip");
            	connection.setRequestProperty("Content-Type", "application/json");
            	connection.setRequestProperty("Accept-Encoding", "gzip");
            	 final String apiKey  =  requestData.c;
            	// The key header is sent only when a key was supplied.
            	if (null != apiKey) {
            		connection.setRequestProperty("X-Goog-Api-Key", apiKey);
            	}
            	// The encoder this_.a writes requestData.b into the gzip stream. Closing that
            	// stream ends the compressed body before the response code is read.
            	try (final OutputStream os  =  connection.getOutputStream();
            	     final OutputStream gzipOutputStream  =  new GZIPOutputStream(os)) {
            		((z6.d_2) this_.a)
            			.a(
            					requestData.b,
            					(new BufferedWriter(
            							new OutputStreamWriter(gzipOutputStream))));
            	}
            	catch (
            		final ConnectException |
            				UnknownHostException readErr
            	) {
            		// Network-level failures (host unreachable or unresolvable) are not thrown.
            		// They are reported as status 500 with a long of 0.
            		b1.j_2.d("CctTransportBackend",
            			"Couldn't open connection, returning with 500",
            			readErr);
            		return new l2.b_2.b_3(500, null, 0L);
            	}
            	catch (
            			final x6.c_2 |
            			IOException readErr
            	) {
            		// Encoding errors and other write-time IOExceptions map to 400.
            		// ConnectException and UnknownHostException are IOExceptions too, so the catch
            		// above must stay first.
            		b1.j_2.d("CctTransportBackend",
            			"Couldn't encode request, returning with 400",
            			readErr);
            		return new l2.b_2.b_3(400, null, 0L);
            	}
            	 // Exceptions raised from here on are not caught locally and leave through
            	 // rethrow.
            	 final int responseCode  =  connection.getResponseCode();
            	b1.j_2.f("CctTransportBackend",
            		new StringBuilder().append("Status Code: ").append(responseCode).toString());
            	b1.j_2.f("CctTransportBackend",
            		new StringBuilder()
            			.append("Content-Type: ")
            			.append(connection.getHeaderField("Content-Type"))
            			.toString());
            	b1.j_2.f("CctTransportBackend",
            		new StringBuilder()
            			.append("Content-Encoding: ")
            			.append(connection.getHeaderField("Content-Encoding"))
            			.toString());
            	// For example, a 302 yields (302, parsed Location, 0). A missing or malformed
            	// Location makes new URL throw MalformedURLException, which propagates.
            	if ((responseCode == HttpURLConnection.HTTP_MOVED_PERM) ||
            			(responseCode == HttpURLConnection.HTTP_MOVED_TEMP) ||
            			(responseCode == 307)) {
            		 final String location  =  connection.getHeaderField("Location");
            		 final URL url2  =  new URL(location);
            		return new l2.b_2.b_3(responseCode, url2, 0L);
            	} else if (responseCode != HttpURLConnection.HTTP_OK) {
            		// Any other code except 200, for example 404 or 503, yields (code, null, 0).
            		return new l2.b_2.b_3(responseCode, null, 0L);
            	} else {
            		try (final InputStream inStream  =  connection.getInputStream()) {
            			 InputStream inputStream  =  inStream;
            			// The reply is decompressed only when the server declares gzip; otherwise
            			// the raw stream is parsed.
            			if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
            				inputStream = new GZIPInputStream(inputStream);
            			}
            			// the possibly unzipped stream is closed before the connection's stream
            			try (final InputStream responseStream  =  inputStream) {
            				// s_2.a parses the reader into an m_2, and its field a becomes the
            				// long in the result.
            				return new l2.b_2.b_3(responseCode,
            					null,
            					(((m_2) s_2.a(new BufferedReader(new InputStreamReader(responseStream))))
            						.a));
            			}
            		}
            	}
            }
            // Each cursor row is (int key, serialized event), and every row reaches the store's g
            // with MESSAGE_TOO_OLD. Which rows get that reason is decided by the query that
            // produced the cursor.
            case  8: {
            	 Cursor cursor  =  (Cursor) arg0;
            	 v_2 eventStore  =  (v_2) target;
            	while (cursor.moveToNext()) {
            		 int primaryKey  =  cursor.getInt(0);
            		 String serializedEvent  =  cursor.getString(1);
            		eventStore.g(primaryKey,
            			r2.c_2.a_2.MESSAGE_TOO_OLD,
            			serializedEvent);
            	}
            	return null;

            }
            // Groups rows by the id in column 0, creating a HashSet the first time an id appears.
            // For example, rows (7,a,x) and (7,b,y) give 7 -> {c_2(a,x), c_2(b,y)}.
            default: {
            	 Cursor cursor  =  (Cursor) arg0;
            	 Map  eventsById  =  (Map) target;
            	while (cursor.moveToNext()) {
            		 long id  =  cursor.getLong(0);
            		 Set events  =  (Set) eventsById.get(id);
            		if (null == events) {
            			events = new HashSet();
            			eventsById.put(id, events);
            		}

            		 String name  =  cursor.getString(1);
            		 String accountId  =  cursor.getString(2);
            		events.add(new v_2.c_2(name, accountId, null));
            	}
            	return null;

            }
            }

        } catch (Throwable e) {
        	// The original exception reaches the caller unwrapped, even when it is checked.
        	throw rethrow(e);
        }
    }


    /**
     * Kind 5 returns the section's a(). Every other kind treats target as t2.o_2 and passes each
     * transport context from b.i() to c.b with the argument 1.
     */
    @Override
	public Object c() {
    	
    	switch(kind) {
    	case 5:
            return
            					((u2.c_2) target).a();

    	default:     	
	    	t2.o_2 initializer = (t2.o_2) target;
	    	for (p_2 transportContext : initializer.b.i()) {
	    	    initializer.c.b(transportContext, 1);
	    	}
	
	    	return null;	
    	}
	}	          

    /**
     * Handles completion of a v4.i_2 task. The branches treat n() as success, k() as the task's
     * result and j() as its failure cause.
     */
    @Override
    public Object b(
            final v4.i_2 arg0) {
        boolean result = false;
        switch(kind) {
        // Returns true only when the report was enqueued. A failed file delete is just logged and
        // still returns true.
        case  11: {
        	if (arg0.n()) {
        		 z_2 report  =  (z_2) arg0.k();
        		 h6.d_2 logger  =  h6.d_2.a;
        		logger.b(new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ")
        				.append(report.c()).toString());
        		 File file  =  report.b();
        		// The report file is removed only after a successful enqueue; a failed task leaves
        		// it on disk.
        		if (file.delete()) {
        			logger.b(new StringBuilder("Deleted report file: ").append(file.getPath()).toString());
        		} else {
        			logger.e(new StringBuilder("Crashlytics could not delete report file: ")
        					.append(file.getPath()).toString());
        		}
        		result = true;
        	} else {
        		Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
        				arg0.j());
        	}
        	return result;
        }
        // Releases one waiter per completed task, whatever its outcome.
        case  12: {
        	((CountDownLatch) target).countDown();
        	return null;
        }
        // On success, this resets the activated configs to v4.l_2.d(null), deletes their file, and
        // passes the result's JSONArray d to the handler a when both exist. It returns true on
        // success and false otherwise.
        default: {
        	
            k7.b_2 remoteConfig = (k7.b_2) target;
        	
        	if (arg0.n()) {
        		l7.d_2 activatedConfigs = remoteConfig.c;
        	// The cache and the file are each cleared under their own monitor, cache first, then
        	// the file storage.b names through storage.a.
        	synchronized(activatedConfigs) {
        	        activatedConfigs.c = v4.l_2.d(null);
        	}
        	l7.g_2 storage = activatedConfigs.b;
        	synchronized(storage) {
        		storage.a.deleteFile(storage.b);
        	}

        	if(null != arg0.k()) {
                JSONArray jSONArray  =  ((l7.e_2) arg0.k()).d;
                // Parse and update failures are logged, not propagated, so activation still
                // returns true.
                if (remoteConfig.a != null) {
                    try {
                        List<Map<String, String>> abtExperimentsMap  =  k7.b_2.c(jSONArray);
                        remoteConfig.a.c(abtExperimentsMap);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (a6.a_2 e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
            }
            else
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
        	result = true;
        	}
        	return result;
        }
        }
    }

	/**
	 * Ignores config and returns v4.l_2.d applied to the stored fetch response (kind 14).
	 */
	@Override
	public v4.i_2 d(Object config) {
        return v4.l_2.d(
                (com.google.firebase.remoteconfig.internal.a_2.a_3) target);
	}

	/**
	 * Forwards the event name and Bundle unchanged to the receiver's b.
	 */
	@Override
	public void i(String trackingEvent, Bundle data) {
		g6.b_2 receiver = (g6.b_2) target;
		receiver.b.i(trackingEvent, data);
	}

	/**
	 * For kind 3. On a successful fetch it picks this device's key, copies remote values into
	 * SettingsManager, persists them, then calls onConfigFetched(true). On failure it only calls
	 * onConfigFetched(false).
	 */
	@Override
	public void j(v4.i_2 data) {
		RemoteConfigLoader loader = (RemoteConfigLoader) target;
        ConfigListener listener = loader.listener;
        if (data.n()) {
        	// This default is stored when no list entry equals this device's id.
        	String pro_key = "123";
        	String imei = DeviceIdentity.getUniqueId(loader.context);
        	// The remote value is a semicolon-separated list. For example, "a;b;c" on a device
        	// whose id is b stores b.
        	for(final String i : loader.remoteConfig
        			.b("pro_key")
		        			.split(";")) {
        		if (imei.equals(i)) {
        			pro_key =
        					i;
        		}
        	}

        	Context context = loader.context;
        	// The write is made under the DeviceIdentity class monitor.
        	synchronized (DeviceIdentity.class) {
        		SharedPreferences.Editor editor = context.getSharedPreferences("holy_quran_hv", 0).edit();
        		editor.putString("REMOTE_KEY", pro_key);
        		editor.apply();
        	}
        	
			int updateVersionCode = (int) loader.remoteConfig
					.a("update_vcode");
			SettingsManager settings = loader.settings;
			// update_vcode only ever raises the stored value. A remote 40 against a local 42 keeps
			// 42, while a remote 45 sets 45.
			if (settings.updateVersionCode < updateVersionCode)
				settings.updateVersionCode = (int) loader.remoteConfig
						.a("update_vcode");
			
			// These fields are overwritten unconditionally, unlike update_vcode.
			loader.settings.approvedYear = (int) loader.remoteConfig
					.a("approved_year");

			// forcedVersionCode is filled from forced_vcode and saved back under that key below.
			loader.settings.forcedVersionCode = (int) loader.remoteConfig
					.a("forced_vcode");
			loader.settings.adDelay = (int) loader.remoteConfig.a("ad_delay");

			// The ad ids and privacy_url are copied as strings. privacy_url is not among the keys
			// written to the store below.
			loader.settings.adAppId = loader.remoteConfig.b("am_app_id");
			loader.settings.adUnitHome = loader.remoteConfig.b("am_unit_id_home");
			loader.settings.adUnitJuz = loader.remoteConfig.b("am_unit_id_juz");
			loader.settings.adUnitSurah = loader.remoteConfig.b("am_unit_id_surah");
			loader.settings.adUnitSettings = loader.remoteConfig
					.b("am_unit_id_settings");
			loader.settings.adUnitBookmark = loader.remoteConfig
					.b("am_unit_id_bookmark");
			loader.settings.adUnitHelp = loader.remoteConfig
					.b("am_unit_id_help");
			loader.settings.adUnitMboard = loader.remoteConfig
					.b("am_unit_id_mboard");
			loader.settings.adUnitFullscreen = loader.remoteConfig
					.b("am_unit_id_fs");
			
			loader.settings.privacyUrl = loader.remoteConfig
					.b("privacy_url");			

			SettingsManager current = loader.settings;
			BookmarkDb store = current.prefs;
			// Without a store, the values live only in memory.
			if (store != null) {
				// All writes share one try block. An exception skips the remaining writes and is
				// printed, and the listener is still told true.
				try {
					store.writeInt("approved_year", current.approvedYear);
					current.prefs.writeInt("update_vcode", current.updateVersionCode);
					current.prefs.writeInt("forced_vcode", current.forcedVersionCode);
					current.prefs.writeString("am_app_id", current.adAppId);
					current.prefs.writeString("am_unit_id_home", current.adUnitHome);
					current.prefs.writeString("am_unit_id_juz", current.adUnitJuz);
					current.prefs.writeString("am_unit_id_surah", current.adUnitSurah);
					current.prefs.writeString("am_unit_id_bookmark", current.adUnitBookmark);
					current.prefs.writeString("am_unit_id_help", current.adUnitHelp);
					current.prefs.writeString("am_unit_id_mboard", current.adUnitMboard);
					current.prefs.writeString("am_unit_id_settings", current.adUnitSettings);
					current.prefs.writeString("am_unit_id_fs", current.adUnitFullscreen);
					current.prefs.writeInt("ad_delay", current.adDelay);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			listener.onConfigFetched(true);
        } else
        	listener.onConfigFetched(false);
	}

    // rethrows a checked exception without declaring it
    private static
    		<T extends  Throwable>
            RuntimeException
            rethrow(
                    final Throwable throwable)
                    throws
                                T {
        // The cast to T is erased, so the throwable leaves as it is. The RuntimeException return
        // type only lets callers write throw rethrow(e).
        throw (  T) throwable;
    }


    /**
     * Each constructor pairs one target type with its kind code, so the overload chosen at the
     * call site decides every later behaviour.
     */
    public BookmarkLongClickListener(
            final Bookmarks bookmarks) {
        super();
        this.kind =
                0;
        target =
                bookmarks;
    }

    public BookmarkLongClickListener(
            final RemoteConfigLoader loader) {
        super();
        this.kind =
                3;
        target =
        		loader;
    }


    public BookmarkLongClickListener(
            final k0_2 coordinator) {
        super();
        this.kind =
                11;
        target =
        		coordinator;
    }

    /**
     * Kind 13 reaches the default branch of b().
     */
    public BookmarkLongClickListener(
            final k7.b_2 remoteConfig) {
        super();
        this.kind =
                13;
        target =
        		remoteConfig;
    }

    public BookmarkLongClickListener(
            final com.google.firebase.remoteconfig.internal.a_2.a_3 fetchResponse) {
        super();
        this.kind =
                14;
        target =
        		fetchResponse;
    }


	public BookmarkLongClickListener(
            final CountDownLatch latch) {
        super();
        this.kind =
                12;
        target =
                latch;
    }

	public BookmarkLongClickListener(
            final g6.b_2 receiver) {
        super();
        this.kind =
                10;
        target =
        		receiver;
    }

	/**
	 * Kind 9 reaches the default branch of a().
	 */
	public BookmarkLongClickListener(
            final Map events) {
        super();
        this.kind =
                9;
        target =
                events;
    }

	public BookmarkLongClickListener(
			final l2.b_2 parent) {
        super();
        this.kind =
                4;
        this.target =
                parent;
    }

	public BookmarkLongClickListener(
            final u2.c_2 section) {
        super();
        this.kind =
                5;
        this.target =
                section;
    }

	public BookmarkLongClickListener(
            final v_2 eventStore) {
        super();
        this.kind =
                8;
        this.target =
                eventStore;
    }

	/**
	 * Kind 6 reaches the default branch of c().
	 */
	public BookmarkLongClickListener(
            final t2.o_2 initializer) {
        super();
        this.kind =
                6;
        target =
                initializer;
    }

	public BookmarkLongClickListener(
            final JuzIndex juzIndex) {
        super();
        this.kind =
                1;
        target =
                juzIndex;
    }

	public BookmarkLongClickListener(
            final SurahIndex surahIndex) {
        super();
        this.kind =
                2;
        target =
                surahIndex;
    }

}
