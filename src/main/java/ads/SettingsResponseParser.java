/*
 * Applies a settings response. Only when isSuccessful is true is appSettingsJson compared with the
 * cached snapshot; a changed value replaces it, is saved with its time when an editor exists, and
 * then runs each queued runnable. Every path returns g8.a(null).
 */
package ads;

import android.content.SharedPreferences;

import com.google.android.gms.ads.internal.util.f_2;
import com.google.android.gms.internal.ads.g8;

import core.AppSettingsSnapshot;
import core.AsyncTransform;
import core.PendingResult;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsResponseParser implements AsyncTransform {
    /**
     * Shared instance; the parser keeps no fields of its own.
     */
    public static final AsyncTransform PARSER = new SettingsResponseParser();

    @Override
    public final PendingResult parse(Object obj) throws JSONException {
        JSONObject response = (JSONObject) obj;
        if (response.optBoolean("isSuccessful", false)) {
            String string = response.getString("appSettingsJson");
            ServiceRegistry registry = ServiceRegistry.INSTANCE;
            f_2 util = (f_2) registry.utilProvider.get();
            util.d();
            synchronized (util.a) {
                long now = registry.clock.currentTimeMillis();
                // A null or unchanged string only refreshes the snapshot's timestamp, so identical
                // responses mark the cache fresh without rewriting preferences or running
                // callbacks.
                if (string != null && !string.equals(util.l.json)) {
                    util.l = new AppSettingsSnapshot(string, now);
                    SharedPreferences.Editor editor = util.g;
                    if (editor != null) {
                        editor.putString("app_settings_json", string);
                        util.g.putLong("app_settings_last_update_ms", now);
                        util.g.apply();
                    }
                    util.e();
                    // These callbacks run while the lock on util.a is still held.
                    Iterator<Runnable> it = util.c.iterator();
                    while (it.hasNext()) {
                        it.next().run();
                    }
                } else {
                    util.l.updatedAtMs = now;
                }
            }
        }
        return g8.a(null);
    }
}
