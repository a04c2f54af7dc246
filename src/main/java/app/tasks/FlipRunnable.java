package app.tasks;

import android.content.Intent;

import com.renbefen.quran.HomeActivity;
import com.renbefen.quran.IntroHome;
import com.renbefen.quran.QuranSplashView;

public class FlipRunnable implements Runnable {
    public final QuranSplashView view;

    public FlipRunnable(
            final QuranSplashView splashView) {
        super();
        this.view =
        		splashView;
    }

    /**
     * Opens the intro screen on a fresh launch, otherwise home, then finishes the splash so
     * Back does not return to it.
     */
    @Override
    public void run() {
        final Class<?> clz;

        if (view.freshLaunch) {
            clz = IntroHome.class;
        } else {
            clz = HomeActivity.class;
        }

        view.startActivity(new Intent(view, clz));

        view.finish();
    }
}
