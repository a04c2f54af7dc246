/*
 * Holds an event monitor and a state tracker as public final fields, assigned once in the
 * constructor and read directly by callers; of the six constructor arguments only these two are
 * stored.
 */
package ads;

import core.ConfigStore;
import core.EventMonitor;
import core.RequestQueue;
import core.StateTracker;
import core.TaskScheduler;

import executors.ExecutorProvider;

public final class ComponentHolder {
    public final EventMonitor monitor;
    public final StateTracker tracker;

    public ComponentHolder(EventMonitor monitor, StateTracker tracker, TaskScheduler scheduler, RequestQueue requestQueue,
            ExecutorProvider executorProvider, ConfigStore configStore) {
        this.monitor = monitor;
        this.tracker = tracker;
    }
}
