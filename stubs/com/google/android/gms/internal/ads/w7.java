// Stand-in for the Google Mobile Ads cache.
package com.google.android.gms.internal.ads;

public class w7 {
	public static void z(w7 owner, m6_2 value) {
	}
}
