// Stand-in for the Google data transport logging helper.
package b1;

import android.util.Log;

public final class j_2 {
    public static void a(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    public static void d(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void f(String tag, String message) {
        Log.i(tag, message);
    }
}
