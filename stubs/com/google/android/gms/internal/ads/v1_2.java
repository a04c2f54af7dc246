// Stand-in for the Google Mobile Ads video controller listener.
package com.google.android.gms.internal.ads;

public interface v1_2 extends u1_2 {
	void e();
}
