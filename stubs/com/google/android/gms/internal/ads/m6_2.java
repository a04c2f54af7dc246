// Stand-in for a Google Mobile Ads cache entry.
package com.google.android.gms.internal.ads;

public class m6_2 {
}
