/*
 * Three callbacks: attach, detach, and binding to a given View.
 */
package ads;

import android.view.View;

public interface ViewLifecycleListener {

    void onAttach();

    void onDetach();

    void onViewBound(View view);
}
