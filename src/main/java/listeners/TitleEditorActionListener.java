package listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renbefen.quran.BookmarkManager;

/**
 * The keyboard's action on the bookmark title saves, as the save button does.
 */
public final class TitleEditorActionListener implements TextView.OnEditorActionListener {
    public final BookmarkManager manager;

    public TitleEditorActionListener(final BookmarkManager bookmarkManager) {
        this.manager = bookmarkManager;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter key (IME_NULL) is left to the field.
        if (actionId == EditorInfo.IME_NULL) return false;
        // This goes through onClick with the save button so the same checks and messages run as
        // for a tap.
        manager.onClick(manager.saveButton);
        return true;
    }
}
