// Stand-in for the Google Mobile Ads crash reporter: it accepts reports and keeps none.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class d1_2 {
	public static d1_2 c(Context context, String version) {
		return new d1_2();
	}

	public void b(Throwable e, String where) {
	}
}
