/*
 * Hides a snack view, either the one a SocializeActivity owns or one found by id in another
 * Activity at construction.
 */
package app.tasks;

import android.app.Activity;
import android.view.View;

import com.renbefen.quran.R;
import com.renbefen.quran.SocializeActivity;

public class SnackDismissTask implements Runnable {
    public final SocializeActivity activity;
    // The snack view (id snack_view) of any other screen that posts this task.
    public View snackView;

    /**
     * Looks up snack_view once, at construction; later changes to the host's views are not seen.
     */
    public SnackDismissTask(
            final Activity host) {
        this((SocializeActivity) null);
        this.snackView =
                host.findViewById(R.id.snack_view);
    }

    public SnackDismissTask(
            final SocializeActivity socializeActivity) {
        super();
        this.activity =
                socializeActivity;
    }

    @Override
	public void run() {
        // A null activity means the generic-host constructor was used, so the stored view is
        // hidden instead.
        if (activity == null) {
            snackView.setVisibility(View.GONE);
            return;
        }

        activity.snackView.setVisibility(View.GONE);
    }
}
