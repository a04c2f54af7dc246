package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.quran.core.SettingsManager;

import com.renbefen.quran.AppSettings;
import com.renbefen.quran.Bookmarks;
import com.renbefen.quran.HelpActivity;
import com.renbefen.quran.HomeActivity;
import com.renbefen.quran.IntroHome;
import com.renbefen.quran.LocalAdProvider;

/**
 * Click listener built by several screens; the constructor fixes the kind that picks the branch.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Kinds 0 and 3 have no case of their own and fall to the back arrow branch.
     */
    public final int kind;
    public final Object target;

    public NavigationClickListener(final Bookmarks bookmarks) {
        this.kind = 0;
        this.target = bookmarks;
    }

    public NavigationClickListener(final IntroHome introHome) {
        this.kind = 1;
        this.target = introHome;
    }

    public NavigationClickListener(final LocalAdProvider localAdProvider) {
        this.kind = 2;
        this.target = localAdProvider;
    }

    public NavigationClickListener(final HelpActivity helpActivity) {
        this.kind = 3;
        this.target = helpActivity;
    }

    public NavigationClickListener(final AppSettings appSettings) {
        this.kind = 4;
        this.target = appSettings;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1: {
                // Skip or finish leaves the intro for home; home is started only when none is
                // open below the intro (the same test as IntroHome.onBackPressed).
                IntroHome intro = (IntroHome) target;
                if (intro.appState.homeActivity == null)
                    intro.startActivity(new Intent(intro, HomeActivity.class));
                // The intro finishes in both cases, which brings forward the home screen below it
                // or the one just started.
                intro.finish();
                break;
            }
            case 2: {
                // "No thanks" closes the promotion and restarts the host's ad flow.
                ((LocalAdProvider) target).dismissAd();
                break;
            }
            case 4: {
                // Restore: the views take the field defaults of a fresh SettingsManager, and
                // onStop stores them as usual.
                AppSettings settings = (AppSettings) target;
                // A fresh instance, not the shared one, read only for its field defaults and not
                // saved here.
                SettingsManager defaults = new SettingsManager();
                // Any exception shows the failure snack; views already set before it keep their
                // new values.
                try {
                    // Setting a switch fires its change listener, just as a tap would.
                    settings.nightModeSwitch.setChecked(defaults.nightMode);
                    settings.overlaySwitch.setChecked(defaults.overlayActivated);
                    settings.fontColorSwitch.setChecked(defaults.customFont);
                    settings.presetSwitch.setChecked(defaults.presetActive);
                    settings.brightnessSwitch.setChecked(defaults.customBrightness);
                    settings.reflectionSwitch.setChecked(defaults.reflection);
                    settings.quickToolbarSwitch.setChecked(defaults.quickToolbar);
                    settings.soundSwitch.setChecked(defaults.soundEffect);
                    settings.bookmarkOrderSwitch.setChecked(defaults.bookmarkOnTop);
                    settings.editionsSwitch.setChecked(defaults.indopakEdition);
                    settings.overlaySpinner.setSelection(defaults.overlayColor);
                    settings.fontColorSpinner.setSelection(defaults.fontColor);
                    settings.presetSpinner.setSelection(defaults.preset);
                    settings.overlaySeekBar.setProgress(defaults.overlayVolume);
                    settings.brightnessSeekBar.setProgress(defaults.brightness);
                    // The success snack shows only after every view has taken its default.
                    settings.showRestoreSnack(true);
                } catch (Exception e) {
                    settings.showRestoreSnack(false);
                }
                break;
            }
            default: {
                // The toolbar's back arrow leaves the screen as the back key does.
                ((Activity) target).onBackPressed();
                break;
            }
        }
    }
}
