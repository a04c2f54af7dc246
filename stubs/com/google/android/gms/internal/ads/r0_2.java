// Stand-in for a Google Mobile Ads web view holder.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public class r0_2 {
	public WebView m;
}
