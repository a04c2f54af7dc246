// Stand-in for the Google Mobile Ads argument check.
package com.google.android.gms.internal.ads;

public class d_2 {
	public static void f(boolean condition) {
		if (!condition) {
			throw new IllegalArgumentException();
		}
	}
}
