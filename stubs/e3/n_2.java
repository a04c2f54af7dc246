// Stand-in for the Google Mobile Ads service registry.
package e3;

import com.google.android.gms.internal.ads.o1_2;

public class n_2 {
	public static final n_2 B = new n_2();
	public final o1_2 g = new o1_2();
}
