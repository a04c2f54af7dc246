package listeners;

import android.widget.SeekBar;

import com.renbefen.quran.AppSettings;

/**
 * Applies the settings screen's brightness seek bar to its window as it moves.
 */
public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AppSettings activity;

    public BrightnessSeekListener(final AppSettings appSettings) {
        this.activity = appSettings;
    }

    /**
     * Runs for setProgress calls as well as drags, since fromUser is ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setScreenBrightness only changes the window while custom brightness is on.
        activity.setScreenBrightness(progress);
    }

    /**
     * Start and stop need no work, because each change is applied as it happens.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
