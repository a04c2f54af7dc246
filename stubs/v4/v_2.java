// Stand-in for the Google Play services Task implementation: completed once, by r or q.
package v4;

import java.util.ArrayList;

public final class v_2 extends i_2 {
    public final Object lock = new Object();
    public final ArrayList<p_2> listeners = new ArrayList<>();
    public boolean complete;
    public Object result;
    public Exception exception;

    @Override
    public boolean n() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public Object k() {
        // Play services throws here if unfinished or failed; this stub returns null.
        synchronized (lock) {
            return result;
        }
    }

    @Override
    public Exception j() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public i_2 b(d_2 listener) {
        p_2 holder = new p_2(listener);
        synchronized (lock) {
            if (!complete) {
                listeners.add(holder);
                return this;
            }
        }
        holder.a(this);
        return this;
    }

    /** Completes the task with a result. */
    public void r(Object value) {
        // Play services throws on a second completion; this stub overwrites the earlier outcome.
        synchronized (lock) {
            result = value;
            complete = true;
        }
        notifyListeners();
    }

    /** Completes the task with a failure. */
    public void q(Exception e) {
        synchronized (lock) {
            exception = e;
            complete = true;
        }
        notifyListeners();
    }

    private void notifyListeners() {
        ArrayList<p_2> waiting;
        synchronized (lock) {
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (p_2 holder : waiting) holder.a(this);
    }
}
