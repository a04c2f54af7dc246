// Stand-in for the Google Play services holder of one Task completion listener.
package v4;

import android.os.Handler;
import android.os.Looper;

import app.signin.TaskRunner;

public final class p_2 {
    public final Object n = new Object();
    public d_2 o;

    public p_2(d_2 listener) {
        o = listener;
    }

    /** Posts the listener call for the completed task to the main thread. */
    public void a(i_2 task) {
        new Handler(Looper.getMainLooper()).post(new TaskRunner(this, task));
    }
}
