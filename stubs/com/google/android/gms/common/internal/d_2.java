// Stand-in for the Google Play services argument checks.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public class d_2 {
	public static String e(String value) {
		if (TextUtils.isEmpty(value)) {
			throw new IllegalArgumentException("Given String is empty or null");
		}
		return value;
	}
}
