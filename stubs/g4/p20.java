// Stand-in for the Google Mobile Ads main-thread handler.
package g4;

import android.os.Handler;
import android.os.Looper;

public class p20 {
	public static final Handler b = new Handler(Looper.getMainLooper());
}
