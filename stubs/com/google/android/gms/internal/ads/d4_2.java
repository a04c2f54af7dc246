// Stand-in for a Google Mobile Ads ad with a receiver.
package com.google.android.gms.internal.ads;

public class d4_2 {
	public Receiver d;

	public interface Receiver {
		void J(g4.rj value);
	}
}
