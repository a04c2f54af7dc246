// Stand-in for a second Google Mobile Ads ad with a receiver.
package com.google.android.gms.internal.ads;

public class q4_2 {
	public d4_2.Receiver e;
}
