// Stand-in for the Google Mobile Ads video view.
package com.google.android.gms.internal.ads;

import java.lang.ref.WeakReference;

public class x1_2 implements g4.a9 {
	public static int I;
	public WeakReference<g4.a40> x;
}
