/*
 * Gives access to a host Activity and lets callers start another activity for a result.
 */
package app.signin;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
