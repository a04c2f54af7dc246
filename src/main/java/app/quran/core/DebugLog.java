/*
 * Sends debug messages to logcat, tagged Status, only while enabled.
 */
package app.quran.core;

import android.util.Log;

public class DebugLog {

    public static boolean enabled;

    public static void log(String message) {
        if (enabled) Log.d("Status", message);
    }
}
