/*
 * ActivityHelper subclass that passes the activity through, adding nothing.
 */
package app.quran.parcel;

import android.app.Activity;

public final class PrimaryActivityHelper extends ActivityHelper {

    public PrimaryActivityHelper(final Activity activity) {
        super(activity);
    }

}
