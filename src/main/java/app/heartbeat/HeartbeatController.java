/*
 * Decides, for one tag at one moment, whether a heartbeat is due for that tag and whether one is
 * due globally, and returns a single code for both answers. The HeartbeatStore comes from a
 * provider wrapping a StoreFactory built from the Context.
 */
package app.heartbeat;

import android.content.Context;

import app.components.LazyProvider;
import app.components.StoreFactory;
import app.inject.ValueProvider;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartbeatController implements HeartbeatChecker {
    public static final int DEFAULT_CODE = 0;
    public ValueProvider<HeartbeatStore> heartbeatStore;

    public HeartbeatController(Context context, Set<HeartbeatListener> set) {
        this.heartbeatStore = new LazyProvider(new StoreFactory(context));
        // the executor is created but not kept
        new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartbeatThreadFactory.INSTANCE);
    }

    @Override
    public int check(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both checks use the same timestamp; the global check under the key "fire-global" holds
        // the store's lock, while the tag check does not.
        boolean tagResult = this.heartbeatStore.get().shouldRecord(str, currentTimeMillis);
        HeartbeatStore store = this.heartbeatStore.get();
        boolean globalResult;
        synchronized (store) {
            globalResult = store.shouldRecord("fire-global", currentTimeMillis);
        }
        // combines the per-tag and the global result into one code
        if (tagResult && globalResult) {
            // Codes: 4 when both are due, 3 for global only, 2 for tag only, 1 for neither.
            return 4;
        } else if (globalResult) {
            return 3;
        } else if (tagResult) {
            return 2;
        } else {
            return 1;
        }
    }
}
