package listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renbefen.quran.BookmarkManager;
import com.renbefen.quran.PageSelector;

/**
 * The keyboard's action on a page field: PageSelector submits the page, BookmarkManager
 * fills the title from it as its find button does.
 */
public final class PageEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * 0 means target is a PageSelector and 1 a BookmarkManager. onEditorAction casts target by
     * this value, so the constructor that is used fixes both fields together.
     */
    public final int kind;
    public final Object target;

    public PageEditorActionListener(final PageSelector pageSelector) {
        this.kind = 0;
        this.target = pageSelector;
    }

    public PageEditorActionListener(final BookmarkManager bookmarkManager) {
        this.kind = 1;
        this.target = bookmarkManager;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter key (IME_NULL) is left to the field.
        if (actionId == EditorInfo.IME_NULL) return false;
        // Any kind other than 1 is cast to PageSelector.
        switch (kind) {
            case 1:
                ((BookmarkManager) target).searchPage();
                break;
            default:
                ((PageSelector) target).submitPageNumber();
                break;
        }
        // Returning true consumes the action, so the field does not run its own default handling
        // after the submit.
        return true;
    }
}
