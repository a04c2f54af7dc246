/*
 * Another pass-through ActivityHelper subclass, differing only in its type.
 */
package app.quran.parcel;

import android.app.Activity;

public final class SecondaryActivityHelper extends ActivityHelper {

    public SecondaryActivityHelper(final Activity activity) {
        super(activity);
    }
}
