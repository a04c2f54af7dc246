/*
 * Implements EventApi by passing each call to the EventClient held in delegate. getBundles,
 * getValues, getName, getLabel, getLimit, log and generateId run on the caller's thread and return
 * the client's answer directly. begin, clear, end and putBundle wrap their arguments in a task for
 * the client's executor and return without waiting. getId and fetchName queue a task together with
 * a ResultWaiter, then block the caller for at most 50 ms or 500 ms until the task hands back a
 * string.
 */
package app.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import app.api.EventApi;
import app.client.BeginTask;
import app.client.BundleTask;
import app.client.ClearTask;
import app.client.ClientTask;
import app.client.EventClient;
import app.client.IdTask;
import app.client.ResultWaiter;

public final class EventBridge implements EventApi {
    public final EventClient delegate;

    public EventBridge(EventClient client) {
        this.delegate = client;
    }

    @Override
    public final long generateId() {
        return this.delegate.generateId();
    }

    @Override
    public final void begin(String str) {
        // The caller does not wait for the task; its work happens whenever the executor gets to
        // it.
        this.delegate.executor.execute(new BeginTask(this.delegate, str));
    }

    @Override
    public final void clear(String str, String str2, Bundle bundle) {
        this.delegate.executor.execute(new ClearTask(this.delegate, str, str2, bundle));
    }

    @Override
    public final List<Bundle> getBundles(String str, String str2) {
        return this.delegate.getBundles(str, str2);
    }

    @Override
    public final Map<String, Object> getValues(String str, String str2, boolean z) {
        return this.delegate.getValues(str, str2, z);
    }

    @Override
    public final String getId() {
        // A fresh waiter is made for each call, so each concurrent caller waits only for its own
        // task.
        ResultWaiter waiter = new ResultWaiter();
        this.delegate.executor.execute(new IdTask(this.delegate, waiter));
        // waits up to 50 ms for the task to deliver the result
        return waiter.awaitString(50L);
    }

    @Override
    public final void end(String str) {
        this.delegate.executor.execute(new ClientTask(this.delegate, str));
    }

    @Override
    public final String getName() {
        return this.delegate.getName();
    }

    @Override
    public final String fetchName() {
        ResultWaiter waiter = new ResultWaiter();
        this.delegate.executor.execute(new ClientTask(this.delegate, waiter));
        // waits up to 500 ms for the task to deliver the result
        return waiter.awaitString(500L);
    }

    @Override
    public final String getLabel() {
        return this.delegate.getLabel();
    }

    @Override
    public final void putBundle(Bundle bundle) {
        this.delegate.executor.execute(new BundleTask(this.delegate, bundle));
    }

    @Override
    public final void log(String str, String str2, Bundle bundle) {
        this.delegate.log(str, str2, bundle, true, true, null);
    }

    @Override
    public final int getLimit(String str) {
        return this.delegate.getLimit(str);
    }
}
