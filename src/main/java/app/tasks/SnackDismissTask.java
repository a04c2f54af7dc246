package app.tasks;

import android.view.View;

import com.renbefen.quran.SocializeActivity;

public class SnackDismissTask implements Runnable {
    public final SocializeActivity activity;

    public SnackDismissTask(
            final SocializeActivity socializeActivity) {
        super();
        this.activity =
                socializeActivity;
    }

    @Override
	public void run() {
        final SocializeActivity activity2 = activity;

        // GONE rather than INVISIBLE, so the snack view stops taking layout space.
        activity2.snackView.setVisibility(View.GONE);
    }
}
