// Stand-in for the Google Mobile Ads media player view.
package g4;

import com.google.android.gms.internal.ads.u1_2;

public class n30 {
	public wu o_3;
	public Integer D;
	public u1_2 B;
}
