// Stand-in for the Google Mobile Ads adapter registry.
package g4;

import android.content.Context;

public class bc0 {
	public static bc0 o;

	public void o(Context context, String appId) {
	}
}
