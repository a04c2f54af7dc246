// Stand-in for the Google Mobile Ads banner client; it never gets a remote controller.
package com.google.android.gms.internal.ads;

public class c0_2 {
	public g4.ml i;
}
