package listeners;

import android.view.View;

import com.renbefen.quran.BookmarkManager;

/**
 * Hides the soft keyboard when the bookmark title loses focus.
 */
public final class TitleFocusListener implements View.OnFocusChangeListener {
    public final BookmarkManager manager;

    public TitleFocusListener(final BookmarkManager bookmarkManager) {
        this.manager = bookmarkManager;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing; only losing focus hides the keyboard.
        if (!hasFocus) manager.hideKeyboard(v);
    }
}
