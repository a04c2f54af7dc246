// Stand-in for a Google Mobile Ads ad holder.
package com.google.android.gms.internal.ads;

public class b1_2 {
	public Object p;
}
