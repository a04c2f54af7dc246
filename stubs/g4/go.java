// Stand-in for the Google Mobile Ads feature flags.
package g4;

import android.content.Context;

public class go {
	public static final co<Boolean> i3 = new co<>(Boolean.FALSE);
	public static final co<Boolean> f1 = new co<>(Boolean.FALSE);

	public static void a(Context context) {
	}
}
