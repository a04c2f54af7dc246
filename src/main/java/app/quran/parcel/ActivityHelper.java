package app.quran.parcel;

import android.app.Activity;

/**
 * Base of the activity helpers, made for one activity.
 */
public abstract class ActivityHelper {

    /**
     * The activity is accepted but never kept by this base class.
     */
    public ActivityHelper(final Activity activity) {
    }
}
