/*
 * Packs five kinds of deferred work into one Runnable. Each constructor fixes a numeric kind, a
 * target object and a boolean flag. run() switches on the kind, casts the target back and applies
 * the flag: kind 0 builds and runs a report, 1 passes the flag to a toggle listener, 2 reports a
 * view's size with it, 3 connects a service and 4 sets the default data collection state.
 */
package ads;

import core.ListenerHolder;
import core.Platform;
import core.ReportTask;
import core.ToggleListener;
import core.VisibilityTracker;

import java.util.Objects;

import measurement.DataCollectionSettings;
import measurement.ServiceCall;

public final class DeferredTask implements Runnable {
    /**
     * Set by whichever constructor is used, from 0 to 4; run() relies on it matching the runtime
     * type of target, otherwise its cast fails.
     */
    public final int kind;
    public final boolean enabled;
    public final Object target;

    public DeferredTask(DataCollectionSettings settings, boolean enabled) {
        this.kind = 4;
        this.target = settings;
        this.enabled = enabled;
    }

    public DeferredTask(ServiceCall serviceCall, boolean enabled) {
        this.kind = 3;
        this.target = serviceCall;
        this.enabled = enabled;
    }

    public DeferredTask(VisibilityTracker tracker, boolean enabled) {
        this.kind = 2;
        this.target = tracker;
        this.enabled = enabled;
    }

    public DeferredTask(ListenerHolder holder, boolean enabled) {
        this.kind = 1;
        this.target = holder;
        this.enabled = enabled;
    }

    public DeferredTask(ReportScheduler scheduler, boolean enabled) {
        this.kind = 0;
        this.target = scheduler;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ReportScheduler scheduler = (ReportScheduler) this.target;
                boolean reportEnabled = this.enabled;
                Objects.requireNonNull(scheduler);
                // The start time is taken before the report is created so the failure path can
                // report how long the attempt ran.
                long startMillis = System.currentTimeMillis();
                try {
                    ReportTask.create(scheduler.params.context, ReportScheduler.buildOptions(scheduler.config), reportEnabled, scheduler.executor).execute();
                    return;
                } catch (NullPointerException e) {
                    // Only a NullPointerException is caught; it is reported under code 2027 with
                    // the elapsed time, e.g. a start at 1000 ms and a failure at 1040 ms reports
                    // 40, and other exceptions propagate out of run().
                    scheduler.errorReporter.report(2027, System.currentTimeMillis() - startMillis, e);
                    return;
                }
            case 1:
                ListenerHolder holder = (ListenerHolder) this.target;
                boolean listenerEnabled = this.enabled;
                int apiLevel = Platform.apiLevel;
                ((ToggleListener) holder.delegate).onToggle(listenerEnabled);
                return;
            case 2:
                VisibilityTracker tracker = (VisibilityTracker) this.target;
                boolean trackerEnabled = this.enabled;
                tracker.listener.onVisibilityChanged(tracker.target.getView(), tracker.target.getWidth(), tracker.target.getHeight(), trackerEnabled);
                return;
            case 3:
                ((ServiceCall) this.target).service.connect();
                return;
            // Handles kind 4, the only value the constructors set besides 0 to 3.
            default:
                // Effective and default states are read before the default is overwritten, so the
                // checks below compare old values against the new one.
                boolean wasEnabled = ((DataCollectionSettings) this.target).state.isDataCollectionEnabled();
                boolean previousDefault = ((DataCollectionSettings) this.target).state.isDefaultDataCollectionEnabled();
                ((DataCollectionSettings) this.target).state.defaultDataCollectionEnabled = this.enabled;
                if (previousDefault == this.enabled) {
                    ((DataCollectionSettings) this.target).state.getLogger().verbose.log("Default data collection state already set to", this.enabled);
                }
                // Logs at info level when the effective state did not change, or when it still
                // differs from the new default.
                if (((DataCollectionSettings) this.target).state.isDataCollectionEnabled() == wasEnabled || ((DataCollectionSettings) this.target).state.isDataCollectionEnabled() != ((DataCollectionSettings) this.target).state.isDefaultDataCollectionEnabled()) {
                    ((DataCollectionSettings) this.target).state.getLogger().info.log("Default data collection is different than actual status", this.enabled, wasEnabled);
                }
                ((DataCollectionSettings) this.target).updateDataCollection();
                return;
        }
    }
}
