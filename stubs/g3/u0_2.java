// Stand-in for the Google Mobile Ads logger.
package g3;

import android.util.Log;

public class u0_2 {
	public static void f(String message) {
		Log.i("Ads", message);
	}

	public static void g(String message, Throwable e) {
		Log.e("Ads", message, e);
	}

	public static void j(String message, Throwable e) {
		Log.e("Ads", message, e);
	}

	public static void l(String message, Throwable e) {
		Log.w("Ads", message, e);
	}
}
