// Stand-in for the Google Mobile Ads initialization listener of the setup manager.
package g4;

import com.google.android.gms.internal.ads.d0_2;

public class dn {
	public dn(d0_2 manager) {
	}
}
