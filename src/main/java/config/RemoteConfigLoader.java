package config;

import android.content.Context;

import app.quran.core.SettingsManager;
import app.tasks.BookmarkLongClickListener;

/**
 * Fetches the remote values (pro key, approved year, update codes, ad ids). BookmarkLongClickListener
 * of kind 3 stores them in the settings and tells the listener the outcome.
 */
public class RemoteConfigLoader {
    public final Context context;
    public final ConfigListener listener;
    public final SettingsManager settings;
    public final k7.b_2 remoteConfig;

    public RemoteConfigLoader(Context context, ConfigListener listener) {
        this.context = context;
        this.listener = listener;
        settings = SettingsManager.getInstance(context);
        remoteConfig = new k7.b_2(context);
        // All fields are set before this loader is handed on, since the kind 3 listener stores
        // into settings and reports to listener through it.
        remoteConfig.e().b(new BookmarkLongClickListener(this));
    }
}
