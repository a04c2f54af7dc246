package check;

import android.content.Context;

import config.ConfigListener;
import config.RemoteConfigLoader;

/**
 * Runs the remote status check (the remote config fetch) and passes its outcome to the listener.
 */
public class StatusChecker implements ConfigListener {
    public final StatusListener listener;

    public StatusChecker(Context context, StatusListener listener) {
        this.listener = listener;
        // The listener is set before the loader starts, because the loader reports back to this
        // object; the loader itself is not kept.
        new RemoteConfigLoader(context, this);
    }

    @Override
    public void onConfigFetched(boolean success) {
        listener.onStatusChecked(success);
    }
}
