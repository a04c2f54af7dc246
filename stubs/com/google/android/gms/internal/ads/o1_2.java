// Stand-in for the Google Mobile Ads crash reporter settings.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class o1_2 {
	public Context e;
	public String f;
}
