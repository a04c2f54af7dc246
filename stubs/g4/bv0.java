// Stand-in for the Google Mobile Ads status of an initialization that is not available.
package g4;

import com.google.android.gms.internal.ads.d0_2;

public class bv0 implements d3.b_2 {
	public bv0(d0_2 manager) {
	}
}
