package app.quran.parcel;

import android.app.Activity;

/**
 * Base of the activity helpers; holds the activity it was made for.
 */
public abstract class ActivityHelper {

    public final Activity activity;

    public ActivityHelper(final Activity activity) {
        this.activity = activity;
    }
}
