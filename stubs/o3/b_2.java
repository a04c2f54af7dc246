// Stand-in for the Google Analytics entry point.
package o3;

import android.content.Context;

public class b_2 {

	public static b_2 a(Context context) {
		return new b_2();
	}

	/** A tracker configured from the given XML resource. */
	public h_2 b(int configResId) {
		return new h_2();
	}
}
