package listeners;

import android.app.Activity;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener of the bookmark and index lists. It never intercepts, so taps and long presses
 * reach the rows' own click listeners.
 */
public final class BookmarkTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * The activity is not kept; this listener holds no state at all.
     */
    public BookmarkTouchListener(final Activity activity) {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Returning false leaves every gesture to the rows and to the list's own scrolling.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
